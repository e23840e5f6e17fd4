// Stand-in for the Facebook SDK's com.facebook.FacebookSdk: takes the settings and drops them; no one
// is ever signed in (see AccessToken and LoginManager).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	private FacebookSdk() {
	}

	public static synchronized void sdkInitialize(Context context) {
	}

	public static void setGraphApiVersion(String version) {
	}

	public static void setIsDebugEnabled(boolean enabled) {
	}
}
