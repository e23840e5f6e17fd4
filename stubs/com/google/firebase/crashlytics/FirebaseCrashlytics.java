// Stand-in for Firebase's com.google.firebase.crashlytics.FirebaseCrashlytics: breadcrumbs, user id
// and custom keys are kept for the next crash report and written to the log (tag
// "FirebaseCrashlytics"); nothing is uploaded.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
	private static final String TAG = "FirebaseCrashlytics";
	private static FirebaseCrashlytics instance;
	private final Map<String, String> customKeys = new LinkedHashMap<String, String>();
	private String userId = "";

	private FirebaseCrashlytics() {
	}

	public static synchronized FirebaseCrashlytics getInstance() {
		if (instance == null) instance = new FirebaseCrashlytics();
		return instance;
	}

	public void log(String message) {
		Log.d(TAG, message);
	}

	public void setUserId(String identifier) {
		userId = identifier == null ? "" : identifier;
	}

	public void setCustomKey(String key, String value) {
		customKeys.put(key, value);
	}

	public void setCustomKey(String key, boolean value) {
		customKeys.put(key, Boolean.toString(value));
	}

	public void setCustomKey(String key, float value) {
		customKeys.put(key, Float.toString(value));
	}

	public void setCustomKey(String key, int value) {
		customKeys.put(key, Integer.toString(value));
	}
}
