// Stand-in for the Adjust SDK v5 com.adjust.sdk.AdjustConfig: the settings passed to Adjust.initSdk.
package com.adjust.sdk;

import android.content.Context;

import java.util.List;

/**
 * Setters here drop their arguments; Adjust's config keeps each setting.
 */
public class AdjustConfig {
	public static final String ENVIRONMENT_SANDBOX = "sandbox";
	public static final String ENVIRONMENT_PRODUCTION = "production";

	public AdjustConfig(Context context, String appToken, String environment) {
	}

	public void setLogLevel(LogLevel logLevel) {
	}

	public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
	}

	public void setUrlStrategy(List<String> domains, boolean useSubdomains, boolean isDataResidency) {
	}

	public void enableCoppaCompliance() {
	}

	public void enableFirstSessionDelay() {
	}
}
