// Stand-in for the MobFox SDK's request failure: no registry serves the SDK.
package com.mobfox.sdk;

public class RequestException extends Exception {
}
