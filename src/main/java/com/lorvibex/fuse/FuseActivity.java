package com.lorvibex.fuse;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.AbsoluteLayout;

/**
 * The game's Activity, reduced to what the banner module needs: an AbsoluteLayout to draw in and
 * MyAdView registered for AdsHelpers' broadcasts, showing the default set at the top.
 */
public class FuseActivity extends Activity
{
	private MyAdView m_adView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AbsoluteLayout layout = new AbsoluteLayout(this);
		setContentView(layout);
		m_adView = new MyAdView(this, layout);
		registerReceiver(m_adView, new IntentFilter(AdsHelpers.CUSTOM_INTENT));
		AdsHelpers.createAdView(this, null, null, null, null, null, 0, 0, 0, null);
		AdsHelpers.showAdView(this, 0, 0, MyAdView.getWidth(this), MyAdView.getHeight(this));
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		m_adView.pause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		m_adView.resume();
	}

	@Override
	protected void onDestroy()
	{
		unregisterReceiver(m_adView);
		super.onDestroy();
	}
}
