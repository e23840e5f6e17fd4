// Stand-in for Firebase's com.google.firebase.analytics.FirebaseAnalytics. Events and user
// properties are written to the log (tag "FA") while collection is enabled; nothing is uploaded.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
	private static FirebaseAnalytics instance;
	private boolean collectionEnabled = true;

	private FirebaseAnalytics() {
	}

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (instance == null) instance = new FirebaseAnalytics();
		return instance;
	}

	public void logEvent(String name, Bundle params) {
		if (collectionEnabled) Log.d("FA", "logEvent " + name + " " + params);
	}

	public void setAnalyticsCollectionEnabled(boolean enabled) {
		collectionEnabled = enabled;
	}

	public void setUserProperty(String name, String value) {
		if (collectionEnabled) Log.d("FA", "setUserProperty " + name + "=" + value);
	}
}
