/*
 * Wraps a Greystripe banner behind AdViewIface. The constructor initializes the SDK, creates the
 * banner, attaches the inner listener and requests a first ad at once. Banner callbacks set the
 * flag IsReady reports and forward success or failure, tagged with the stored id, to the external
 * listener. Later requests go through Refresh, which reaches the banner only when forced or after
 * setActive(true).
 */
package com.lorvibex.fuse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.greystripe.android.sdk.BannerListener;
import com.greystripe.android.sdk.BannerView;
import com.greystripe.android.sdk.GSSDK;

public class AdViewGreyStripe implements AdViewIface 
{
	private static final int kBannerWidth = 320;		// dips
	private static final int kBannerHeight = 48;	// dips

    private static final String LOG_TAG = "AdViewGreyStripe";

    private GSSDK m_sdk;
    Context m_context;
	private BannerView m_adview_banner;
	BannerListener listener;
    boolean m_bTestFlag = true;
    boolean m_bIsReady = false;							// is listener has return success this will be true;
    boolean m_bIsActive = false;						// is it active will refresh or not
    
    MyAdViewListener m_extListener = null;
    int m_extListenerID = 0;
    
	public AdViewGreyStripe(Context context, Intent intent, MyAdViewListener _listener, int listenerID)
	{
		m_context = context;

    	m_sdk = GSSDK.initialize(context, "YOUR_GREYSTRIPE_APP_ID");

    	// The cast requires the context to be an Activity; any other Context throws
    	// ClassCastException here.
    	m_adview_banner = new BannerView((Activity)context);

		listener = new LocalAdListener();
		m_adview_banner.addListener(listener);

		// The first ad is requested during construction, so the initial banner needs no Refresh
		// call.
		m_adview_banner.refresh();
		
		m_extListener = _listener;
		m_extListenerID = listenerID;

		intent.getStringExtra("keywords");
	}

	class LocalAdListener implements BannerListener
	{
		/**
		 * Readiness changes only through these two callbacks, so IsReady stays false until the
		 * first ad arrives.
		 */
		public void onReceivedAd(BannerView adView)
		{
			m_bIsReady = true;
			if(m_extListener != null)
			{
				m_extListener.AdReturned(m_extListenerID);
			}
		}

		public void onFailedToReceiveAd(BannerView adView)
		{
			m_bIsReady = false;
			if(m_extListener != null)
			{
				m_extListener.AdFailed(m_extListenerID);
			}
		}
	};
	
	public void SetListener(MyAdViewListener _listener, int id)
	{
		m_extListener = _listener;
		m_extListenerID = id;
	}

	public View GetView()
	{
		return m_adview_banner;
	}

	public int GetWidth()
	{
		// Convert the dps to pixels
        final float scale = m_context.getResources().getDisplayMetrics().density;
        return (int) (kBannerWidth * scale);
	}

	public int GetHeight()
	{
		// Convert the dps to pixels
        final float scale = m_context.getResources().getDisplayMetrics().density;
        // At density 1.5 the 48-dip height gives exactly 72 pixels.
        return (int) (kBannerHeight * scale);
	}
	
	public Boolean Show()
	{
		return true;
	}

	public Boolean Hide()
	{
		return true;
	}

	public void Pause()
	{
	}

	public void Resume()
	{
	}

	// force: if force set true will refresh anyway, otherwise just Refresh when it is active
	public void Refresh(Boolean force)
	{
		if(force || m_bIsActive)
		{
			m_adview_banner.refresh();
		}
	}

	public void setActive(Boolean active)
	{
		m_bIsActive = active;
	}

	public Boolean IsReady()
	{
		return m_bIsReady;
	}

}
