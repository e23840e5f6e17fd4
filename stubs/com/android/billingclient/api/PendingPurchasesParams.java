// Stand-in for Google Play Billing's com.android.billingclient.api.PendingPurchasesParams.
package com.android.billingclient.api;

public final class PendingPurchasesParams {
	/**
	 * The flag is dropped here, while Play Billing keeps it.
	 */
	private PendingPurchasesParams(boolean oneTimeProducts) {
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {
		private boolean oneTimeProducts;

		private Builder() {
		}

		public Builder enableOneTimeProducts() {
			oneTimeProducts = true;
			return this;
		}

		public PendingPurchasesParams build() {
			return new PendingPurchasesParams(oneTimeProducts);
		}
	}
}
