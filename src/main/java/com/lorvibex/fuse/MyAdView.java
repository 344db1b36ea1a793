/*
 * Manages a list of ad views, shows at most one of them inside an AbsoluteLayout, and fades it in
 * and out. It is driven by broadcast intents: "create" builds the list, "show" and "hide" toggle
 * display, and "refresh" reloads the ads. Each ad view reports back through the shared
 * LocalAdListener, which picks a wanted index and posts mUpdateViews so that ChangeAdView runs
 * later on the handler's thread. m_isVisible records whether an ad should be shown and m_isInView
 * whether one is attached to the layout. m_bRestartAfterHide chains a new show once a running
 * fade-out ends.
 */
package com.lorvibex.fuse;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsoluteLayout;

import java.util.Vector;

public  class MyAdView extends BroadcastReceiver 
{
	/**
	 * Both sizes are fixed banner constants; the context argument is ignored.
	 */
	public  static int    getHeight(Context context) { return kBannerHeight; }
	public  static int    getWidth(Context context)  { return kBannerWidth;  }
	
	////////////////////////////////////////////////////////////////

	private static final String LOG_TAG = "MyAdView";
	static final boolean mDebug = false;

	private static final int kBannerHeight			= 48;
	private static final int kBannerWidth			= 320;
	/**
	 * Length of the fade-in and fade-out in milliseconds.
	 */
	private static final int kTransitionDuration 	= 400;
	
	// Android States:
	protected Activity m_context;
	protected AbsoluteLayout    m_layout;
	/**
	 * Cleared as soon as a fade-out starts, so listener callbacks ignore ads while hiding.
	 */
	public boolean		m_isVisible;
	/**
	 * True while an ad view is attached to m_layout, which may outlast m_isVisible during a
	 * fade-out.
	 */
	protected boolean	m_isInView;
	protected boolean	m_bTestFlag;
	/**
	 * Set when show arrives during a fade-out, so onAnimationEnd shows an ad again.
	 */
	public boolean 		m_bRestartAfterHide;

	// Ad States:
	// Ad logic: 0 and 1 pick the best available ad, 2 loops to the next ready ad
	private int m_adLogic = 0;
	private int m_adViewCount;
	private int m_adViewIndex;
	/**
	 * Sentinel index meaning no current ad; getBestAvailableAdIndex also returns it when nothing
	 * is ready.
	 */
	private static final int INVALID_AD_ID	= 255;
	// Ad Defs:
	private static final int kAdType_AdMob		= 1;
	private static final int kAdType_AdSense		= 2;
	private static final int kAdType_GreyStripe	= 4;
	private static final int kAdType_Millennial	= 5;
	private static final int kAdType_MobFox		= 6;
	private static final int kAdType_TapTap		= 7;

	// Delayed View Translator
	private int m_adViewIndexWanted;
	private int m_x;
	private int m_y;
	private Vector<AdViewIface> m_adViews;
	private MyAdViewListener m_adListener;
	/**
	 * Created on the constructing thread, so posted runnables run on that thread's looper.
	 */
	final Handler mHandler = new Handler();
			
	public MyAdView(Activity context, AbsoluteLayout layout)
	{
		m_context = context;
		m_layout = layout;

		m_isInView 			= false;
		m_isVisible 		= false;
		m_bTestFlag 		= true;
		m_adViewCount 		= 0;
		m_adViewIndex		= INVALID_AD_ID;
		m_bRestartAfterHide	= false;
		
		m_adViews = new Vector<AdViewIface>();
		
		m_adListener = new LocalAdListener();
	}
	
	public void pause()
	{
		for(int i=0; i<m_adViews.size(); i++) {
			AdViewIface adViewIf = m_adViews.elementAt(i);
			if( adViewIf != null ) {
				adViewIf.Pause();
			}
		}
	}
	
	public void resume()
	{
		for(int i=0; i<m_adViews.size(); i++) {
			AdViewIface adViewIf = m_adViews.elementAt(i);
			if( adViewIf != null ) {
				adViewIf.Resume();
			}
		}
	}

	AdViewIface getAdView() 
	{
		return (m_adViewIndex == INVALID_AD_ID) ? null : m_adViews.elementAt(m_adViewIndex);
	}
	
	/**
	 * Returns the first ready entry in list order, so a lower index means higher priority: for
	 * [not ready, ready, ready] it returns 1.
	 */
	int getBestAvailableAdIndex()
	{
		for(int i=0; i<m_adViews.size(); i++) {
			AdViewIface adViewIf = m_adViews.elementAt(i);
			if( adViewIf != null && adViewIf.IsReady() ) 
				return i;
		}
		return INVALID_AD_ID;
	}
	
	public void show(int x, int y, int w, int h)
	{
		m_x = x;
		m_y = y;
		if( !m_isVisible ) {
			// A fade-out is still running, so the show is deferred until onAnimationEnd instead of
			// attaching a second view.
			if( m_isInView ) {
				m_bRestartAfterHide = true;
			}
			else {
				m_bRestartAfterHide	= false;
				m_isVisible 		= true;
				ChangeAdView(INVALID_AD_ID);
				// Entries are refreshed only until the first ready one is met: for [not ready,
				// ready, not ready] only entry 0 is refreshed. All entries are deactivated.
				Boolean bHasCandidate = false;
				for(int i=0; i<m_adViews.size(); i++) {
					AdViewIface adViewIf = m_adViews.elementAt(i);
					if( adViewIf != null ) {
						if( adViewIf.IsReady() ) {
							bHasCandidate = true;
						}
						if( !bHasCandidate ) {
							adViewIf.Refresh(true);
						}
						adViewIf.setActive(false);
					}
				}
				int adInd = getBestAvailableAdIndex(); 
				// If none is ready, nothing is shown yet; AdReturned attaches the first ad that
				// loads because the index is still INVALID_AD_ID.
				if( adInd != INVALID_AD_ID )
					ChangeAdView(adInd);
			}
		}
	}
	
    public void hide() 
    {
    	AdViewIface adViewIf = getAdView();
    	if( adViewIf == null ) {
    		// With no current ad there is nothing to fade, so the flags are cleared at once.
    		m_isVisible = m_isInView = false;
    	}
    	else {
    		m_bRestartAfterHide = false;
	    	if( m_isVisible ) {
		    	View adView = adViewIf.GetView();	    		    	
	    		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
	    		animation.setDuration(kTransitionDuration);
	    		animation.setFillAfter(true);
	    		animation.setInterpolator(new AccelerateInterpolator());
	    		animation.setAnimationListener( new LocalAnimationListener() );
	    		// Removing the view and resetting the index wait for
	    		// LocalAnimationListener.onAnimationEnd.
	    		adView.startAnimation(animation);
	    		m_isVisible = false;
	    	}
    	}
    }
    
	// Handle Delayed View Translation:
	final Runnable mUpdateViews = new Runnable() {
		public void run() {
			ChangeAdView(m_adViewIndexWanted);
		}
	};
    
	/**
	 * Detaches the old view and attaches the new one. The new view is centred horizontally and
	 * placed at the top when m_y is 0, otherwise at the bottom edge: a 480-pixel-wide display with
	 * a 320-pixel ad gives a padding of 80. INVALID_AD_ID leaves nothing attached.
	 */
	public void ChangeAdView(int newIndex)
	{
		if( m_adViewIndex != INVALID_AD_ID ) {
			getAdView().setActive(false);
			View adViewOld = getAdView().GetView(); 
			if( m_isInView ) {
				// Only detach if the view is actually in the layout.
				m_layout.removeView(adViewOld);
			}
		}
		m_adViewIndex = newIndex;
		if( m_adViewIndex != INVALID_AD_ID ) {
			getAdView().setActive(true);
			View adViewNew = getAdView().GetView(); 
		    int horizontalPadding = (m_context.getResources().getDisplayMetrics().widthPixels-getAdView().GetWidth())/2;
		    int verticalPadding = m_y == 0 ? 0 : m_context.getResources().getDisplayMetrics().heightPixels-getAdView().GetHeight();
		    m_layout.addView(adViewNew, new AbsoluteLayout.LayoutParams(getAdView().GetWidth(), getAdView().GetHeight(),horizontalPadding,verticalPadding));
		    adViewNew.setVisibility( View.VISIBLE );
	    	// Fade in only when nothing was in view, so swaps between ads are instant.
	    	if( !m_isInView ) {
	    		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
	    		animation.setDuration(kTransitionDuration);
	    		animation.setFillAfter(true);
	    		animation.setInterpolator(new AccelerateInterpolator());
	    		adViewNew.startAnimation(animation);
	    	}
	    	m_isInView = true;
		}
	}

	/**
	 * Dispatches on the "type" extra of the custom intent.
	 */
	public void onReceive(Context context, Intent intent) 
	{
		// Configure Intent:
		if( intent.getAction().equals(AdsHelpers.CUSTOM_INTENT) ) 
		{
			String type = intent.getStringExtra("type");
			if( type.equals("hide" ) ) {
				hide();
			}
			else if( type.equals("show") ) {
				int x 		= intent.getIntExtra("xpos", 0);
				int y 		= intent.getIntExtra("ypos", 0);
				int width	= intent.getIntExtra("width", kBannerWidth);
				int height	= intent.getIntExtra("height", kBannerHeight);
				show(x, y, width, height);
			}
			else if( type.equals("create" ) ) {
				int adCount = intent.getIntExtra("adcount", 0);
				int[] adTypes = intent.getIntArrayExtra("adtypes");
				// Without an explicit list, three default views get ids 0, 1 and 2.
				if( adCount == 0 || adTypes == null ) {
					// Build default ad collection:				
					m_adViews.add(new AdViewMillennial(m_context, intent, m_adListener, 0));
					m_adViews.add(new AdViewGreyStripe(m_context, intent, m_adListener, 1));
					m_adViews.add(new AdViewAdMob(m_context, intent, m_adListener, 2));
				} else {
					// Build from intent:					
					int index = 0;
					for(int i=0; i<adCount; i++) {
						AdViewIface newAdView = null;
						switch( adTypes[i] ) {
						case kAdType_AdMob:
							newAdView = new AdViewAdMob(m_context, intent, m_adListener, index);
							break;
						case kAdType_AdSense:
							newAdView = new AdViewAdSense(m_context, intent, m_adListener, index);
							break;
						case kAdType_Millennial:
							newAdView = new AdViewMillennial(m_context, intent, m_adListener, index);
							break;
						case kAdType_GreyStripe:
							newAdView = new AdViewGreyStripe(m_context, intent, m_adListener, index);
							break;
						case kAdType_MobFox:
							newAdView = new AdViewMobFox(m_context, intent, m_adListener, index);
							break;
						}
						if( newAdView != null ) {
							m_adViews.add(newAdView);
							index++;
						}
					}
				}
				m_adViewCount = m_adViews.size();				
				// Add AdViews to our Ad Layout:
				for(int i=0; i<m_adViews.size(); i++) {
					AdViewIface adViewIf = m_adViews.elementAt(i);
					if( adViewIf != null ) {
						adViewIf.GetView().setVisibility( View.VISIBLE );
						adViewIf.Refresh(true);
					}
				}
				// Apply flags:
				m_adLogic = intent.getIntExtra("adlogic", 0);
			}
			else if( type.equals("refresh") ) {
				// Refresh those that are less important than current ad view:
				for(int i=0; i<m_adViews.size(); i++) {
					// Forced when nothing is shown, or under logic 0 for entries ahead of the
					// current ad: with the current index at 2, entries 0 and 1 are forced and the
					// rest are not.
					Boolean bForce = false; 
					if( m_adViewIndex == INVALID_AD_ID || (i < m_adViewIndex && m_adLogic == 0)) {
						bForce = true;
					}
					AdViewIface adViewIf = m_adViews.elementAt(i);
					if( adViewIf != null )
						adViewIf.Refresh(bForce);
				}
			}
			else {
				Log.v(LOG_TAG, "Invalid Receive Message Type!");
			}
		}
	}
	
	/**
	 * Reacts to load results of the ad views, keyed by the id each view was given at creation.
	 */
	class LocalAdListener implements MyAdViewListener 
	{
		/**
		 * Called when an ad fails; switches to another ready ad
		 * @param id Listener ID
		 */
		public void AdFailed(int id) 
		{
			// Determine what should happen:
			if( m_isVisible ) {
				// A failure matters only for the ad on screen; other failures are ignored here.
				if( id == m_adViewIndex ) {
					m_adViewIndexWanted = INVALID_AD_ID;
					if( m_adLogic == 0 || m_adLogic == 1 ) {
						m_adViewIndexWanted = getBestAvailableAdIndex();
					} else if ( m_adLogic == 2 ) {
						int count = m_adViews.size();
						// Logic 2 searches round-robin after the current ad: with 3 views and a
						// current index of 2 it checks 0, 1 and then 2. If none is ready, the
						// wanted index stays INVALID_AD_ID and the current ad is detached.
						int adID = m_adViewIndex+1;
						for(int i=0 ; i<count; i++, adID++) {
							if( adID >= count ) adID -= count;
							AdViewIface adViewIf = m_adViews.elementAt(adID);
							if( adViewIf.IsReady() ) {
								m_adViewIndexWanted = adID;
								break;
							}
						}
					}
					// Deferred through the handler so the switch happens after this callback
					// returns.
					mHandler.post(mUpdateViews);
					// Refresh all AdViews that are not ready:
					for(int i=0; i<m_adViews.size(); i++) {
						AdViewIface adViewIf = m_adViews.elementAt(i);
						if( adViewIf != null ) {
							if( !adViewIf.IsReady() ) {
								adViewIf.Refresh(true);								
							}
						}
					}
				}
			}
		}

		/**
		 * Called when an ad has been returned
		 * @param id Listener ID
		 */
		public void AdReturned(int id) 
		{			
			if( m_isVisible ) {
				// Switches to a higher-priority ad under logic 0, or to any ad when none is shown.
				if( (id < m_adViewIndex && m_adLogic == 0) || m_adViewIndex == INVALID_AD_ID  ) {
					m_adViewIndexWanted = id;
					mHandler.post(mUpdateViews);
				}
			}
		}
	}

    /**
     * Completes hide once its fade-out ends.
     */
    class LocalAnimationListener implements Animation.AnimationListener {
		public void onAnimationEnd(Animation animation) 
		{
			// show never sets m_isVisible during a fade-out, so this still holds after a deferred
			// show.
			if( !m_isVisible ) {
				AdViewIface adViewIf = getAdView();
				// Clear current view:
				if( adViewIf != null ) {
					View adView = adViewIf.GetView(); 
					if( adView != null ) {
						// Reloads the hidden ad and any higher-priority entries that are not ready
						// before the view is detached.
						adViewIf.Refresh(true);
						for(int i=0; i<m_adViews.size() && i < m_adViewIndex; i++) {
							AdViewIface av = m_adViews.elementAt(i);
							if( av != null ) { 
								if( !av.IsReady() ) {
									av.Refresh(true);
								}								
							}
						}
				    	if( m_isInView )
				    		m_layout.removeView(adView);					
					}
					m_adViewIndex = INVALID_AD_ID;
					m_isInView = false;
				}
				// Restart animation in chain:
				if( m_bRestartAfterHide ) {
					m_adViewIndex 		= INVALID_AD_ID;
					m_isInView 			= false;
					m_isVisible 		= true;
					m_adViewIndexWanted = getBestAvailableAdIndex();
					mHandler.post(mUpdateViews);
				}
			}
		}
		public void onAnimationRepeat(Animation animation) { }
		public void onAnimationStart(Animation animation) { }
    }	
}
