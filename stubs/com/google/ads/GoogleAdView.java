// Stand-in for the AdSense SDK's banner view: no registry serves the SDK. A plain coloured View
// whose showAds keeps the spec and answers later on the main looper with the success callback.
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class GoogleAdView extends View {
	private AdViewListener listener;
	private AdSenseSpec spec;

	public GoogleAdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(21, 101, 192));
	}

	public void setAdViewListener(AdViewListener listener) {
		this.listener = listener;
	}

	public void showAds(AdSenseSpec spec) {
		this.spec = spec;
		if (listener != null) listener.onStartFetchAd();
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) listener.onFinishFetchAd();
		});
	}

	public AdSenseSpec getAdSenseSpec() {
		return spec;
	}
}
