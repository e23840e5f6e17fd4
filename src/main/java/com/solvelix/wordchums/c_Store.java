/*
 * Runs in-app purchases against a native store through static state and a polling loop. Products
 * are registered with m_AddProduct and handed to NativeStore by m_Create. m_Update must then be
 * called repeatedly: it polls each pending native operation (create, product query, owned-products
 * lookup, purchase) and passes the results to handlers and event ids. When a verify endpoint is
 * set, each incoming transaction is posted to the server, and p_OnHttpRequestComplete on
 * m_instance parses the JSON reply, reports the validated purchase and finishes the transaction
 * with the store. A non-empty m_transactionId keeps transactions handled one at a time, and the
 * boolean flags stop operations of the same kind from overlapping.
 */
package com.solvelix.wordchums;

/**
 * Every member other than the constructor and the HTTP callback is static; an instance exists so
 * the HTTP layer has an object to call back.
 */
class c_Store implements c_IOnHttpRequestComplete
{
    /**
     * Set by m_Create and passed as the callback object to verification posts.
     */
    static c_Store m_instance;
    static NativeStoreProduct[] m_nativeProducts;
    /**
     * Every registered product, valid or not; the arrays and map below are derived from it.
     */
    static c_Stack81 m_products;
    /**
     * Filtered snapshots rebuilt by m_SetupProductLists from valid products; each rebuild replaces
     * the arrays, so a reference held from before keeps the old contents.
     */
    static c_StoreProduct[] m_allProducts;
    static c_StoreProduct[] m_consumableProducts;
    static c_StoreProduct[] m_permanentProducts;
    static c_StoreProduct[] m_subscriptionProducts;
    /**
     * Sku to product lookup used by m_GetProduct; m_SetupProductLists adds entries and no shown
     * code removes them.
     */
    static c_StringMap10 m_productMap;
    /**
     * Describes the transaction being handled; while m_transactionId is non-empty m_Update pulls
     * no new transaction, and all three are reset to empty once it is finished.
     */
    static String m_transactionId;
    static String m_transactionSku;
    static String m_transactionReceipt;
    /**
     * Transaction id captured while a buy is pending, passed to the buy handler so it can match
     * the purchase.
     */
    static String m_buyTransactionId;
    /**
     * Responses are routed by comparing the completed request with these by identity, and each is
     * set to null once its response is handled.
     */
    static c_HttpRequest m_transactionRequest;
    static c_HttpRequest m_productsRequest;
    static c_HttpRequest m_subscriptionOfferRequest;
    static c_HttpRequest m_gpStatusRequest;
    static c_IStoreHandler m_storeHandler;
    /**
     * Each flag is set when a native call starts and cleared once its result arrives; while
     * m_creating or m_queryingProducts is set, owned-product and buy requests fail at once.
     */
    static boolean m_creating;
    static boolean m_queryingProducts;
    static boolean m_gettingOwnedProducts;
    static boolean m_buyingProduct;
    static String m_verifyEndpoint;
    static String m_productsEndpoint;
    static String m_userId;
    static String m_secret;
    static String m_adId;
    static String m_analyticsId;
    static c_IOnStoreGetOwnedProductsComplete m_getOwnedHandler;
    static c_IOnStoreGetSubscriptionProductsComplete m_getSubcriptionsHandler;
    static c_StoreProduct m_buyProduct;
    /**
     * Buy callbacks keyed by sku; an entry is removed after a successful result, so after a
     * failure it stays until a later buy of the same sku replaces it.
     */
    static c_StringMap27 m_buyHandlers;
    static c_IStorePurchaseGate m_purchaseGate;
    /**
     * Optional; a false return from p_StoreProvisionProduct makes a transaction skip verification
     * and the validated callback.
     */
    static c_IStoreProvisionHandler m_provisionHandler;
    public final c_Store m_Store_new()
    {
        return this;
    }
    static public int m_SetProvisionHandler(c_IStoreProvisionHandler h)
    {
        m_provisionHandler = h;
        return 0;
    }
    /**
     * Must be called before m_Create, which converts m_products into the native array once. The
     * duplicate check looks in m_productMap, which holds only products m_SetupProductLists has
     * already accepted; null is returned when the sku is found there.
     */
    static public c_StoreProduct m_AddProduct(String sku,String id,int typ,String title,String price,int item){
        if(m_productMap.p_Contains(sku)==false){
            c_StoreProduct p=new c_StoreProduct().m_StoreProduct_new();
            p.sku=sku;
            p.item=item;
            p.identifier=id;
            p.title=title;
            p.price=price;
            p.type=typ;
            m_products.p_Push539(p);
            return p;
        }
        return null;
    }
    /**
     * Linear scan for a product whose store identifier equals id; when none matches the id itself
     * is returned, so an unknown id is treated as its own sku.
     */
    static public String m_ProductIdToSku(String id)
    {
        int size = m_products.p_Length();
        for (int i=0;i<size;i=i+1)
        {
            NativeStoreProduct product = m_products.p_Get2(i);
            if(product.identifier.compareTo(id)==0) return product.sku;
        }
        
        return id;
    }    
   
    /**
     * Copies product references into an array in list order for the native layer.
     */
    public static NativeStoreProduct[] m_ConvertProductsToNativeStoreProducts(c_Stack81 pl1)
    {
        int s=pl1.p_Length();
        NativeStoreProduct[] pa = new NativeStoreProduct[s];
        
		for(int i=0;i<pl1.p_Length();i=i+1)
        {
            NativeStoreProduct p = pl1.p_Get2(i);
            // Changes the product itself, not a copy, so afterwards a product registered with an
            // empty identifier answers m_ProductIdToSku with its sku.
            if(p.identifier.length()==0) p.identifier = p.sku;
            pa[i] = p;
        }           
        
        return pa;
    }

    /**
     * Stores the configuration, hands the product array to NativeStore and marks creation as
     * pending; the outcome is reported later, either by m_Update polling CreateResult or by the
     * products endpoint response in p_OnHttpRequestComplete.
     */
    static public int m_Create(c_IStoreHandler handler, String verifyEndpoint, String secret, String userId, String adId, String productsEndpoint)
    {
        m_instance=(new c_Store().m_Store_new());
        m_verifyEndpoint=verifyEndpoint;
        m_productsEndpoint=productsEndpoint;

        m_secret=secret;
        m_userId=userId;
        m_adId=adId;
        m_storeHandler=handler;

        m_nativeProducts=m_ConvertProductsToNativeStoreProducts(m_products);

        m_creating=true;

        NativeStore.Create(m_nativeProducts);
        NativeStore.SetUserId(userId);

        if(handler!=null){
            if(m_creating==false){
                handler.p_OnStoreCreateComplete(0);
                c_EventManager.m_CallEvent3(600,0);
            }
        }
        return 0;
    }    
    /**
     * Updates both the id sent with verification posts and the id held by the native layer.
     */
    static public int m_SetUserId(String userId)
    {
        m_userId = userId;
        NativeStore.SetUserId(userId);
        return 0;
    }
    static public int m_SetSecret(String secret)
    {
        m_secret = secret;
        return 0;
    }
    /**
     * Only products that m_SetupProductLists put in the map can be found, so buying and
     * verification use valid products only.
     */
    public static c_StoreProduct m_GetProduct (String sku)
    {
        c_StoreProduct p = m_productMap.p_Get(sku);
        return p;
    }
    /**
     * Walks m_products, skips products whose valid flag is false, adds each remaining one to the
     * map and sorts it by type: 1 consumable, 2 permanent, 3 subscription; other types land only
     * in m_allProducts. For example A (valid, type 2) and B (invalid, type 1) give all=[A],
     * permanent=[A] and empty consumable and subscription arrays. The map is not cleared, so a
     * product that later loses its valid flag keeps its entry.
     */
    public static int m_SetupProductLists()
    {
        c_Stack81 all = new c_Stack81().m_Stack_new();
        c_Stack81 consumable = new c_Stack81().m_Stack_new();
        c_Stack81 permanent = new c_Stack81().m_Stack_new();
        c_Stack81 subscriptions = new c_Stack81().m_Stack_new();

        c_StoreProduct p = null;
        c_Enumerator28 e = m_products.p_ObjectEnumerator();
        while(e.p_HasNext() == true)
        {
            p = e.p_NextObject();

            if(p.valid == false) continue;	

            all.p_Push539(p);
            m_productMap.p_Set37(p.sku,p);

            if(p.type==1) consumable.p_Push539(p);
            if(p.type==2) permanent.p_Push539(p);
            if(p.type==3) subscriptions.p_Push539(p);	
        }

        m_allProducts = all.p_ToArray();
        m_consumableProducts = consumable.p_ToArray();
        m_permanentProducts = permanent.p_ToArray();
        m_subscriptionProducts = subscriptions.p_ToArray();
        return 0;
    }
    /**
     * Meant to be called periodically; each native result call returns -1 while pending, 0 on
     * success and another value on failure, and a block only acts once the result is above -1.
     */
    static public int m_Update()
    {
        if(m_creating==true){
            int r=NativeStore.CreateResult();
            // Lists are rebuilt only on success, but the handler and event 600 receive the result
            // code in every completed case.
            if(r>-1){
                if(r==0){
                    m_SetupProductLists();
                }
                m_creating=false;
                if(m_storeHandler!=null){
                    m_storeHandler.p_OnStoreCreateComplete(r);
                    c_EventManager.m_CallEvent3(600,r);
                }
            }
        }
        if(m_queryingProducts==true){
            int r=NativeStore.QueryProductsResult();
            if(r>-1){
                if(r==0){
                    m_SetupProductLists();
                }
                m_queryingProducts=false;
                if(m_storeHandler!=null){
                    m_storeHandler.p_OnStoreQueryProductsComplete(r);
                }
            }
        }
        // Pulls a transaction only when none is being handled; m_transactionId stays set until the
        // transaction is finished below or in p_OnHttpRequestComplete.
        if(m_transactionId.length() == 0 && NativeStore.Transactions() == true )
        {
            m_transactionId = NativeStore.GetTransactionId();
            if(m_transactionId.length()!=0){
                String r = NativeStore.GetTransactionReceipt();
                
                // Ties the transaction to the pending buy so its id reaches the buy handler in the
                // purchase block below.
                if(m_buyingProduct) m_buyTransactionId = m_transactionId;
                
                // The native layer reports the store identifier, which is mapped back to the sku
                // used everywhere else.
                m_transactionSku = m_ProductIdToSku(NativeStore.GetTransactionProductId());
                m_transactionReceipt = r;

                // The provision handler may reject products it does not know about
                boolean valid=true;
                if(m_provisionHandler!=null && m_provisionHandler.p_StoreProvisionProduct(m_transactionSku)==false){
                    valid=false;
                }
                // With an endpoint the transaction stays open until the server replies; without
                // one, or when provisioning rejected it, it is finished right away in the else
                // branch.
                if(m_verifyEndpoint.length()!=0 && valid){	//Verify the receipt with the server
                    // Example: sku coins, id T1, no purchase token, item 5, user u and empty
                    // analytics and ad ids give "&sku=coins&id=T1&it=5&us=u&as=GP".
                    String postFields="&sku=" + m_transactionSku + "&id=" + m_transactionId;
                    String pt = NativeStore.GetPurchaseToken();
                    if(pt.length()!=0) postFields=postFields + "&pt=" + pt;
                    if(m_transactionSku.length()!=0){
                        NativeStoreProduct p = m_GetProduct(m_transactionSku);
                        if(p!=null){
                            // An item of -1 adds no it field.
                            if(p.item!=-1) postFields=postFields + "&it=" + String.valueOf(p.item);
                        }
                    }
                    if(m_userId.length()!=0) postFields=postFields + "&us=" + m_userId;
                    if(m_analyticsId.length()!=0) postFields=postFields + "&ani=" + m_analyticsId;
                    if(m_adId.length()!=0) postFields=postFields + "&adid=" + m_adId;       
                    postFields = postFields + "&as=GP"; 
                    
                    // The receipt is passed as its own argument along with the secret; the
                    // transaction fields stay set so the response handler can use them.
                    m_transactionRequest = c_GoogleAppEngine.m_Post(m_verifyEndpoint, postFields, r, m_secret, m_instance,true);
                }else{
                    // No server data exists here, so the experience, item, bonus and amount
                    // arguments are zeros and nulls. Only this call depends on valid; the
                    // acknowledgement below happens either way.
                    if(valid && m_storeHandler!=null) m_storeHandler.p_OnPurchaseValidated(m_transactionId,m_transactionSku,0,0,null,null,null,m_transactionReceipt);
                    bb_std_lang.print(String.valueOf(bb_app.g_Millisecs())+" NativeStore.FinishTransaction(True, False)");
                    NativeStore.GetTransactionIsHistorical();
                    NativeStore.FinishTransaction(true,false);	//Acknowledge the transaction with the store
                    
                    // A subscription purchase is also reported to the subscription handler with
                    // its receipt.
                    if(m_getSubcriptionsHandler!=null){
                        c_StoreProduct sp=m_GetProduct(m_transactionSku);
                        if(sp!=null && sp.p_Type() == 3 /*Subscription*/){
                            c_StoreProduct[] subscriptions = new c_StoreProduct[1];
                            subscriptions[0] = sp;
                            m_getSubcriptionsHandler.p_OnStoreGetSubscriptionProductsComplete(0,subscriptions,m_transactionReceipt);
                        }
                    }
                    
                    // Clearing the id lets the next m_Update pull the next queued transaction.
                    m_transactionId="";
                    m_transactionSku="";
                    m_transactionReceipt="";
                }
            }
        }
        if(m_gettingOwnedProducts==true)
        {
            int res=NativeStore.GetOwnedProductsResult();
            // On success the owned lists are built from each product's owned flag in the permanent
            // and subscription arrays; on failure both lists are empty but both handlers are still
            // called with the code.
            if(res>-1)
            {
                m_gettingOwnedProducts=false;

                c_Stack81 permanentOwned = new c_Stack81().m_Stack_new();
                c_Stack81 subscriptionsOwned = new c_Stack81().m_Stack_new();

                if(res == 0){
                    int i = 0;
                    while(i < bb_std_lang.length(m_permanentProducts))
                    {
                        c_StoreProduct sku1 = m_permanentProducts[i];
                        i++;
                        if(sku1.owned==true) permanentOwned.p_Push539(sku1);
                    }
                    i = 0;
                    while(i < bb_std_lang.length(m_subscriptionProducts))
                    {
                        c_StoreProduct sku2 = m_subscriptionProducts[i];
                        i++;
                        if(sku2.owned==true) subscriptionsOwned.p_Push539(sku2);
                    }
                }

                c_IOnStoreGetOwnedProductsComplete handler = (m_getOwnedHandler);
                if(handler!=null)
                {
                    // The one-shot handler is cleared before the call so the callback can start a
                    // new lookup; the subscription handler stays registered.
                    m_getOwnedHandler = null;
                    handler.p_OnStoreGetOwnedProductsComplete(res,permanentOwned.p_ToArray());
                }
                c_IOnStoreGetSubscriptionProductsComplete subscriptionsHandler=m_getSubcriptionsHandler;
                if(subscriptionsHandler!=null) subscriptionsHandler.p_OnStoreGetSubscriptionProductsComplete(res,subscriptionsOwned.p_ToArray(),"");
            }
        }
        if(m_buyingProduct){
            int res=NativeStore.BuyProductResult();
            if(res>-1){
                m_buyingProduct=false;
                if(res==0){
                    //Set the product owned locally 
                    if(m_buyProduct.type==2/*Product_Permanent*/) m_buyProduct.owned=true;
                }
                String sku=m_buyProduct.p_Sku();
                // The handler and events fire only if one was registered for the sku; any result
                // other than 0 or 1 fires no event.
                c_IOnStoreBuyProductComplete handler=m_buyHandlers.p_Get(sku);
                if(handler!=null){
                    // Removed only on success, so a later verified transaction for the same sku
                    // after a failure can still reach it.
                    if(res==0) m_buyHandlers.p_Remove2(sku);
                    handler.p_OnStoreBuyProductComplete(res,m_buyProduct,m_buyTransactionId);
                    if(res==0){
                        c_EventManager.m_CallEvent5(604,sku);
                    }
                    if(res==1){	//ResultError
                        c_EventManager.m_CallEvent5(606,sku);
                    }
                }
                m_buyProduct=null;
            }
        }	    
        return 0;
    }
    
    public static int m_GetNumProducts()
    {
        return m_products.p_Length();
    }
    
    /**
     * A second call while a lookup is pending returns without calling its handler, and the first
     * handler is kept; during create or query the handler gets result 1 and an empty array.
     */
    public static int m_GetOwnedProducts(c_IOnStoreGetOwnedProductsComplete handler)
    {
        if(m_gettingOwnedProducts==true) return 0;
        
        if(m_creating==true || m_queryingProducts==true){
            if(handler!=null) handler.p_OnStoreGetOwnedProductsComplete(1,new c_StoreProduct[0]);
            return 0;
        }
        
        m_getOwnedHandler=handler;

        m_gettingOwnedProducts=true;
        NativeStore.GetOwnedProducts();
        
        return 0;
    }
    
    /**
     * Checks run in order: busy, purchase gate, create or query pending, product lookup. A busy
     * store returns without calling the handler. A gate block reports -1 and fires event 606 even
     * with no handler, while the other failures report 1 and fire 606 only when a handler exists.
     */
    static public int m_BuyProduct2(String sku,c_IOnStoreBuyProductComplete handler)
    {
        if(m_buyingProduct==true) return 0;

        c_Crashlytics.m_Breadcrumb("iap", "buy start "+sku);

        if(m_purchaseGate!=null&&m_purchaseGate.p_ShouldBlockPurchase(sku)){
            bb_std_lang.print("Store.BuyProduct blocked by purchase gate (sku="+sku+")");
            if(handler!=null) handler.p_OnStoreBuyProductComplete(-1,null,"");
            c_EventManager.m_CallEvent5(606,sku);
            return 0;
        }

        if(m_creating==true || m_queryingProducts==true){
            if(handler!=null){
                handler.p_OnStoreBuyProductComplete(1,null,"");
                c_EventManager.m_CallEvent5(606,sku);
            }
            return 0;
        }

        m_buyProduct=null;

        m_buyProduct = m_GetProduct(sku);

        if(m_buyProduct!=null){
            // Registered before the native call so both m_Update and the verification response can
            // find it.
            m_buyHandlers.p_Set66(sku,handler);
            m_buyTransactionId="";
            m_buyingProduct=true;
            NativeStore.BuyProduct(m_buyProduct);
            c_EventManager.m_CallEvent5(603,sku);
        }else{
            if(handler!=null){
                handler.p_OnStoreBuyProductComplete(1,null,"");	//Product not found
                c_EventManager.m_CallEvent5(606,sku);
            }
        }

        return 0;
    }

    /**
     * Routes a finished request by comparing it with each stored request; one that matches none is
     * ignored.
     */
    @Override public final void p_OnHttpRequestComplete(c_HttpRequest req)
    {
        if(req==m_transactionRequest){
            m_transactionRequest=null;

            // A response counts as an error unless the status is 200 and the body starts with "{".
            boolean error=true;
            if(req.p_Status()==200){
                String data=req.p_ResponseText();
                if(data.length()!=0){
                    String data2=(String)bb_std_lang.slice(data,0,1);
                    if(data2.compareTo("{")==0){
                        error=false;
                    }
                }
            }

            bb_std_lang.print("--------------------------------------------------------------------------------");
            bb_std_lang.print("Store.OnHttpRequestComplete response="+req.p_ResponseText());
            bb_std_lang.print("--------------------------------------------------------------------------------");
            bb_std_lang.print(String.valueOf(bb_app.g_Millisecs())+" OnHttpRequestComplete transactionRequest isError="+String.valueOf(error?1:0));

            boolean valid=false;

            if(error==false){
                c_EnJsonObject json=new c_EnJsonObject().m_EnJsonObject_new2(req.p_ResponseText());

                // Nothing is reported unless the reply has OK equal to 1; missing numeric fields
                // read as 0.
                if(json.p_Get12("OK",0)==1){
                    int e=json.p_Get12("e",0);
                    json.p_Get9("m","");
                    int uxp=json.p_Get12("uc",0);
                    int bxp=json.p_Get12("pc",0);
                    c_IntStack items=new c_IntStack().m_IntStack_new2();
                    c_IntStack amounts=new c_IntStack().m_IntStack_new2();
                    c_IntStack bonus=new c_IntStack().m_IntStack_new2();
                    //Support for a single item entry
                    int item=json.p_Get12("it",0);
                    int amount=json.p_Get12("iq",0);
                    int bonus1=json.p_Get12("ib",0);
                    // The single entry is kept only when item, amount and bonus are all non-zero,
                    // so it=7, iq=100, ib=0 adds nothing.
                    if(item!=0 && amount!=0 && bonus1!=0){
                        items.p_Push95(item);
                        amounts.p_Push95(amount);
                        bonus.p_Push95(bonus1);
                    }
                    //Support for an array entry, so one product can transfer all the items in a bundle
                    c_EnJsonArray itemsA=json.p_GetArray2("its");
                    c_EnJsonArray amountsA=json.p_GetArray2("iqs");
                    c_EnJsonArray bonusA=json.p_GetArray2("ibs");
                    // Arrays are used only when all three are present, non-empty and of equal
                    // length; entries from both forms can end up in the same stacks.
                    if(itemsA!=null && amountsA!=null && bonusA!=null && itemsA.p_Length()>0 && amountsA.p_Length()==itemsA.p_Length() && bonusA.p_Length()==amountsA.p_Length()){
                        for(int i=0;i<itemsA.p_Length();i=i+1){
                            int item1=itemsA.p_Get6(i,0);
                            int amount1=amountsA.p_Get6(i,0);
                            int bonus2=bonusA.p_Get6(i,0);					
                            items.p_Push95(item1);
                            amounts.p_Push95(amount1);
                            bonus.p_Push95(bonus2);
                        }	
                    }
                    c_StoreProduct product=m_GetProduct(m_transactionSku);
                    bb_std_lang.print("NativeStore OnHttpRequestComplete sku = "+m_transactionSku);
                    // The purchase counts as valid only when e is 104, or when e is 2 and the
                    // product is a subscription; any other value leaves valid false and no
                    // callback is made.
                    if(e==104 || (e==2 && product!=null && product.p_Type()==3)){   //Subscription
                        bb_std_lang.print("NativeStore OnHttpRequestComplete success sku = "+m_transactionSku);
                        valid=true;
                        if(m_storeHandler!=null) m_storeHandler.p_OnPurchaseValidated(m_transactionId,m_transactionSku,uxp,bxp,items,bonus,amounts,m_transactionReceipt);
                        // The buy handler may be called here as well as from m_Update, and is
                        // removed after the call.
                        c_IOnStoreBuyProductComplete handler=m_buyHandlers.p_Get(m_transactionSku);
                        if(handler!=null){
                            handler.p_OnStoreBuyProductComplete(0,product,m_transactionId);
                            c_EventManager.m_CallEvent5(604,m_transactionSku);
                            m_buyHandlers.p_Remove2(m_transactionSku);
                        }
                    }
                }
            }

            NativeStore.GetTransactionIsHistorical();
            bb_std_lang.print(String.valueOf(bb_app.g_Millisecs())+" NativeStore.FinishTransaction isValid="+String.valueOf(valid?1:0)+", isError="+String.valueOf(error?1:0));
            // This is the only acknowledgement for a posted transaction, passing whether it was
            // validated and whether the response was unusable.
            NativeStore.FinishTransaction(valid,error);	//Acknowledge the transaction with the store

            // A validated subscription is also reported to the subscription handler with the
            // stored receipt.
            if(valid==true){
                c_IOnStoreGetSubscriptionProductsComplete handler2=m_getSubcriptionsHandler;
                if(handler2!=null){
                    c_StoreProduct product2=m_GetProduct(m_transactionSku);
                    if(product2!=null && product2.p_Type()==3/*Subscription*/){
                        c_EnStack63 subscriptions = new c_EnStack63().m_EnStack_new();
                        subscriptions.p_Push539(product2);
                        
                        handler2.p_OnStoreGetSubscriptionProductsComplete(0,new c_StoreProduct[]{product2},m_transactionReceipt);
                    }else{
                        m_transactionSku.compareTo("refresh_receipt");
                    }
                }
            }

            // Clearing the id lets m_Update pull the next transaction.
            m_transactionId = "";
            m_transactionSku = "";
            m_transactionReceipt = "";
        }else if(req==m_productsRequest){	
            //Product prices and info from the products endpoint
            m_productsRequest=null;

            // Same usability test as the verification response.
            boolean error=true;

            if(req.p_Status()==200){
                String data=req.p_ResponseText();
                if(data.length()!=0){
                    String data2=(String)bb_std_lang.slice(data,0,1);
                    if(data2.compareTo("{")==0){
                        error=false;
                    }
                }
            }

            if(error==false){
                c_EnJsonObject json=new c_EnJsonObject().m_EnJsonObject_new2(req.p_ResponseText());
                c_EnJsonArray products=json.p_GetArray2("products");
                if(products!=null){
                    // Matches each returned sku against m_products, marking the match valid and
                    // setting its price; unmatched skus are skipped and products left out keep
                    // their previous valid flag.
                    for(int i=0;i<products.p_Length();i=i+1){
                        c_EnJsonObject o=products.p_GetObject(i);
                        if(o!=null){
                            String sku=o.p_Get9("sku","");
                            NativeStoreProduct p=null;
                            c_Enumerator28 e=m_products.p_ObjectEnumerator();
                            while(e.p_HasNext()){
                                p=e.p_NextObject();
                                if(sku.compareTo(p.sku)==0) break;
                                p=null;
                            }
                            if(p!=null){
                                p.valid=true;
                                p.price=o.p_Get9("price","");
                            }
                        }
                    }
                }	
                // Rebuilt only for a usable response, so invalid products stay out of the lists.
                m_SetupProductLists(); 
            }

            // Either pending operation is completed here whatever the outcome, with 1 for an
            // unusable response and 0 otherwise.
            if(m_creating==true){
                m_creating=false;
                if(m_storeHandler!=null){
                    m_storeHandler.p_OnStoreCreateComplete(error?1:0);
                    c_EventManager.m_CallEvent3(600,error?1:0);
                }
            }
            if(m_queryingProducts==true){
                m_queryingProducts=false;
                if(m_storeHandler!=null) m_storeHandler.p_OnStoreQueryProductsComplete(error?1:0);
            }

        }else if(req==m_subscriptionOfferRequest){
            //Fetch an offer for a subscription
            m_subscriptionOfferRequest=null;

            boolean error=true;
            if(req.p_Status()==200){
                String data=req.p_ResponseText();
                if(data.length()!=0){
                    String data2=(String)bb_std_lang.slice(data,0,1);
                    if(data2.compareTo("{")==0){
                        error=false;
                    }
                }
            }

            // An unusable response is dropped without notifying anyone.
            if(error==true) return;

            c_EnJsonObject json=new c_EnJsonObject().m_EnJsonObject_new2(req.p_ResponseText());	
            String sku=json.p_GetString2("sku","");
            String offerJson=json.p_GetString2("offer","");
            String signature=json.p_GetString2("signature","");
            String nonce=json.p_GetString2("nonce","");
            String timestamp=json.p_GetString2("timestamp","");
            String keyId=json.p_GetString2("keyId","");
            // An offer for an unknown or invalid sku is ignored.
            NativeStoreProduct p=m_GetProduct(sku);
            if(p==null) return;
            p.CreateSubscriptionOffer(offerJson,keyId,nonce,signature,timestamp);

        }else if(req==m_gpStatusRequest){
            //Fetch the latest subscription status
            m_gpStatusRequest=null;
            // Passes nowTime 0, so the expiry check in m_UpdateSubscriptionProducts adds nothing
            // here; the returned stack is dropped but event 601 still fires.
            if(req.p_Status()==200){
                String data=req.p_ResponseText();
                if(data.length()!=0){
                    c_EnJsonObject json=new c_EnJsonObject().m_EnJsonObject_new2(req.p_ResponseText());	
                    c_Store.m_UpdateSubscriptionProducts(json,0);
                }
            }
        }
    }
    
    /**
     * Each key of the JSON object is a sku; for each matching product the present fields that
     * differ are copied onto it. Returns a stack of changed products, or null when none changed or
     * the input is null, and fires event 601 with that stack.
     */
    static public c_EnStack63 m_UpdateSubscriptionProducts(c_EnJsonObject subscriptions,int nowTime)
    {
        if(subscriptions==null) return null;

        c_EnStack63 updated = null;

        c_KeyEnumerator10 e = subscriptions.p_Keys().p_ObjectEnumerator();

        while(e.p_HasNext() == true)
        {																			
            String sku = e.p_NextObject();

            c_EnJsonObject o = subscriptions.p_GetObject2(sku);

            c_StoreProduct p = m_GetProduct(sku);

            if(p!=null)
            {
                boolean changed=false;

                int firstPurchaseTime = o.p_GetInt2("firstPurchaseTime",0);
                int purchaseTime	 = o.p_GetInt2("purchaseTime",0);	
                int expirationTime = o.p_GetInt2("expirationTime",0);
                String transactionId = o.p_GetString2("transactionId","");
                String originalTransactionId = o.p_GetString2("originalTransactionId","");
                // Example: originalTransactionId abc and firstPurchaseTime 1000 give "abc_1000_".
                String subscriptionId = originalTransactionId + "_" + String.valueOf(firstPurchaseTime) + "_";
                boolean freeTrial = o.p_GetBool2("isTrialPeriod",false);
                int autoRenewStatus	= o.p_GetInt2("renewStatus",-1);
                int expirationIntent = o.p_GetInt2("expirationIntent",-1);

                // Zero or empty values are treated as absent so they never overwrite stored data.
                if(firstPurchaseTime!=0 && firstPurchaseTime!=p.firstPurchaseTime){
                    p.firstPurchaseTime = firstPurchaseTime;
                    changed=true;
                }
                if(purchaseTime	!=0 && purchaseTime!=p.purchaseTime){
                    p.purchaseTime = purchaseTime;
                    changed=true;
                }
                if(expirationTime!=0 && expirationTime!=p.expirationTime){
                    p.expirationTime = expirationTime;
                    changed=true;
                }
                if(transactionId.length()!=0 && transactionId.compareTo(p.transactionId)!=0){
                    p.transactionId	 = transactionId;
                    changed=true;
                }
                // Here 0 is the skipped value, not the -1 default, so a missing renewStatus sets
                // the product's status to -1 when it differs.
                if(autoRenewStatus!=0 && autoRenewStatus!=p.p_AutoRenewStatus()){
                    p.autoRenewStatus = autoRenewStatus;
                    changed=true;
                }
                if(expirationIntent!=0 && expirationIntent!=p.p_ExpirationIntent()){
                    p.expirationIntent = expirationIntent;
                    changed=true;
                }
                // This flag is only ever set to true here, never cleared.
                if(freeTrial && freeTrial!=p.isFreeTrial){
                    p.isFreeTrial = freeTrial;
                    changed=true;
                }
                // The id is rebuilt only when both the original transaction id and the first
                // purchase time are present.
                if(originalTransactionId.length()!=0 && subscriptionId.compareTo(p.subscriptionId)!=0 && firstPurchaseTime!=0){
                    p.subscriptionId = subscriptionId; 
                    changed=true;
                }

                // Marks an expired subscription as changed even with no field changes; for example
                // intent 1, expirationTime 500 and nowTime 600 adds the product.
                if(expirationIntent>0 && nowTime>expirationTime) changed=true;

                if(changed==true){
                    if(updated==null){ 
                        updated = new c_EnStack63().m_EnStack_new();
                    }
                    updated.p_Push539(p);
                }
            }	

        }

         // The event fires only when at least one product changed.
         if(updated!=null && updated.p_Length()>0){
            c_EventManager.m_CallEvent(601,c_EventData.m_CreateObjectData(updated),c_EventData.m_Create(false),null);
         }

        return updated;
    }
}
