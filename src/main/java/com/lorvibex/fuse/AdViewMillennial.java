/*
 * Wraps a Millennial Media banner behind AdViewIface. The constructor passes the banner size in
 * dips and any keywords to the view as a metadata table, attaches the inner listener and records
 * the external listener, but makes no request itself. Refresh asks the view for an ad when forced
 * or after setActive(true). The listener's returned and failed callbacks set the flag IsReady
 * reports and forward the event, tagged with the stored id, to the external listener.
 */
package com.lorvibex.fuse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.millennialmedia.android.MMAdView;

import java.util.Hashtable;

public class AdViewMillennial implements AdViewIface 
{
	private static final int kBannerWidth = 320;		// dips
	private static final int kBannerHeight = 53;	// dips

    private static final String LOG_TAG = "AdViewMillennial";
    
	MMAdView m_adview_banner = null;
	MMAdView.MMAdListener listener;
	Context m_context;
    boolean m_bTestFlag = false;
    boolean m_bIsReady = false;							// is listener has return success this will be true;
    boolean m_bIsActive = false;						// is it active will refresh or not
    
    // ************* YOU NEED TO MODIFY THESE *******************
    
    static final String MYAPID = "YOUR_MILLENNIAL_APID";
    
    MyAdViewListener m_extListener = null;
    int m_extListenerID = 0;

	public AdViewMillennial(Context context, Intent intent, MyAdViewListener  _listener, int listenerID) 
	{
		m_context = context;

		Hashtable<String, String> meta = new Hashtable<String, String>();
		// Sizes go in as decimal strings, "53" and "320", the same dip values that GetHeight and
		// GetWidth scale to pixels.
		meta.put("height", ""+ kBannerHeight);
		meta.put("width", ""+ kBannerWidth);

		String sztmp = intent.getStringExtra("keywords");
		if(sztmp != null)
		{
			// Keywords are passed unchanged, commas included; a missing extra leaves the key out
			// of the table.
			meta.put("keywords", sztmp);
		}

		// The context must be an Activity or the cast throws; m_bTestFlag is always false at this
		// point.
		m_adview_banner = new MMAdView((Activity) context, 
				MYAPID, 
				"MMBannerAdTop", 
				-1, 
				m_bTestFlag, 
				meta);

		listener = new LocalAdListener();

		m_adview_banner.setListener(listener);

		m_extListener = _listener;
		m_extListenerID = listenerID;
	}

	class LocalAdListener implements MMAdView.MMAdListener 
	{
		public void MMAdReturned(MMAdView adview){
			m_bIsReady = true;
			if(m_extListener != null)
			{
				m_extListener.AdReturned(m_extListenerID);
			}
		}
		public void MMAdFailed(MMAdView adview){
			m_bIsReady = false;
			if(m_extListener != null)
			{
				m_extListener.AdFailed(m_extListenerID);
			}
		}
		/**
		 * Click and overlay events are ignored, so they neither change readiness nor reach the
		 * external listener.
		 */
		public void MMAdClickedToOverlay(MMAdView adview){}
		public void MMAdOverlayLaunched(MMAdView adview){}
		public void MMAdClickedToNewBrowser(MMAdView adview){}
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
        return (int) (kBannerWidth * scale);
	}

	public int GetHeight()
	{
		// Convert the dps to pixels
        final float scale = m_context.getResources().getDisplayMetrics().density;
        // At density 1.5 the 53-dip height gives 79.5, which the int cast truncates to 79.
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

	public void Refresh(Boolean force)
	{
		if(force || m_bIsActive)
		{
			// Readiness changes only when a listener callback arrives, not when this call returns.
			m_adview_banner.callForAd();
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
