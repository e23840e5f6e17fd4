// Stand-in for the OpenUDID library's manager (vendored into com.solvelix.engine.OpenUDID): a
// device id kept in SharedPreferences. The first sync makes it from ANDROID_ID, or from a random
// 64-bit number when ANDROID_ID is missing or the known bad value; later syncs read it back. The
// real library also asks other OpenUDID apps on the device for theirs; there are none here.
package com.solvelix.engine.OpenUDID;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.security.SecureRandom;

public class OpenUDID_manager extends OpenUdidBase {
	private static final String PREFS_NAME = "openudid_prefs";
	private static final String PREF_KEY = "openudid";
	/** The ANDROID_ID many early devices shared, so useless as an id. */
	private static final String BAD_ANDROID_ID = "9774d56d682e549c";

	private static String openUDID;
	private static boolean initialized;

	private OpenUDID_manager() {
	}

	public static synchronized void sync(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String id = prefs.getString(PREF_KEY, null);
		if (id == null) {
			id = generateOpenUDID(context);
			prefs.edit().putString(PREF_KEY, id).apply();
		}
		openUDID = id;
		initialized = true;
	}

	private static String generateOpenUDID(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (androidId != null && !androidId.equals(BAD_ANDROID_ID) && androidId.length() >= 15) return androidId;
		return Long.toHexString(new SecureRandom().nextLong());
	}

	public static synchronized boolean isInitialized() {
		return initialized;
	}

	/** Null until sync has run. */
	public static synchronized String getOpenUDID() {
		return openUDID;
	}
}
