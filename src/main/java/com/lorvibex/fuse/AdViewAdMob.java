package com.lorvibex.fuse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.admob.android.ads.AdListener;
import com.admob.android.ads.AdView;

/**
 * Wraps an AdMob banner behind AdViewIface and relays the SDK's receive and fail callbacks to one
 * external listener, tagged with an ID.
 */
public class AdViewAdMob implements AdViewIface 
{
	private static final int kBannerWidth = 320;		// dips
	private static final int kBannerHeight = 48;	// dips

    private static final String LOG_TAG = "AdViewAdMob";

    Context m_context;
    AdView m_adview_banner;
    AdListener m_listener;
    boolean m_bTestFlag = true;
    boolean m_bIsReady = false;							// is listener has return success this will be true;
    boolean m_bIsActive = false;						// is it active will refresh or not
    
    MyAdViewListener m_extListener = null;
    int m_extListenerID = 0;
    
	public AdViewAdMob(Context context, Intent intent, MyAdViewListener _listener, int listenerID)
	{
		m_context = context;
		// The context must be an Activity; any other Context throws ClassCastException here.
		m_adview_banner = new AdView((Activity)context);
		m_listener = new LocalAdListener();
		m_adview_banner.setAdListener(m_listener);

		String sztmp = intent.getStringExtra("keywords");
		if(sztmp != null)
		{
			// This method lets you specify content keywords, which are used to match each search request to relevant ads
			// Commas become plus signs, e.g. "race,cars" is sent as "race+cars".
			m_adview_banner.setKeywords(sztmp.replace(',', '+'));
		}
		
		m_extListener = _listener;
		m_extListenerID = listenerID;
	}

	/**
	 * First and refreshed ads both map to AdReturned, and both failures to AdFailed, so the
	 * external listener cannot tell a refresh from a first load.
	 */
	class LocalAdListener implements AdListener 
	{
		public void onReceiveAd(AdView adView) 
		{
			m_bIsReady = true;
			if(m_extListener != null)
			{
				m_extListener.AdReturned(m_extListenerID);
			}
		}

		public void onFailedToReceiveAd(AdView adView) 
		{
			m_bIsReady = false;
			if(m_extListener != null)
			{
				m_extListener.AdFailed(m_extListenerID);
			}
		}

		public void onReceiveRefreshedAd(AdView adView) 
		{
			m_bIsReady = true;
			if(m_extListener != null)
			{
				m_extListener.AdReturned(m_extListenerID);
			}
		}

		public void onFailedToReceiveRefreshedAd(AdView adView) 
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
        // 320 dips at density 1.5 gives 480 pixels; the cast truncates any fraction.
        return (int) (kBannerWidth * scale);
	}

	public int GetHeight()
	{
		// Convert the dps to pixels
        final float scale = m_context.getResources().getDisplayMetrics().density;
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
		// force is a Boolean object; passing null throws NullPointerException on unboxing.
		if(force || m_bIsActive)
		{
			m_adview_banner.requestFreshAd();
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
