// Stand-in for Firebase's com.google.firebase.analytics.FirebaseAnalytics. Events and user
// properties are written to the log (tag "FA") while collection is enabled; nothing is uploaded.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseAnalytics {
	private static FirebaseAnalytics instance;
	private boolean collectionEnabled = true;
	private final Map<String, String> userProperties = new HashMap<String, String>();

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
		if (value == null) userProperties.remove(name);
		else userProperties.put(name, value);
		if (collectionEnabled) Log.d("FA", "setUserProperty " + name + "=" + value);
	}
}
