// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (Billing 7/8 API).
// The store answers every call on the main looper and takes no payment: the connection sets up,
// product queries answer each product asked for (see ProductDetails), purchase queries find no
// purchases, a purchase flow ends with the user cancelling, and consume or acknowledge find no
// owned item.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

	public @interface BillingResponseCode {
		int OK = 0;
		int USER_CANCELED = 1;
		int ITEM_ALREADY_OWNED = 7;
		int ITEM_NOT_OWNED = 8;
	}

	public @interface ProductType {
		String INAPP = "inapp";
		String SUBS = "subs";
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final PurchasesUpdatedListener purchasesUpdatedListener;
	private volatile boolean ready;

	private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
		this.purchasesUpdatedListener = purchasesUpdatedListener;
	}

	public static Builder newBuilder(Context context) {
		return new Builder(context);
	}

	public static final class Builder {
		private final Context context;
		private PendingPurchasesParams pendingPurchasesParams;
		private PurchasesUpdatedListener listener;

		private Builder(Context context) {
			this.context = context;
		}

		public Builder enablePendingPurchases(PendingPurchasesParams pendingPurchasesParams) {
			this.pendingPurchasesParams = pendingPurchasesParams;
			return this;
		}

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public BillingClient build() {
			if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
			if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
			if (pendingPurchasesParams == null) throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
			return new BillingClient(listener);
		}
	}

	private static BillingResult result(int code, String message) {
		return new BillingResult(code, message);
	}

	public boolean isReady() {
		return ready;
	}

	/**
	 * Always succeeds and never calls onBillingServiceDisconnected, whereas Play Billing can
	 * report a failed setup or a lost service.
	 */
	public void startConnection(final BillingClientStateListener listener) {
		handler.post(new Runnable() {
			public void run() {
				ready = true;
				listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
			}
		});
	}

	/** The flow starts (OK is returned); the user then leaves it without paying. */
	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		// No purchase screen opens and activity and params are ignored, where Play Billing shows
		// its own purchase UI.
		handler.post(new Runnable() {
			public void run() {
				purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled the purchase."), null);
			}
		});
		return result(BillingResponseCode.OK, "");
	}

	public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user."));
			}
		});
	}

	public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user."), params.purchaseToken);
			}
		});
	}

	public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
		final List<ProductDetails> found = new ArrayList<ProductDetails>();
		for (QueryProductDetailsParams.Product p : params.productList) {
			// Every id asked for is echoed back, even an unknown one, where Play Billing puts
			// products it cannot fetch in the unfetched list.
			found.add(new ProductDetails(p.productId, p.productType, p.productId, "", null, null));
		}
		handler.post(new Runnable() {
			public void run() {
				listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""),
						new QueryProductDetailsResult(Collections.unmodifiableList(found), Collections.<UnfetchedProduct>emptyList()));
			}
		});
	}

	public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), new ArrayList<Purchase>());
			}
		});
	}
}
