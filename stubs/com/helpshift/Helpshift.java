// Stand-in for Helpshift's com.helpshift.Helpshift (SDK X): install, user login and the support
// screens. The screens belong to the real SDK; here a show only logs which screen was asked for,
// once the SDK is installed.
package com.helpshift;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.util.Log;

import java.util.Map;

public class Helpshift {
	private static final String TAG = "Helpshift";
	/** The oldest Android version the SDK runs on (Android 5.0). */
	private static final int MIN_SDK = 21;
	private static boolean installed;

	public static void install(Application application, String platformId, String domain, Map<String, Object> config)
			throws UnsupportedOSVersionException {
		if (Build.VERSION.SDK_INT < MIN_SDK)
			throw new UnsupportedOSVersionException("Helpshift needs API level " + MIN_SDK + " or higher");
		installed = true;
	}

	public static void login(Map<String, String> userData) {
	}

	public static void showConversation(Activity activity, Map<String, Object> config) {
		show("conversation", "");
	}

	public static void showFAQs(Activity activity, Map<String, Object> config) {
		show("FAQs", "");
	}

	public static void showFAQSection(Activity activity, String sectionPublishId, Map<String, Object> config) {
		show("FAQ section", sectionPublishId);
	}

	public static void showSingleFAQ(Activity activity, String publishId, Map<String, Object> config) {
		show("FAQ", publishId);
	}

	private static void show(String screen, String id) {
		if (!installed) {
			Log.e(TAG, "Helpshift is not installed; cannot show " + screen);
			return;
		}
		Log.d(TAG, "show " + screen + (id.isEmpty() ? "" : " " + id));
	}
}
