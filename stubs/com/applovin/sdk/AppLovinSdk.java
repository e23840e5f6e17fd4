// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdk (MAX SDK): one instance, settings, and an
// initialize that reports done on the main looper. No network, no mediation debugger.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
	private static AppLovinSdk instance;
	private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
	private AppLovinSdkConfiguration configuration;

	public interface SdkInitializationListener {
		void onSdkInitialized(AppLovinSdkConfiguration configuration);
	}

	private AppLovinSdk() {
	}

	public static synchronized AppLovinSdk getInstance(Context context) {
		if (instance == null) instance = new AppLovinSdk();
		return instance;
	}

	public AppLovinSdkSettings getSettings() {
		return settings;
	}

	/** Reports the SDK initialised on the main looper, as the real SDK does once its set-up ends. */
	public void initialize(AppLovinSdkInitializationConfiguration initConfig, final SdkInitializationListener listener) {
		if (configuration == null) configuration = new AppLovinSdkConfiguration(initConfig);
		final AppLovinSdkConfiguration config = configuration;
		if (listener == null) return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onSdkInitialized(config);
			}
		});
	}

	/** The debugger is a screen of the real SDK; there is nothing to show here. */
	public void showMediationDebugger() {
	}
}
