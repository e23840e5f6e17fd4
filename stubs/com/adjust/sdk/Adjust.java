// Stand-in for the Adjust SDK v5 entry point com.adjust.sdk.Adjust. It keeps the configuration,
// the session state, the global callback parameters and the events and ad revenue tracked, and
// answers reads on the main looper. There is no Adjust server here, so no adid is ever assigned
// (the read answers null) and no attribution arrives.
package com.adjust.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Adjust {
	/** The version this stand-in answers to getSdkVersion. */
	static final String SDK_VERSION = "android5.0.0";

	private static AdjustConfig config;
	private static boolean resumed;
	private static boolean coppaCompliance;
	private static boolean firstSessionDelayEnded;
	private static Boolean measurementConsent;
	private static String pushToken;
	private static final Map<String, String> globalCallbackParameters = new LinkedHashMap<String, String>();
	private static final List<AdjustEvent> trackedEvents = new ArrayList<AdjustEvent>();
	private static final List<AdjustAdRevenue> trackedAdRevenue = new ArrayList<AdjustAdRevenue>();

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public static void initSdk(AdjustConfig adjustConfig) {
		config = adjustConfig;
	}

	public static void onResume() {
		resumed = true;
	}

	public static void onPause() {
		resumed = false;
	}

	public static void trackEvent(AdjustEvent event) {
		if (config == null) return;
		trackedEvents.add(event);
	}

	public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
		if (config == null) return;
		trackedAdRevenue.add(adRevenue);
	}

	public static void addGlobalCallbackParameter(String key, String value) {
		globalCallbackParameters.put(key, value);
	}

	public static void removeGlobalCallbackParameter(String key) {
		globalCallbackParameters.remove(key);
	}

	public static void setPushToken(String token, Context context) {
		pushToken = token;
	}

	public static void trackMeasurementConsent(boolean consent) {
		measurementConsent = consent;
	}

	public static void enableCoppaComplianceInDelay() {
		coppaCompliance = true;
	}

	public static void endFirstSessionDelay() {
		firstSessionDelayEnded = true;
	}

	/** No server has assigned an adid, so the listener is told null. */
	public static void getAdid(final OnAdidReadListener listener) {
		post(new Runnable() {
			public void run() {
				listener.onAdidRead(null);
			}
		});
	}

	public static void getSdkVersion(final OnSdkVersionReadListener listener) {
		post(new Runnable() {
			public void run() {
				listener.onSdkVersionRead(SDK_VERSION);
			}
		});
	}
}
