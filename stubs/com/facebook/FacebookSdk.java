// Stand-in for the Facebook SDK's com.facebook.FacebookSdk: keeps the settings; no one is ever
// signed in (see AccessToken and LoginManager).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	private static Context applicationContext;
	private static String graphApiVersion;
	private static boolean debugEnabled;

	private FacebookSdk() {
	}

	public static synchronized void sdkInitialize(Context context) {
		applicationContext = context.getApplicationContext();
	}

	public static void setGraphApiVersion(String version) {
		graphApiVersion = version;
	}

	public static void setIsDebugEnabled(boolean enabled) {
		debugEnabled = enabled;
	}
}
