// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdkSettings: takes the values set and drops
// them (the extra parameters too).
package com.applovin.sdk;

public class AppLovinSdkSettings {

	AppLovinSdkSettings() {
	}

	public void setExtraParameter(String key, String value) {
	}

	public void setMuted(boolean muted) {
	}

	public void setUserIdentifier(String userIdentifier) {
	}

	public void setVerboseLogging(boolean verboseLogging) {
	}
}
