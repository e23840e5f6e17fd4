// Stand-in for the Adjust SDK v5 com.adjust.sdk.AdjustConfig: the settings passed to Adjust.initSdk.
package com.adjust.sdk;

import android.content.Context;

import java.util.List;

public class AdjustConfig {
	public static final String ENVIRONMENT_SANDBOX = "sandbox";
	public static final String ENVIRONMENT_PRODUCTION = "production";

	private final Context context;
	private final String appToken;
	private final String environment;
	private LogLevel logLevel;
	private OnAttributionChangedListener onAttributionChangedListener;
	private List<String> urlStrategyDomains;
	private boolean useSubdomains;
	private boolean isDataResidency;
	private boolean firstSessionDelay;

	public AdjustConfig(Context context, String appToken, String environment) {
		this.context = context;
		this.appToken = appToken;
		this.environment = environment;
	}

	public void setLogLevel(LogLevel logLevel) {
		this.logLevel = logLevel;
	}

	public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
		this.onAttributionChangedListener = listener;
	}

	public void setUrlStrategy(List<String> domains, boolean useSubdomains, boolean isDataResidency) {
		this.urlStrategyDomains = domains;
		this.useSubdomains = useSubdomains;
		this.isDataResidency = isDataResidency;
	}

	public void enableFirstSessionDelay() {
		this.firstSessionDelay = true;
	}
}
