// Stand-in for the MobFox SDK's banner view: no registry serves the SDK. A plain coloured View; the
// SDK refreshes on its own and has no success callback, and here pause and resume do nothing.
package com.mobfox.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class MobFoxView extends View {
	public MobFoxView(Activity activity, String publisherId, boolean includeLocation, boolean testMode) {
		super(activity);
		setBackgroundColor(Color.rgb(198, 40, 40));
	}

	public void setBannerListener(BannerListener listener) {
	}

	public void pause() {
	}

	public void resume() {
	}
}
