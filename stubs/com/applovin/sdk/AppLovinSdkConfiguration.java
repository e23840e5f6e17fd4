// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdkConfiguration: the object handed to
// SdkInitializationListener.onSdkInitialized.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
	AppLovinSdkConfiguration(AppLovinSdkInitializationConfiguration initConfig) {
	}
}
