// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdkInitializationConfiguration and its Builder.
package com.applovin.sdk;

/**
 * Ignores the SDK key and mediation provider; build keeps neither.
 */
public class AppLovinSdkInitializationConfiguration {
	private AppLovinSdkInitializationConfiguration(Builder builder) {
	}

	public static Builder builder(String sdkKey) {
		return new Builder(sdkKey);
	}

	public static class Builder {
		Builder(String sdkKey) {
		}

		public Builder setMediationProvider(String mediationProvider) {
			return this;
		}

		public AppLovinSdkInitializationConfiguration build() {
			return new AppLovinSdkInitializationConfiguration(this);
		}
	}
}
