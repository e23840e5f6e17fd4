/*
 * Handles a billing SKU details reply. For each SKU it finds the matching NativeStore product,
 * copies in the trimmed title, description, price and details, and marks the product valid. It
 * then sets NativeStore.createResult to 0 once the product query is complete and createResult is
 * still -1.
 */
package com.solvelix.wordchums;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

class NativeSkuDetailsResponseListener implements SkuDetailsResponseListener
{
	/**
	 * Set as soon as any reply arrives, failures included, so IsComplete reports that a reply came
	 * back, not that it succeeded.
	 */
	public boolean completed;

	public NativeSkuDetailsResponseListener()
	{
		completed = false;
	}

	public boolean IsComplete()
	{
		return completed;
	}

	@Override
	public void onSkuDetailsResponse( BillingResult billingResult, List<SkuDetails> skuDetailsList )
	{
		completed = true;

		final int responseCode = billingResult.getResponseCode();

		if( responseCode != BillingClient.BillingResponseCode.OK )
		{
			NativeLogger.Log("NativeStore", "onSkuDetailsResponse failed with responseCode = " + String.valueOf(responseCode) );
			// This early return also skips the createResult update, so a failed reply never sets
			// it.
			return;
		}

		for( final SkuDetails details : skuDetailsList )
		{
			final NativeStoreProduct product = NativeStore.FindProduct(details.getSku());

			if( product == null )
			{
				NativeLogger.Log("NativeStore", "onSkuDetailsResponse details can't find " + details.getSku() );
				// SKUs that have no registered product are skipped and leave no product changed.
				continue;
			}

			NativeLogger.Log("NativeStore", "onSkuDetailsResponse details = " + details.toString() );

			String title = details.getTitle();

			// Strip a trailing " (...)" suffix from the title.
			if( title.endsWith(")") == true )
			{
				// For example, "Gold Coins (Word Game)" becomes "Gold Coins". A title like
				// "Coins)" that has no " (" stays unchanged.
				int indexOfOpenParen = title.lastIndexOf(" (");

				if( indexOfOpenParen != -1 )
				{
					title = title.substring( 0, indexOfOpenParen );
				}
			}

			product.valid = true;
			product.title = title;
			product.description = details.getDescription();
			product.price = details.getPrice();
			product.skuDetails = details;
		}

		// Only -1 is replaced, so any other value already stored in createResult is kept.
		if( NativeStore.IsProductQueryComplete() == true &&
			NativeStore.createResult == -1 )
		{
			// We had a successful result.
			NativeStore.createResult = 0;
		}
	}
}
