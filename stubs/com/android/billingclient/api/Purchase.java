// Stand-in for Google Play Billing's com.android.billingclient.api.Purchase: a purchase as its
// original JSON and signature. The stand-in's store takes no payment, so it never makes one.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
	private final String originalJson;
	private final String signature;
	private final JSONObject parsedJson;

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		this.originalJson = jsonPurchaseInfo;
		this.signature = signature;
		this.parsedJson = new JSONObject(jsonPurchaseInfo);
	}

	public @interface PurchaseState {
		int PURCHASED = 1;
		int PENDING = 2;
	}

	/** The JSON's purchaseState 4 is a pending purchase; any other is purchased. */
	public int getPurchaseState() {
		return parsedJson.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public String getSignature() {
		return signature;
	}

	@Override
	public String toString() {
		return "Purchase. Json: " + originalJson;
	}
}
