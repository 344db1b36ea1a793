package com.lorvibex.fuse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mobfox.sdk.BannerListener;
import com.mobfox.sdk.MobFoxView;
import com.mobfox.sdk.RequestException;

/**
 * Wraps a MobFox banner, which has no success callback; readiness starts true and only failures
 * clear it.
 */
public class AdViewMobFox implements AdViewIface 
{
	private static final int kBannerWidth = 320;		// dips
	private static final int kBannerHeight = 50;	// dips

    private static final String LOG_TAG = "AdViewMobFox";

    Context m_context;
	MobFoxView m_adview_banner;
	BannerListener m_listener;
    boolean m_bTestFlag = true;
    boolean m_bIsReady = false;							// is listener has return success this will be true;
    boolean m_bIsActive = false;						// is it active will refresh or not
    
    MyAdViewListener m_extListener = null;
    int m_extListenerID = 0;

    private static final boolean mDebug = false;
    
	public AdViewMobFox(Context context, Intent intent, MyAdViewListener listener, int listenerID)
	{
		m_context = context;
    	
		 // no keywords to configure in MobFox
		
		m_adview_banner = new MobFoxView((Activity)context, "YOUR_MOBFOX_PUBLISHER_ID", true, true);
		
		m_listener = new LocalAdListener();
		m_adview_banner.setBannerListener(m_listener);
		
		m_extListener = listener;
		m_extListenerID = listenerID;
		
		m_bIsReady = true;			// currently MobFox SDK don't have response when ad fetch success. assume is true
	}
	
	/**
	 * No-fill and load errors are reported the same way; the exception detail is not passed on.
	 */
	class LocalAdListener implements BannerListener
	{
		public void noAdFound()
     	{
			// Nothing in this class sets m_bIsReady back to true after a failure.
			m_bIsReady = false;
			if(m_extListener != null)
			{
				m_extListener.AdFailed(m_extListenerID);
			}
     	}
		
		public void bannerLoadFailed(RequestException ex)
	    {
			m_bIsReady = false;
			if(m_extListener != null)
			{
				m_extListener.AdFailed(m_extListenerID);
			}
     	}
	};
	
	public void SetListener(MyAdViewListener listener, int id)
	{
		m_extListener = listener;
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
        // 50 dips at density 0.75 is 37.5, truncated to 37 pixels.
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
	    // Pause and Resume reach the view here, while in the other banners they do nothing.
	    m_adview_banner.pause();
	}

	public void Resume()
	{
	    m_adview_banner.resume();
	}

	// the MobFox view refreshes on its own
	public void Refresh(Boolean force)
	{
	    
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
