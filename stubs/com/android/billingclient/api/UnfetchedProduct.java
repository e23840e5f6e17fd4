// Stand-in for Google Play Billing's com.android.billingclient.api.UnfetchedProduct (Billing 8): a
// product a details query could not fetch.
package com.android.billingclient.api;

public final class UnfetchedProduct {
	private final String productId;
	private final String productType;

	UnfetchedProduct(String productId, String productType) {
		this.productId = productId;
		this.productType = productType;
	}

	@Override
	public String toString() {
		return "UnfetchedProduct{productId='" + productId + "', productType='" + productType + "'}";
	}
}
