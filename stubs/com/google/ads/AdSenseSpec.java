// Stand-in for the AdSense SDK's request spec: no registry serves the SDK. It keeps what it is set.
package com.google.ads;

public class AdSenseSpec {
	public enum AdType { IMAGE }
	public enum ExpandDirection { BOTTOM }

	private final String clientId;
	private String companyName, appName, keywords, channel;
	private AdType adType;
	private boolean adTestEnabled;
	private ExpandDirection expandDirection;

	public AdSenseSpec(String clientId) {
		this.clientId = clientId;
	}

	public AdSenseSpec setCompanyName(String companyName) {
		this.companyName = companyName;
		return this;
	}

	public AdSenseSpec setAppName(String appName) {
		this.appName = appName;
		return this;
	}

	public AdSenseSpec setKeywords(String keywords) {
		this.keywords = keywords;
		return this;
	}

	public AdSenseSpec setChannel(String channel) {
		this.channel = channel;
		return this;
	}

	public AdSenseSpec setAdType(AdType adType) {
		this.adType = adType;
		return this;
	}

	public AdSenseSpec setAdTestEnabled(boolean adTestEnabled) {
		this.adTestEnabled = adTestEnabled;
		return this;
	}

	public AdSenseSpec setExpandDirection(ExpandDirection expandDirection) {
		this.expandDirection = expandDirection;
		return this;
	}
}
