// Stand-in for the Adjust SDK v5 entry point com.adjust.sdk.Adjust. It takes the configuration,
// the session calls, the global callback parameters and the events and ad revenue and drops them,
// and answers reads on the main looper. There is no Adjust server here, so no adid is ever assigned
// (the read answers null) and no attribution arrives.
package com.adjust.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Adjust {
	/** The version this stand-in answers to getSdkVersion. */
	static final String SDK_VERSION = "android5.0.0";

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public static void initSdk(AdjustConfig adjustConfig) {
	}

	public static void onResume() {
	}

	public static void onPause() {
	}

	public static void trackEvent(AdjustEvent event) {
	}

	public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
	}

	public static void addGlobalCallbackParameter(String key, String value) {
	}

	public static void removeGlobalCallbackParameter(String key) {
	}

	public static void setPushToken(String token, Context context) {
	}

	public static void trackMeasurementConsent(boolean consent) {
	}

	public static void enableCoppaComplianceInDelay() {
	}

	public static void endFirstSessionDelay() {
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
