/*
 * Connects the game's polling layer to Google Play Billing. Static methods start asynchronous work
 * and set integer result flags that callers read back through the matching *Result methods: -1
 * means running, 0 success and 1 failure or idle. Create builds the shared client and, once setup
 * finishes, queries product details and existing purchases. Each purchase reported with state
 * PURCHASED becomes a Transaction in pendingTransactions. The caller drains that queue with
 * Transactions, then GetTransactionId to select the head, then the other getters, then
 * FinishTransaction. A product granted through GiveProduct's dialog is held in pendingGiveProduct,
 * and while it is set it takes precedence over the queue in every getter and in FinishTransaction.
 */
package com.solvelix.wordchums;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The single instance built in Create is registered as the listener for purchase updates,
 * consumes, acknowledgements and purchase queries, so every billing callback lands in this class
 * and writes the shared static state.
 */
class NativeStore extends ActivityDelegate implements PurchasesUpdatedListener, 
                                                    ConsumeResponseListener, AcknowledgePurchaseResponseListener,
                                                    PurchasesResponseListener {

    /**
     * Only logs failures. FinishTransaction has already marked the product owned before it
     * acknowledges, so a failed acknowledgement leaves that flag set.
     */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        final int response = billingResult.getResponseCode();
        if (response != BillingClient.BillingResponseCode.OK) {
            NativeLogger.Log("NativeStore", "onAcknowledgePurchaseResponse failed with responseCode = " + response);
        }
    }
    
    @Override
    public void onConsumeResponse(BillingResult billingResult, String outToken) {
        final int response = billingResult.getResponseCode();
        NativeLogger.Log("NativeStore", "onConsumeResponse response = " + response);
        // The buy result changes only while it is still -1. FinishTransaction normally resolves it
        // right after it issues consumeAsync, so this callback matters only when nothing else has
        // resolved the result yet.
        if (buyProductResult == -1) {
            if (response == BillingClient.BillingResponseCode.OK)
                buyProductResult = 0;
            else
                buyProductResult = 1;
        }
    }
    
    /**
     * A parsed snapshot of one Play purchase: its raw JSON, its signature and the fields read from
     * the JSON, linked to the matching NativeStoreProduct.
     */
    static class Transaction
    {
        String purchaseData = "";
        String dataSignature = "";
        String productId = "";
        String purchaseToken = "";
        String orderId = "";
        long purchaseTime = 0;
        int purchaseState;
        
        NativeStoreProduct product = null;
        
        boolean historical = false;
        boolean isFreeTrial = false;
        boolean isFreeTrialRun = true;
        boolean isAcknowledged = false;

        /**
         * A null input becomes an empty string. A key missing from the JSON keeps its default. A
         * JSONException is swallowed and leaves whatever fields were filled before it, and IsValid
         * then rejects the object if the token or product id is still empty.
         */
        public Transaction (String inPurchaseData, String inDataSignature, boolean inHistorical)
        {
            if (inPurchaseData != null)
                purchaseData = inPurchaseData;
            if (inDataSignature != null)
                dataSignature = inDataSignature;
            
            NativeLogger.Log("NativeStore", "purchaseData = " + inPurchaseData);
            if (!purchaseData.isEmpty()) {
                try {
                    // The historical flag is stored only when there is data to parse, so a
                    // transaction with empty purchase data always reports false.
                    historical = inHistorical;
                    
                    JSONObject json = new JSONObject(purchaseData);
                    
                    if (json.has("purchaseToken") && !json.isNull("purchaseToken")) {
                        purchaseToken = json.getString("purchaseToken");
                    }
                    if (json.has("orderId") && !json.isNull("orderId")) {
                        orderId = json.getString("orderId");
                    }
                    if (json.has("productId") && !json.isNull("productId")) {
                        productId = json.getString("productId");
                    }
                    if (json.has("purchaseTime")) {
                        purchaseTime = json.getLong("purchaseTime");
                    }
                    if (json.has("acknowledged")) {
                        isAcknowledged = json.getBoolean("acknowledged");
                    }
                    if (json.has("purchaseState")) {
                        // The value is read as a long and narrowed to int.
                        purchaseState = (int)json.getLong("purchaseState");
                    }
                    
                    if (!productId.isEmpty()) {
                        // This requires NativeStore.products to be set already by Create or
                        // ResetProducts. An id that matches no product leaves product null, which
                        // makes IsValid return false.
                        product = FindProduct(productId);
                    }
                } catch (JSONException e) {
                }
            }
        }
        
        public int GetPurchaseState() {
            return purchaseState;
        }
        
        public boolean IsAcknowledged() {
            return isAcknowledged;
        }
        
        public boolean IsFreeTrial() {
            return isFreeTrial;
        }
        
        public boolean IsFreeTrialRun() {
            return isFreeTrialRun;
        }
        
        public boolean IsHistorical() {
            return historical;
        }
        
        /**
         * Queuing requires a known product, data, a signature, a product id and a purchase token.
         * If any one of these is missing, AddPendingTransaction drops the purchase.
         */
        public boolean IsValid() {
            if (product == null)
                return false;
            if (purchaseData.isEmpty())
                return false;
            if (dataSignature.isEmpty())
                return false;
            if (productId.isEmpty())
                return false;
            if (purchaseToken.isEmpty())
                return false;
            return true;
        }
        
        public NativeStoreProduct Product() {
            return product;
        }

        public String ProductId() {
            return productId;
        }

        public long PurchaseTime() {
            return purchaseTime;
        }

        public String PurchaseToken() {
            return purchaseToken;
        }

        /**
         * Each part is prefixed with its length so that a reader can split the string even when
         * the parts contain "|" or ":". For example, signature "abc" and data "{}" give
         * "GP|3:abc|2:{}".
         */
        public String Receipt() {
            return "GP|" + dataSignature.length() + ":" + dataSignature + "|" + purchaseData.length() + ":" + purchaseData;
        }

        /**
         * The token and the order id are concatenated with no separator, and an absent order id
         * contributes an empty string.
         */
        public String TransactionId() {
            return purchaseToken + orderId;
        }
    }

    static NativeStore instance = null;
    static BillingClient billingClient = null;
    /**
     * Each of these flags starts at 1, is set to -1 when its operation starts and is resolved to 0
     * or 1 by a callback or by FinishTransaction.
     */
    public static int createResult = 1;
    static int queryProductsResult = 1;
    static int buyProductResult = 1;
    static int getOwnedProductsResult = 1;
    static int giveProductResult = 1;
    static String analyticsId = "";
    
    static NativeStoreProduct[] products;
    /**
     * Holds valid purchases waiting to be handled. pendingTransaction refers to the element
     * currently being handled and is removed from this list in FinishTransaction.
     */
    static ArrayList<Transaction> pendingTransactions = new ArrayList<Transaction>();
    static Transaction pendingTransaction = null;
    /**
     * Set only when the user presses BUY in GiveProduct's dialog, and cleared in
     * FinishTransaction.
     */
    static NativeStoreProduct pendingGiveProduct = null;
    
    /**
     * There is one listener per product type, and IsProductQueryComplete waits for both of them.
     */
    static NativeProductDetailsResponseListener inappListener = new NativeProductDetailsResponseListener();
    static NativeProductDetailsResponseListener subsListener = new NativeProductDetailsResponseListener();

    /**
     * Skipped when the purchase JSON already says acknowledged. The response goes to
     * onAcknowledgePurchaseResponse through instance.
     */
    public static void AcknowledgePurchase(Transaction transaction) {
        if (!transaction.IsAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(transaction.PurchaseToken()).build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, instance);
        }
    }
    
    /**
     * Purchases delivered by Play are queued as not historical.
     */
    static boolean AddPendingTransaction(Purchase purchase) {
        return AddPendingTransaction(purchase.getOriginalJson(), purchase.getSignature(), false);
    }
    
    /**
     * A null product fails at once. Otherwise the result stays -1 until onPurchasesUpdated reports
     * a failure or FinishTransaction resolves it. An exception here, for example from product
     * details that were never loaded, is only logged, and the result stays at -1.
     */
    public static void BuyProduct(NativeStoreProduct product)
    {
        if (product == null) {
            buyProductResult = 1;
            return;
        }
        
        buyProductResult = -1;
        
        try {
            NativeLogger.Log("NativeStore", "Buying product " + product.identifier);
            
            final ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<BillingFlowParams.ProductDetailsParams>();
            BillingFlowParams.ProductDetailsParams.Builder param = null;
            
            param = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product.productDetails);
            
            // An empty or null offer token is left off the request.
            if (product.offerToken != null && !product.offerToken.isEmpty())
                param.setOfferToken(product.offerToken);
    
            productDetailsParamsList.add(param.build());
    
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).setObfuscatedAccountId(analyticsId);
    
            billingClient.launchBillingFlow(BBAndroidGame.AndroidGame().GetActivity(), builder.build());
        } catch (Exception e) {
            NativeLogger.Log("NativeStore", "BuyProduct exception");
        }
    }
    
    public static int BuyProductResult() {
        return buyProductResult;
    }
    
    /**
     * This must run before any other call, because it stores the product array and the billing
     * client that the other methods use. It sets createResult to -1 while the connection starts.
     */
    public static void Create(NativeStoreProduct[] inProducts)
    {
        NativeStore.products = inProducts;
        createResult = -1;

        instance = new NativeStore();

        Activity activity = BBAndroidGame.AndroidGame().GetActivity();
        NativeLogger.Log("NativeStore", "Create");
        
        // With pending one-time purchases enabled, such purchases can arrive in a non-PURCHASED
        // state. The state checks in both purchase callbacks filter them out.
        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases(pendingPurchasesParams).setListener(instance).build();
        billingClient.startConnection(new BillingClientStateListener() {
                public void onBillingServiceDisconnected() {
                    NativeLogger.Log("NativeStore", "Create onBillingServiceDisconnected");
                }
                // Both queries run whatever response code setup returned. Each one returns at once
                // if the client is not ready.
                public void onBillingSetupFinished(BillingResult billingResult) {
                    NativeLogger.Log("NativeStore", "Create onBillingSetupFinished " + billingResult.getDebugMessage());
                    QueryProductDetails();
                    QueryPurchasesOnSetup();
                }
            }
        );
    }
    
    public static int CreateResult() {
        return createResult;
    }
    
    public static void Destroy()
    {
        instance = null;
    }

    /**
     * Runs a linear search on exact identifier equality and returns null when nothing matches.
     * products must not be null.
     */
    public static NativeStoreProduct FindProduct(String productId)
    {
        for (int i = 0; i < products.length; i++) {
            if (productId.equals(products[i].identifier)) {
                return products[i];
            }
        }
        return null;
    }
    
    /**
     * Resolves the item that the getters currently describe. A granted product is handled first
     * and returns early. Otherwise the method works on pendingTransaction, which only
     * GetTransactionId selects, so GetTransactionId must be called before this or nothing happens.
     */
    public static void FinishTransaction(boolean success, boolean ignoreConsume)
    {
        if (pendingGiveProduct != null) {
            if (giveProductResult == -1) {
                if (success) {
                    giveProductResult = 0;
                    // Only types 2 and 3 are marked owned on a grant, while type 1 is not.
                    if (pendingGiveProduct.type == 2 ||
                        pendingGiveProduct.type == 3) {
                        pendingGiveProduct.owned = true;
                    }
                } else {
                    giveProductResult = 1;
                }
                NativeLogger.Log("NativeStore", "FinishTransaction giveProductResult = " + giveProductResult);
            }
            pendingGiveProduct = null;
            return;
        }
        
        if (pendingTransaction != null) {
            NativeStoreProduct product = pendingTransaction.Product();
            
            // IsValid guaranteed a non-null product when the transaction was queued.
            NativeLogger.Log("NativeStore", "FinishTransaction " + product.type + " " + product.identifier);
            
            // A type 1 purchase is consumed unless the caller asks to skip it, and the consume
            // result arrives in onConsumeResponse.
            if (product.type == 1) {
                if (!ignoreConsume) {
                    NativeLogger.Log("NativeStore", "FinishTransaction new ConsumeProductThread " + pendingTransaction.TransactionId());
                    ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(pendingTransaction.PurchaseToken()).build();
                    billingClient.consumeAsync(consumeParams, instance);
                }
            } else if (product.type == 3) {
                // A queried subscription only refreshes its first purchase time and trial status.
                // It is not marked owned or acknowledged here.
                if (pendingTransaction.IsHistorical()) {
                    NativeLogger.Log("NativeStore", "FinishTransaction historical setting subscription first purchaseTime " + product.sku);
                    // a historical (queried) subscription records its purchase time as the first purchase time
                    product.firstPurchaseTime = (int)(pendingTransaction.PurchaseTime()/1000);
                    NativeLogger.Log("NativeStore", "FinishTransaction historical setting subscription first purchaseTime " + product.firstPurchaseTime);
                    product.UpdateFreeRunStatus();
                } else if (success) {
                    NativeLogger.Log("NativeStore", "FinishTransaction setting subscription owned " + product.sku);
                    product.owned = true;
                    // The millisecond purchase time is divided into int seconds, and
                    // firstPurchaseTime is reset to this purchase.
                    product.purchaseTime = product.firstPurchaseTime = (int)(pendingTransaction.PurchaseTime()/1000);
                    
                    AcknowledgePurchase(pendingTransaction);
                }
                // Built on both branches and even on failure, for example token "abc" with first
                // time 100 gives "abc_100_".
                product.subscriptionId = pendingTransaction.PurchaseToken() + "_" + product.firstPurchaseTime + "_";
            } else if (product.type == 2) {
                if (success) {
                    NativeLogger.Log("NativeStore", "FinishTransaction setting product owned " + product.sku);
                    product.owned = true;
                    product.purchaseTime = (int)(pendingTransaction.PurchaseTime()/1000);
                    
                    AcknowledgePurchase(pendingTransaction);
                }
            }
        
            // The transaction leaves the queue whether success is true or false, so a failed one
            // is not offered again until a later purchase query adds it back.
            product.transactionId = pendingTransaction.TransactionId();
            product.purchaseToken = pendingTransaction.PurchaseToken();
            pendingTransactions.remove(pendingTransaction);
            pendingTransaction = null;
            
            // Resolves the buy result only when a purchase flow is still waiting on it.
            if (buyProductResult == -1) {
                if (success) {
                    buyProductResult = 0;
                } else {
                    buyProductResult = 1;
                }
                NativeLogger.Log("NativeStore", "FinishTransaction buyProductResult = " + buyProductResult);
            }
        }
    }
    
    /**
     * Reports success at once, because owned purchases reach the caller through the transaction
     * queue instead.
     */
    public static void GetOwnedProducts()
    {
        getOwnedProductsResult = 0;
    }
    
    public static int GetOwnedProductsResult()
    {
        return getOwnedProductsResult;
    }

    /**
     * Divides by 100 and formats the result in the device locale's currency. For example, 12345
     * becomes 123.45, which is "$123.45" in a US locale.
     */
    public static String GetPrice(int inMilliCents)
    {
        double cents = inMilliCents / 100.0;
        NumberFormat format = NumberFormat.getCurrencyInstance();
        String price = format.format(cents);
        return price;
    }
    
    /**
     * Returns an empty token for a granted product, and also when no transaction is selected.
     */
    public static String GetPurchaseToken()
    {
        if (pendingGiveProduct != null) return "";
        if (pendingTransaction != null) return pendingTransaction.PurchaseToken();
        return "";
    }

    /**
     * The only place that moves the queue's head into pendingTransaction. It keeps returning the
     * same id until FinishTransaction clears the selection. A granted product reports "x".
     */
    public static String GetTransactionId()
    {
        if (pendingGiveProduct != null) return "x";
        if (pendingTransaction == null && pendingTransactions.size() > 0) {
            pendingTransaction = pendingTransactions.get(0);
        }
        if (pendingTransaction != null) {
            return pendingTransaction.TransactionId();
        }
        return "";
    }

    public static boolean GetTransactionIsHistorical()
    {
        if (pendingGiveProduct != null) return false;
        if (pendingTransaction != null) return pendingTransaction.IsHistorical();
        return false;
    }
    
    public static String GetTransactionProductId()
    {
        if (pendingGiveProduct != null) return pendingGiveProduct.identifier;
        if (pendingTransaction != null) return pendingTransaction.ProductId();
        return "";
    }
    
    public static String GetTransactionReceipt()
    {
        if (pendingGiveProduct != null) return "x";
        if (pendingTransaction != null) return pendingTransaction.Receipt();
        return "";
    }
    
    /**
     * Shows a confirmation dialog on the UI thread. BUY does not resolve the result itself.
     * Instead it sets pendingGiveProduct, so Transactions returns true and the next
     * FinishTransaction sets giveProductResult. Cancel, or dismissing the dialog with back, sets
     * the result to 1.
     */
    public static void GiveProduct(final NativeStoreProduct p)
    {
        giveProductResult = -1;
        
        BBAndroidGame.AndroidGame().GetActivity().runOnUiThread(new Runnable() {
            public void run()
            {
                final AlertDialog alertDialog = new AlertDialog.Builder(BBAndroidGame.AndroidGame().GetActivity()).create();
                alertDialog.setTitle(p.title + "  " + p.price);
                alertDialog.setMessage("Google Play");

                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "BUY", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        pendingGiveProduct = p;
                        // A granted product starts with no purchase time.
                        pendingGiveProduct.purchaseTime = 0;
                        dialog.dismiss();
                    }
                });

                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        giveProductResult = 1;
                        dialog.dismiss();
                    }
                });

                alertDialog.setIcon(R.drawable.icon);
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    public void onCancel(DialogInterface dialog)
                    {
                        giveProductResult = 1;
                    }
                });
                alertDialog.show();
            }
        });
    }
    
    public static int GiveProductResult()
    {
        return giveProductResult;
    }

    /**
     * True only after both the in-app and the subscription detail listeners have finished,
     * including a list that was skipped because it was empty.
     */
    public static boolean IsProductQueryComplete()
    {
        return inappListener.IsComplete() && subsListener.IsComplete();
    }

    /**
     * Only purchases in state PURCHASED are queued. An invalid one fails the buy.
     * ITEM_ALREADY_OWNED fails the buy even after queuing, and any other code, such as a user
     * cancel, fails it too. An OK response with a null list leaves the result unchanged.
     */
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        final int response = billingResult.getResponseCode();
        NativeLogger.Log("NativeStore", "onPurchasesUpdated response = " + response);
        if (response == BillingClient.BillingResponseCode.OK || response == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        NativeLogger.Log("NativeStore", "onPurchasesUpdated purchase = " + purchase.toString());
                        if (!AddPendingTransaction(purchase)) {
                            buyProductResult = 1;
                        }
                    }
                }
            }
            if (response == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                buyProductResult = 1;
            }
        } else {
            buyProductResult = 1;
        }
    }
    
    /**
     * Splits the products into subscription (type 3) and in-app requests. An empty list marks its
     * listener complete without making a call, so IsProductQueryComplete can still become true.
     * When the client is not ready, neither listener is marked.
     */
    public static void QueryProductDetails() {
        
        if (billingClient == null || !billingClient.isReady()) {
            return;
        }
        
        NativeLogger.Log("NativeStore", "QueryProductDetails");
        
        final ArrayList<QueryProductDetailsParams.Product> inappProducts = new ArrayList<QueryProductDetailsParams.Product>();
        final ArrayList<QueryProductDetailsParams.Product> subsProducts = new ArrayList<QueryProductDetailsParams.Product>();
        for (NativeStoreProduct product : products) {
            if (product.type == 3) {
                subsProducts.add(QueryProductDetailsParams.Product.newBuilder().setProductId(product.identifier).setProductType(BillingClient.ProductType.SUBS).build());
            } else {
                inappProducts.add(QueryProductDetailsParams.Product.newBuilder().setProductId(product.identifier).setProductType(BillingClient.ProductType.INAPP).build());
            }
        }
        
        if (!inappProducts.isEmpty()) {
            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(inappProducts).build();
            billingClient.queryProductDetailsAsync(queryProductDetailsParams, inappListener);
        } else {
            inappListener.completed = true;
        }

        if (!subsProducts.isEmpty()) {
            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(subsProducts).build();
            billingClient.queryProductDetailsAsync(queryProductDetailsParams, subsListener);
        } else {
            subsListener.completed = true;
        }
    }
    
    /**
     * Does nothing while Create or an earlier query is still at -1. The result goes back to 0 in
     * onQueryPurchasesResponse, which runs when the first of the two purchase queries answers.
     */
    public static void QueryProducts()
    {
        if (createResult == -1 ||
            queryProductsResult == -1) {
            return;
        }
        
        queryProductsResult = -1;

        QueryProductDetails();
        QueryPurchases();
    }

    public static int QueryProductsResult()
    {
        return queryProductsResult;
    }
    
    /**
     * Sends both queries to onQueryPurchasesResponse, and those purchases are queued as not
     * historical.
     */
    private static void QueryPurchases()
    {
        if (billingClient == null || !billingClient.isReady()) {
            return;
        }
        
        NativeLogger.Log("NativeStore", "QueryPurchases");

        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), instance);
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), instance);
    }
    
    /**
     * There is no check for a token that is already queued, so a purchase reported twice, for
     * example by Resume and by a purchase update, is queued twice.
     */
    static boolean AddPendingTransaction(String purchaseData, String dataSignature, boolean historical)
    {
        Transaction t = new Transaction(purchaseData, dataSignature, historical);
        if (!t.IsValid())
            return false;
        
        pendingTransactions.add(t);
        return true;
    }
    
    public static void RefreshReceipt()
    {
    }

    /**
     * Transactions already queued keep their references to products from the earlier array.
     */
    public static void ResetProducts(NativeStoreProduct[] inProducts)
    {
        NativeStore.products = inProducts;
    }

    /**
     * Queries purchases again, which queues every currently owned purchase once more.
     */
    public static void Resume()
    {
        QueryPurchases();
    }

    public static void SetAnalyticsId(String inId)
    {
        analyticsId = inId;
    }

    public static void SetUserId(String inId)
    {
    }

    public static void Suspend()
    {
    }

    /**
     * True while a granted product or any queued purchase still waits for FinishTransaction.
     */
    public static boolean Transactions()
    {
        if (pendingGiveProduct != null)
            return true;
        return pendingTransactions.size() > 0;
    }
    
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // Marks the query done before looking at the response code, so a failed query also reports
        // 0.
        queryProductsResult = 0;
        
        final int response = billingResult.getResponseCode();
        if (response != BillingClient.BillingResponseCode.OK) {
            NativeLogger.Log("NativeStore", "onQueryPurchasesResponse failed with responseCode = " + response);
        } else {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    NativeLogger.Log("NativeStore", "onQueryPurchasesResponse purchase " + purchase.toString());
                    if (AddPendingTransaction(purchase)) {
                        NativeLogger.Log("NativeStore", "CreateStoreThread AddPendingTransaction success ");
                    } else {
                        NativeLogger.Log("NativeStore", "CreateStoreThread AddPendingTransaction failed ");
                    }
                } else {
                    // Any purchase not in state PURCHASED, such as a pending one, marks the buy as
                    // failed.
                    buyProductResult = 1;
                }
            }
        }
    }

    /**
     * Called from the setup callback in Create.
     */
    static void QueryPurchasesOnSetup()
    {
        QueryPurchases();
    }

}
