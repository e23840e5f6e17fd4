/*
 * Receives Google Play Billing product-detail results. For each returned product it copies the
 * title, description, price and details object into the matching NativeStoreProduct found through
 * NativeStore.FindProduct. One-time products take their formatted price directly. Subscriptions
 * take the first offer's token and the price of its last pricing phase. When NativeStore reports
 * all product queries complete and its createResult is still -1, the result becomes 0.
 */
package com.solvelix.wordchums;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.UnfetchedProduct;

import java.util.List;

class NativeProductDetailsResponseListener implements ProductDetailsResponseListener
{
	@Override
	public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult)
	{
		// Set before the response-code check, so a failed query still counts as complete for
		// IsComplete.
		completed = true;
		int iResult = billingResult.getResponseCode();
		if (iResult != BillingClient.BillingResponseCode.OK)
		{
			NativeLogger.Log("NativeStore", "onProductDetailsResponse failed with responseCode = " + iResult);
			return;
		}

		for (ProductDetails pProductDetails : queryProductDetailsResult.getProductDetailsList())
		{
			NativeStoreProduct pNativeProduct = NativeStore.FindProduct(pProductDetails.getProductId());
			if (pNativeProduct == null)
			{
				NativeLogger.Log("NativeStore", "onProductDetailsResponse details can't find " + pProductDetails.getProductId());
				continue;
			}

			NativeLogger.Log("NativeStore", "onProductDetailsResponse details = " + pProductDetails.toString());

			String sName = pProductDetails.getTitle();
			// Drops a trailing " (...)" suffix, so "Coins (My Game)" becomes "Coins"; a title
			// ending in ")" without " (" is kept whole.
			if (sName.endsWith(")"))
			{
				int iTrunc = sName.lastIndexOf(" (");
				if (iTrunc != -1)
				{
					sName = sName.substring(0, iTrunc);
				}
			}

			// valid is set only for products the query returned; other products keep their current
			// value.
			pNativeProduct.valid = true;
			pNativeProduct.title = sName;
			pNativeProduct.description = pProductDetails.getDescription();
			pNativeProduct.productDetails = pProductDetails;

			ProductDetails.OneTimePurchaseOfferDetails pOneTimePurchaseOfferDetails = pProductDetails.getOneTimePurchaseOfferDetails();
			if (pOneTimePurchaseOfferDetails != null)
			{
				pNativeProduct.price = pOneTimePurchaseOfferDetails.getFormattedPrice();
			}
			else
			{
				List<ProductDetails.SubscriptionOfferDetails> pSubscriptionOfferDetailsList = pProductDetails.getSubscriptionOfferDetails();
				if (pSubscriptionOfferDetailsList != null &&
					pSubscriptionOfferDetailsList.isEmpty() == false)
				{
					ProductDetails.SubscriptionOfferDetails pSubscriptionOfferDetails = pSubscriptionOfferDetailsList.get(0);
					pNativeProduct.offerToken = pSubscriptionOfferDetails.getOfferToken();

					ProductDetails.PricingPhases pPricingPhases = pSubscriptionOfferDetails.getPricingPhases();
					List<ProductDetails.PricingPhase> pPricingPhaseList = pPricingPhases.getPricingPhaseList();
					if (pPricingPhaseList != null &&
						pPricingPhaseList.isEmpty() == false)
					{
						// Pricing phases are listed in order, so the last one is the price that
						// applies after any introductory phases.
						ProductDetails.PricingPhase pPricingPhase = pPricingPhaseList.get(pPricingPhaseList.size() - 1);
						pNativeProduct.price = pPricingPhase.getFormattedPrice();
					}
				}
			}
		}

		// Products Play could not fetch are only logged, and their NativeStoreProduct is left
		// untouched.
		List<UnfetchedProduct> pUnfetchedProductList = queryProductDetailsResult.getUnfetchedProductList();
		for (UnfetchedProduct pUnfetchedProduct : pUnfetchedProductList)
		{
			NativeLogger.Log("NativeStore", "onProductDetailsResponse unfetched product = " + pUnfetchedProduct.toString());
		}

		// Only the first completion moves createResult from -1 to 0; any other value is left
		// alone.
		if (NativeStore.IsProductQueryComplete() == true &&
			NativeStore.createResult == -1)
		{
			NativeStore.createResult = 0;
		}
	}

	public boolean IsComplete()
	{
		return completed;
	}

	/**
	 * False until the first callback and true afterwards; this class never resets it.
	 */
	public boolean completed;
}
