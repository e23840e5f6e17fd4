// Stand-in for the Adjust SDK v5 com.adjust.sdk.AdjustAdRevenue: ad revenue from a mediation source.
package com.adjust.sdk;

public class AdjustAdRevenue {
	public AdjustAdRevenue(String source) {
	}

	public void setRevenue(Double revenue, String currency) {
	}

	public void setAdRevenueNetwork(String adRevenueNetwork) {
	}

	public void setAdRevenueUnit(String adRevenueUnit) {
	}

	public void setAdRevenuePlacement(String adRevenuePlacement) {
	}
}
