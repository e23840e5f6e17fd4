// Stand-in for Firebase's com.google.firebase.crashlytics.FirebaseCrashlytics: breadcrumbs are written
// to the log (tag "FirebaseCrashlytics"), the user id and custom keys are dropped; nothing is
// uploaded.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
	private static final String TAG = "FirebaseCrashlytics";
	private static FirebaseCrashlytics instance;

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
	}

	public void setCustomKey(String key, String value) {
	}

	public void setCustomKey(String key, boolean value) {
	}

	public void setCustomKey(String key, float value) {
	}

	public void setCustomKey(String key, int value) {
	}
}
