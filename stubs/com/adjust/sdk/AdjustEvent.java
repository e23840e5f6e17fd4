// Stand-in for the Adjust SDK v5 com.adjust.sdk.AdjustEvent: an event token with optional revenue.
package com.adjust.sdk;

public class AdjustEvent {
	private final String eventToken;
	private Double revenue;
	private String currency;
	private String deduplicationId;

	public AdjustEvent(String eventToken) {
		this.eventToken = eventToken;
	}

	public void setRevenue(double revenue, String currency) {
		this.revenue = revenue;
		this.currency = currency;
	}

	public void setDeduplicationId(String deduplicationId) {
		this.deduplicationId = deduplicationId;
	}
}
