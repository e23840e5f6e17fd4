// Stand-in for AppLovin's com.applovin.sdk.AppLovinAdSize: the standard banner size in dp.
package com.applovin.sdk;

public class AppLovinAdSize {
	public static final AppLovinAdSize BANNER = new AppLovinAdSize(50);

	private final int height;

	private AppLovinAdSize(int height) {
		this.height = height;
	}

	public int getHeight() {
		return height;
	}
}
