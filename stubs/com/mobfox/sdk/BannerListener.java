// Stand-in for the MobFox SDK's banner callbacks: no registry serves the SDK.
package com.mobfox.sdk;

public interface BannerListener {
	void noAdFound();
	void bannerLoadFailed(RequestException ex);
}
