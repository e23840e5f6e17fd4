// Stand-in for the Adjust SDK v5 com.adjust.sdk.AdjustEvent: an event token with optional revenue.
package com.adjust.sdk;

public class AdjustEvent {
	public AdjustEvent(String eventToken) {
	}

	public void setRevenue(double revenue, String currency) {
	}

	public void setDeduplicationId(String deduplicationId) {
	}
}
