// Stand-in for Amazon Publisher Services' com.amazon.device.ads.AdRegistration (DTB/TAM set-up):
// keeps the settings; there is no bidding service behind it.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
	private static AdRegistration instance;
	private static boolean testing;
	private static boolean logging;
	private static String[] mraidSupportedVersions;
	private static MRAIDPolicy mraidPolicy;
	private final String appKey;

	private AdRegistration(String appKey) {
		this.appKey = appKey;
	}

	public static synchronized AdRegistration getInstance(String appKey, Context context) {
		if (instance == null) instance = new AdRegistration(appKey);
		return instance;
	}

	public static void enableTesting(boolean value) {
		testing = value;
	}

	public static void enableLogging(boolean value) {
		logging = value;
	}

	public static void setMRAIDSupportedVersions(String[] versions) {
		mraidSupportedVersions = versions;
	}

	public static void setMRAIDPolicy(MRAIDPolicy policy) {
		mraidPolicy = policy;
	}
}
