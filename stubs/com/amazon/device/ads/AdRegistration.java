// Stand-in for Amazon Publisher Services' com.amazon.device.ads.AdRegistration (DTB/TAM set-up):
// takes the settings and drops them; there is no bidding service behind it.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
	private static AdRegistration instance;

	private AdRegistration(String appKey) {
	}

	public static synchronized AdRegistration getInstance(String appKey, Context context) {
		if (instance == null) instance = new AdRegistration(appKey);
		return instance;
	}

	public static void enableTesting(boolean value) {
	}

	public static void enableLogging(boolean value) {
	}

	public static void setMRAIDSupportedVersions(String[] versions) {
	}

	public static void setMRAIDPolicy(MRAIDPolicy policy) {
	}
}
