// Stand-in for the AdSense SDK's banner callbacks: no registry serves the SDK.
package com.google.ads;

public interface AdViewListener {
	void onClickAd();
	void onFinishFetchAd();
	void onAdFetchFailure();
	void onStartFetchAd();
}
