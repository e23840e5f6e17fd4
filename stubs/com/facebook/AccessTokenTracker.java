// Stand-in for the Facebook SDK's com.facebook.AccessTokenTracker (only stopTracking is used; the stand-in never
// tracks anything).
package com.facebook;

public abstract class AccessTokenTracker {
	public void stopTracking() {
	}
}
