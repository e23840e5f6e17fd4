// Stand-in for AppLovin's com.applovin.mediation.MaxAdFormat: the banner and leader formats.
package com.applovin.mediation;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
	public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 320, 50);
	public static final MaxAdFormat LEADER = new MaxAdFormat("LEADER", 728, 90);

	private final String displayName;
	private final int width;
	private final int height;

	private MaxAdFormat(String displayName, int width, int height) {
		this.displayName = displayName;
		this.width = width;
		this.height = height;
	}

	public String getDisplayName() {
		return displayName;
	}

	public AppLovinSdkUtils.Size getSize() {
		return new AppLovinSdkUtils.Size(width, height);
	}

	/** The full screen width in dp, at the format's height. */
	public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
		// Height stays at the format's fixed value, unlike MAX, which derives an adaptive height
		// from the width.
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		int widthDp = Math.round(metrics.widthPixels / metrics.density);
		return new AppLovinSdkUtils.Size(widthDp, height);
	}
}
