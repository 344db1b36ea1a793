// Stand-in for the AdSense SDK's request spec: no registry serves the SDK. The stand-in view sends
// no request, so the spec keeps only the test flag, which a test reads; each setter returns it for
// chaining.
package com.google.ads;

public class AdSenseSpec {
	public enum AdType { IMAGE }
	public enum ExpandDirection { BOTTOM }

	private boolean adTestEnabled;

	public AdSenseSpec(String clientId) {
	}

	public AdSenseSpec setCompanyName(String companyName) {
		return this;
	}

	public AdSenseSpec setAppName(String appName) {
		return this;
	}

	public AdSenseSpec setKeywords(String keywords) {
		return this;
	}

	public AdSenseSpec setChannel(String channel) {
		return this;
	}

	public AdSenseSpec setAdType(AdType adType) {
		return this;
	}

	public AdSenseSpec setAdTestEnabled(boolean adTestEnabled) {
		this.adTestEnabled = adTestEnabled;
		return this;
	}

	public boolean getAdTestEnabled() {
		return adTestEnabled;
	}

	public AdSenseSpec setExpandDirection(ExpandDirection expandDirection) {
		return this;
	}
}
