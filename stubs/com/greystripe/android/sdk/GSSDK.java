// Stand-in for the Greystripe SDK's entry point: no registry serves the SDK.
package com.greystripe.android.sdk;

import android.content.Context;

public class GSSDK {
	public static GSSDK initialize(Context context, String appId) {
		return new GSSDK();
	}
}
