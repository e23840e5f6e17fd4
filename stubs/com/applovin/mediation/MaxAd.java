// Stand-in for AppLovin's com.applovin.mediation.MaxAd: a loaded ad as the listeners see it.
package com.applovin.mediation;

public interface MaxAd {
	String getAdUnitId();

	String getCreativeId();

	String getNetworkName();

	String getPlacement();

	double getRevenue();

	MaxAdFormat getFormat();
}
