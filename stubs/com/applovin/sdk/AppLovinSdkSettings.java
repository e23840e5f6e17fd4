// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdkSettings: keeps the values set.
package com.applovin.sdk;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdkSettings {
	private final Map<String, String> extraParameters = new HashMap<String, String>();
	private boolean muted;
	private String userIdentifier;
	private boolean verboseLogging;

	AppLovinSdkSettings() {
	}

	public void setExtraParameter(String key, String value) {
		extraParameters.put(key, value);
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	public void setUserIdentifier(String userIdentifier) {
		this.userIdentifier = userIdentifier;
	}

	public void setVerboseLogging(boolean verboseLogging) {
		this.verboseLogging = verboseLogging;
	}
}
