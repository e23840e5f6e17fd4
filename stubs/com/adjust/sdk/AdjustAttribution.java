// Stand-in for the Adjust SDK's com.adjust.sdk.AdjustAttribution: the attribution fields the
// listener reads.
package com.adjust.sdk;

public class AdjustAttribution {
	public String trackerToken;
	public String trackerName;
	public String network;
	public String campaign;
	public String adgroup;
	public String creative;
	public String clickLabel;
}
