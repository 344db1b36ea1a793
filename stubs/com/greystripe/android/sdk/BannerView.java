// Stand-in for the Greystripe SDK's banner view: no registry serves the SDK. A plain coloured View
// whose refresh answers later on the main looper with the success callback.
package com.greystripe.android.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends View {
	private final List<BannerListener> listeners = new ArrayList<>();

	public BannerView(Activity activity) {
		super(activity);
		setBackgroundColor(Color.rgb(97, 97, 97));
	}

	public void addListener(BannerListener listener) {
		listeners.add(listener);
	}

	public void refresh() {
		new Handler(Looper.getMainLooper()).post(() -> {
			for (BannerListener listener : listeners) listener.onReceivedAd(this);
		});
	}
}
