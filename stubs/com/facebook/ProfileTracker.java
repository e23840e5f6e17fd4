// Stand-in for the Facebook SDK's com.facebook.ProfileTracker (only stopTracking is used; the stand-in never
// tracks anything).
package com.facebook;

public abstract class ProfileTracker {
	public void stopTracking() {
	}
}
