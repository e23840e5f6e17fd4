// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdkInitializationConfiguration and its Builder.
package com.applovin.sdk;

public class AppLovinSdkInitializationConfiguration {
	private final String sdkKey;
	private final String mediationProvider;

	private AppLovinSdkInitializationConfiguration(Builder builder) {
		this.sdkKey = builder.sdkKey;
		this.mediationProvider = builder.mediationProvider;
	}

	public static Builder builder(String sdkKey) {
		return new Builder(sdkKey);
	}

	public static class Builder {
		private final String sdkKey;
		private String mediationProvider;

		Builder(String sdkKey) {
			this.sdkKey = sdkKey;
		}

		public Builder setMediationProvider(String mediationProvider) {
			this.mediationProvider = mediationProvider;
			return this;
		}

		public AppLovinSdkInitializationConfiguration build() {
			return new AppLovinSdkInitializationConfiguration(this);
		}
	}
}
