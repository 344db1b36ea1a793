/*
 * Static helpers that drive an ad view from elsewhere in the app. Each helper broadcasts an intent
 * with a shared custom action and a "type" extra naming the command: create, show, hide or
 * refresh. The create extras use the same keys the wrapper constructors read from their intents.
 */
package com.lorvibex.fuse;

import android.content.Context;
import android.content.Intent;

public class AdsHelpers 
{
    private static final String LOG_TAG = "Fuse_AdsHelpers";
    public static final String CUSTOM_INTENT = "com.lorvibex.fuse.custom.intent.action.TEST";
    
	public static void createAdView(Context context, String clientid, String companyname, String appname, String keywords, String channelid, int testflag, 
			int adLogic, int adCount, int[] adTypes)
	{
		Intent intent = new Intent();
		intent.setAction(CUSTOM_INTENT);
		intent.putExtra("type", "create");
		intent.putExtra("clientid", clientid);
		intent.putExtra("companyname", companyname);
		intent.putExtra("appname", appname);
		intent.putExtra("keywords", keywords);
		intent.putExtra("channelid", channelid);
		intent.putExtra("testflag", testflag);
		intent.putExtra("adlogic", adLogic);
		intent.putExtra("adcount", adCount);
		// The type array is attached only when adCount is positive and the array is non-null, so a
		// receiver may find no "adtypes" extra while "adcount" is always present.
		if(adCount > 0 && adTypes != null)
		{
			intent.putExtra("adtypes", adTypes);
		}
		// Broadcast delivery is asynchronous, so the command takes effect after this method
		// returns.
		context.sendBroadcast(intent);
	}
	
	public static void showAdView(Context context, int xpos, int ypos, int width, int height)
	{
		Intent intent = new Intent();
		intent.setAction(CUSTOM_INTENT);
		intent.putExtra("type", "show");
		// Position and size are sent exactly as given; no unit conversion happens here.
		intent.putExtra("xpos", xpos);
		intent.putExtra("ypos", ypos);
		intent.putExtra("width", width);
		intent.putExtra("height", height);
		context.sendBroadcast(intent);
	}
	
	public static void hideAdView(Context context)
	{
		Intent intent = new Intent();
		intent.setAction(CUSTOM_INTENT);
		intent.putExtra("type", "hide");
		context.sendBroadcast(intent);
	}
	
	public static void refreshAdView(Context context)
	{
		Intent intent = new Intent();
		intent.setAction(CUSTOM_INTENT);
		intent.putExtra("type", "refresh");
		context.sendBroadcast(intent);
	}
	
}
