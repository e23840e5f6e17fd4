/*
 * Passes an attribution change on to c_Adjust only when isInitialised is true, and otherwise drops
 * it; it returns 0 either way.
 */
package com.solvelix.wordchums;

class bb_adjust{
	public static int g_AdjustOnAttributionChanged( String network, String campaign, String adgroup, String creative, String trackerName, String trackerToken, String clickLabel, boolean isInitialised ){
		if( isInitialised ) c_Adjust.m_OnAttributionChanged( network, campaign, adgroup, creative, trackerName, trackerToken, clickLabel, isInitialised );
		return 0;
	}
}
