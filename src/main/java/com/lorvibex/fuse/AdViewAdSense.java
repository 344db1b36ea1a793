/*
 * Wraps a GoogleAdView banner behind AdViewIface. The constructor copies AdSense settings from the
 * intent extras, creates the view and attaches the inner listener, but requests no ad. Each
 * Refresh, when forced or after setActive(true), builds a spec from those settings and asks the
 * view to show ads. Fetch results come back through the inner listener, which sets the flag
 * IsReady reports and forwards success or failure, tagged with the stored id, to the external
 * listener.
 */
package com.lorvibex.fuse;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.ads.AdSenseSpec;
import com.google.ads.AdViewListener;
import com.google.ads.GoogleAdView;

public class AdViewAdSense implements AdViewIface 
{
	private static final int kBannerWidth = 320;		// dips
	private static final int kBannerHeight = 50;	// dips

    private static final String LOG_TAG = "AdViewAdSense";

    Context m_context;
	GoogleAdView m_adview_banner;
	AdViewListener listener;
    boolean m_bTestFlag = true;
    boolean m_bIsReady = false;							// is listener has return success this will be true;
    boolean m_bIsActive = false;						// is it active will refresh or not
    
    MyAdViewListener m_extListener = null;
    int m_extListenerID = 0;
    
    /**
     * These settings are copied from the intent once in the constructor and reused by every
     * Refresh; any extra the intent lacks stays null.
     */
    private String szCLIENT_ID;
    private String szCOMPANY_NAME;
    private String szAPP_NAME;
    private String szKEYWORDS;
    private String szCHANNEL_ID;
    
	public AdViewAdSense(Context context, Intent intent, MyAdViewListener _listener, int listenerID)
	{
		m_context = context;
		szCLIENT_ID = intent.getStringExtra("clientid");
		szCOMPANY_NAME = intent.getStringExtra("companyname");
		szAPP_NAME = intent.getStringExtra("appname");
		String sztmp = intent.getStringExtra("keywords");
		if(sztmp != null)
		{
			// Commas become plus signs, e.g. "race,cars" becomes "race+cars"; with no keywords
			// extra, szKEYWORDS stays null.
			szKEYWORDS = sztmp.replace(',', '+');
		}
		szCHANNEL_ID = intent.getStringExtra("channelid");
		
        // Any nonzero testflag enables test ads, so 1 and -1 both give true; a missing extra
        // defaults to 0, which gives false.
        int iTestFlag = intent.getIntExtra("testflag", 0);
        
        if(iTestFlag != 0)
        {
        	m_bTestFlag = true;
        }
        else
        {
        	m_bTestFlag = false;
        }

        m_adview_banner = new GoogleAdView(context);
		listener = new LocalAdListener();
		m_adview_banner.setAdViewListener(listener);
		
		m_extListener = _listener;
		m_extListenerID = listenerID;
	}
	
    class LocalAdListener implements AdViewListener 
    {
		/**
		 * Clicks are only logged; they don't change readiness or reach the external listener.
		 */
		public void onClickAd() 
		{
			Log.v(LOG_TAG, "onClickAd!");
		}

		public void onFinishFetchAd() 
		{
			Log.v(LOG_TAG, "onFinishFetchAd!");
			// Readiness changes only here and in onAdFetchFailure, so IsReady stays false until
			// the first fetch finishes.
			m_bIsReady = true;
			if(m_extListener != null)
			{
				m_extListener.AdReturned(m_extListenerID);
			}
        }

	    public void onAdFetchFailure() 
	    {
			Log.v(LOG_TAG, "onAdFetchFailure!");
			m_bIsReady = false;
			if(m_extListener != null)
			{
				m_extListener.AdFailed(m_extListenerID);
			}
        }

		/**
		 * The start of a fetch is only logged, so readiness keeps its previous value while a
		 * request is in flight.
		 */
		public void onStartFetchAd() 
		{
			Log.v(LOG_TAG, "onStartFetchAd!");
		}

    }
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
        // At density 2.0 the 320-dip width gives 640 pixels; the int cast drops any fraction.
        return (int) (kBannerWidth * scale);
	}

	public int GetHeight()
	{
		// Convert the dps to pixels
        final float scale = m_context.getResources().getDisplayMetrics().density;
        return (int) (kBannerHeight * scale);
	}
	
	/**
	 * Returns true without touching the view.
	 */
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
		// A new spec is built from the stored fields on every refresh; the result arrives later
		// through LocalAdListener.
		if(force || m_bIsActive)
		{
		  	// Only the test flag can differ from one build of this spec to the next; image ads
		  	// that expand downward are fixed here.
		  	AdSenseSpec adSenseSpec = new AdSenseSpec(szCLIENT_ID)
		  		.setCompanyName(szCOMPANY_NAME)
		  		.setAppName(szAPP_NAME)
		  		.setKeywords(szKEYWORDS)
		  		.setChannel(szCHANNEL_ID)
		  		.setAdType(AdSenseSpec.AdType.IMAGE)
		  		.setAdTestEnabled(m_bTestFlag)
			    .setExpandDirection(AdSenseSpec.ExpandDirection.BOTTOM);
		    
		  	m_adview_banner.showAds(adSenseSpec);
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
