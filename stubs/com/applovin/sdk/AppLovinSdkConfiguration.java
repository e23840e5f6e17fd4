// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdkConfiguration: the object handed to
// SdkInitializationListener.onSdkInitialized.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
	private final AppLovinSdkInitializationConfiguration initConfig;

	AppLovinSdkConfiguration(AppLovinSdkInitializationConfiguration initConfig) {
		this.initConfig = initConfig;
	}
}
