// Stand-in for the AdMob SDK's banner view: no registry serves the SDK. A plain coloured View whose
// request answers later on the main looper with the success callback.
package com.admob.android.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
	private AdListener listener;

	public AdView(Activity activity) {
		super(activity);
		setBackgroundColor(Color.rgb(46, 125, 50));
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void setKeywords(String keywords) {
	}

	public void requestFreshAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) listener.onReceiveAd(this);
		});
	}
}
