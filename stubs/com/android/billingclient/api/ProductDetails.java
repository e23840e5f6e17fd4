// Stand-in for Google Play Billing's com.android.billingclient.api.ProductDetails. The stand-in's
// store has no catalogue of its own: it answers each product the query asks for with its id and
// type, the id as its title, an empty description and no offers, so no price is reported and the
// caller keeps the price it already has.
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {
	private final String productId;
	private final String productType;
	private final String title;
	private final String description;
	private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
	private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

	ProductDetails(String productId, String productType, String title, String description,
			OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails, List<SubscriptionOfferDetails> subscriptionOfferDetails) {
		this.productId = productId;
		this.productType = productType;
		this.title = title;
		this.description = description;
		this.oneTimePurchaseOfferDetails = oneTimePurchaseOfferDetails;
		this.subscriptionOfferDetails = subscriptionOfferDetails;
	}

	public String getProductId() {
		return productId;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	/** Null when the product has no one-time offer (always, for subscriptions). */
	public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
		return oneTimePurchaseOfferDetails;
	}

	/** Null when the product has no subscription offers (always, for in-app products). */
	public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
		return subscriptionOfferDetails;
	}

	@Override
	public String toString() {
		return "ProductDetails{productId='" + productId + "', productType='" + productType + "', title='" + title
				+ "', description='" + description + "'}";
	}

	public static final class OneTimePurchaseOfferDetails {
		private final String formattedPrice;

		OneTimePurchaseOfferDetails(String formattedPrice) {
			this.formattedPrice = formattedPrice;
		}

		public String getFormattedPrice() {
			return formattedPrice;
		}
	}

	public static final class SubscriptionOfferDetails {
		private final String offerToken;
		private final PricingPhases pricingPhases;

		SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
			this.offerToken = offerToken;
			this.pricingPhases = pricingPhases;
		}

		public String getOfferToken() {
			return offerToken;
		}

		public PricingPhases getPricingPhases() {
			return pricingPhases;
		}
	}

	public static final class PricingPhases {
		private final List<PricingPhase> pricingPhaseList;

		PricingPhases(List<PricingPhase> pricingPhaseList) {
			this.pricingPhaseList = pricingPhaseList;
		}

		public List<PricingPhase> getPricingPhaseList() {
			return pricingPhaseList;
		}
	}

	public static final class PricingPhase {
		private final String formattedPrice;

		PricingPhase(String formattedPrice) {
			this.formattedPrice = formattedPrice;
		}

		public String getFormattedPrice() {
			return formattedPrice;
		}
	}
}
