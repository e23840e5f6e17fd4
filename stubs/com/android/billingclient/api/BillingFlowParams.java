// Stand-in for Google Play Billing's com.android.billingclient.api.BillingFlowParams: what a
// purchase flow is launched for.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
	private BillingFlowParams(List<ProductDetailsParams> productDetailsParamsList, String obfuscatedAccountId) {
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {
		private List<ProductDetailsParams> productDetailsParamsList;
		private String obfuscatedAccountId;

		private Builder() {
		}

		public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
			this.productDetailsParamsList = new ArrayList<ProductDetailsParams>(productDetailsParamsList);
			return this;
		}

		public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
			this.obfuscatedAccountId = obfuscatedAccountId;
			return this;
		}

		public BillingFlowParams build() {
			if (productDetailsParamsList == null || productDetailsParamsList.isEmpty())
				throw new IllegalArgumentException("Details of the products must be provided.");
			return new BillingFlowParams(productDetailsParamsList, obfuscatedAccountId);
		}
	}

	public static final class ProductDetailsParams {
		private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static final class Builder {
			private ProductDetails productDetails;
			private String offerToken;

			private Builder() {
			}

			public Builder setProductDetails(ProductDetails productDetails) {
				this.productDetails = productDetails;
				return this;
			}

			public Builder setOfferToken(String offerToken) {
				this.offerToken = offerToken;
				return this;
			}

			/**
			 * Only the null check is made here; Play Billing also requires an offer token when the
			 * product is a subscription.
			 */
			public ProductDetailsParams build() {
				if (productDetails == null)
					throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
				return new ProductDetailsParams(productDetails, offerToken);
			}
		}
	}
}
