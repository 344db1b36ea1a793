// Stand-in for the Greystripe SDK's banner callbacks: no registry serves the SDK.
package com.greystripe.android.sdk;

public interface BannerListener {
	void onReceivedAd(BannerView adView);
	void onFailedToReceiveAd(BannerView adView);
}
