// Stand-in for the Millennial Media SDK's banner view: no registry serves the SDK. A plain coloured
// View whose callForAd answers later on the main looper with the success callback.
package com.millennialmedia.android;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Hashtable;

public class MMAdView extends View {
	public interface MMAdListener {
		void MMAdReturned(MMAdView adview);
		void MMAdFailed(MMAdView adview);
		void MMAdClickedToOverlay(MMAdView adview);
		void MMAdOverlayLaunched(MMAdView adview);
		void MMAdClickedToNewBrowser(MMAdView adview);
	}

	private MMAdListener listener;

	public MMAdView(Activity activity, String apid, String adType, int refreshInterval, boolean testMode,
			Hashtable<String, String> meta) {
		super(activity);
		setBackgroundColor(Color.rgb(239, 108, 0));
	}

	public void setListener(MMAdListener listener) {
		this.listener = listener;
	}

	public void callForAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) listener.MMAdReturned(this);
		});
	}
}
