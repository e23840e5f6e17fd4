package com.solvelix.wordchums;

class Adjust{
	public static int adjustOnAttributionChanged( String trackerName, String trackerToken, String network, String campaign, String adgroup, String creative, String clickLabel, boolean isInitialised ){
		// Calls made before initialisation are dropped, not queued; returns 0 either way.
		if( isInitialised ) AdjustSdk.onAttributionChanged( trackerName, trackerToken, network, campaign, adgroup, creative, clickLabel, isInitialised );
		return 0;
	}
}
