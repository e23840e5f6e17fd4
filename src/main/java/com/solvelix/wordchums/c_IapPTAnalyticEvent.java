/*
 * Builds and sends one in-app purchase analytics event for a named purchase state. Each static
 * state method (Initiated, Success, Failed and the rest) creates an event with its state name and
 * tracks it at once. The constructor looks up the store product and the economy item by the
 * params' "productID" value. It then fills the inherited m_data with store, transaction, product,
 * payout, nested state-data and price fields. The params map is kept in m_additionalParams so that
 * p_AddIfPresent can copy raw values, so the constructor must store it before any p_AddIfPresent
 * call.
 */
package com.solvelix.wordchums;

class c_IapPTAnalyticEvent extends c_PTAnalyticEvent{
	c_EnJsonObject m_additionalParams=null;
	public final c_IapPTAnalyticEvent m_IapPTAnalyticEvent_new(String t_status,c_EnJsonObject t_additionalParams){
		super.m_PTAnalyticEvent_new("iap");
		this.m_additionalParams=t_additionalParams;
		// A missing productID becomes an empty string, and both lookups below then run with that
		// empty key.
		String t_productID=t_additionalParams.p_GetString2("productID","");
		String t_productName="";
		String t_productType="";
		// When no store product matches, productName and productType are still written below, as
		// empty strings.
		c_StoreProduct t_sp=c_Store.m_GetProduct(t_productID);
		if(t_sp!=null){
			t_productName=t_sp.p_Title();
			int t_=t_sp.p_Type();
			// Type codes 1, 2 and 3 map to the three names; any other code leaves the type empty.
			if(t_==1){
				t_productType="Consumable";
			}else{
				if(t_==2){
					t_productType="NonConsumable";
				}else{
					if(t_==3){
						t_productType="Subscription";
					}else{
						t_productType="";
					}
				}
			}
		}
		m_data.p_Set10("appStore",p_GetAppStore());
		m_data.p_Set10("state",t_status);
		if(t_additionalParams.p_Contains("ptTransactionID")){
			String t_ptTransactionId=t_additionalParams.p_GetString2("ptTransactionID","");
			// Ids of 24 or more characters are cut by slice(-24) to their trailing characters;
			// shorter ids pass through unchanged.
			if(t_ptTransactionId.length()>=24){
				t_ptTransactionId=bb_std_lang.slice(t_ptTransactionId,-24);
			}
			m_data.p_Set10("appStoreTransactionId",t_ptTransactionId);
		}
		// Unlike productName, productSku is written only when the params contain productID, and it
		// carries the raw value, not a string copy.
		p_AddIfPresent("productID","productSku",m_data);
		m_data.p_Set10("productName",t_productName);
		m_data.p_Set10("productType",t_productType);
		c_EnJsonArray t_payouts=(new c_EnJsonArray()).m_EnJsonArray_new();
		c_EconItem t_itrm=c_Data.m_getEconItemBySKU(t_productID);
		if(t_itrm!=null){
			int t_itemType=t_itrm.p_getItemType();
			// Item type 0 pays out its coins as a transitive currency entry. Type 8 pays out the
			// offer itself, plus non-transitive coins only when nonzero. Any other type, or no
			// item, leaves payouts as an empty array.
			if(t_itemType==0){
				p_AddPayoutToArray(t_payouts,"coins","Currency",t_itrm.p_getCoins(),true);
			}else{
				if(t_itemType==8){
					p_AddPayoutToArray(t_payouts,t_productID,"Offer",1,false);
					if(t_itrm.p_getCoins()!=0){
						p_AddPayoutToArray(t_payouts,"coins","Currency",t_itrm.p_getCoins(),false);
					}
				}
			}
		}
		m_data.p_Set9("payouts",t_payouts);
		c_EnJsonObject t_additionalData=(new c_EnJsonObject()).m_EnJsonObject_new();
		if(t_additionalParams.p_Contains("transactionReceipt")){
			t_additionalData.p_Set10("Payload",t_additionalParams.p_GetString2("transactionReceipt",""));
		}
		t_additionalData.p_Set10("Store",p_GetAppStore());
		// The same trimming as above is repeated so the nested TransactionID matches
		// appStoreTransactionId.
		if(t_additionalParams.p_Contains("ptTransactionID")){
			String t_ptTransactionId2=t_additionalParams.p_GetString2("ptTransactionID","");
			if(t_ptTransactionId2.length()>=24){
				t_ptTransactionId2=bb_std_lang.slice(t_ptTransactionId2,-24);
			}
			t_additionalData.p_Set10("TransactionID",t_ptTransactionId2);
		}
		// stateData is stored as a JSON string, not a nested object, so its existing escaped
		// quotes are escaped a second time.
		m_data.p_Set10("stateData",p_FixJsonStringEscaping(t_additionalData.p_ToJson()));
		p_AddIfPresent("priceUsd","priceUsd",m_data);
		// The local price is always 0 and the currency always USD, whatever the params hold.
		m_data.p_Set11("priceLocal",0.0f);
		m_data.p_Set10("currencyCodeLocal","USD");
		return this;
	}
	public final c_IapPTAnalyticEvent m_IapPTAnalyticEvent_new2(){
		super.m_PTAnalyticEvent_new2();
		return this;
	}
	/**
	 * Relies on m_additionalParams having been set by the constructor. When the source key is
	 * absent, the destination key is left out entirely instead of being set empty.
	 */
	public final void p_AddIfPresent(String t_sourceKey,String t_destKey,c_EnJsonObject t_destObject){
		if(m_additionalParams.p_Contains(t_sourceKey)){
			t_destObject.p_Set9(t_destKey,(m_additionalParams.p_Get8(t_sourceKey,null)));
		}
	}
	public static void m_Initiated(c_EnJsonObject t_additionalParams){
		new c_IapPTAnalyticEvent().m_IapPTAnalyticEvent_new("Initiated",t_additionalParams).p_Track();
	}
	public static void m_Success(c_EnJsonObject t_additionalParams){
		new c_IapPTAnalyticEvent().m_IapPTAnalyticEvent_new("Success",t_additionalParams).p_Track();
	}
	public static void m_Failed(c_EnJsonObject t_additionalParams){
		new c_IapPTAnalyticEvent().m_IapPTAnalyticEvent_new("Failed",t_additionalParams).p_Track();
	}
	public static void m_Cancelled(c_EnJsonObject t_additionalParams){
		new c_IapPTAnalyticEvent().m_IapPTAnalyticEvent_new("Cancelled",t_additionalParams).p_Track();
	}
	/**
	 * Every event from this class reports the same store name.
	 */
	public final String p_GetAppStore(){
		return "GooglePlay";
	}
	/**
	 * Appends one payout record holding id, group, quantity and transitive flag.
	 */
	public final void p_AddPayoutToArray(c_EnJsonArray t_array,String t_id,String t_group,int t_quantity,boolean t_transitive){
		c_EnJsonObject t_eco=(new c_EnJsonObject()).m_EnJsonObject_new();
		t_eco.p_Set10("id",t_id);
		t_eco.p_Set10("group",t_group);
		t_eco.p_Set13("quantity",t_quantity);
		t_eco.p_Set14("transitive",t_transitive);
		t_array.p_Add(t_eco);
	}
	/**
	 * Each backslash-quote pair gains one more backslash, so the text \" becomes \\".
	 */
	public final String p_FixJsonStringEscaping(String t_string){
		String t_firstEscape="\\\"";
		String t_doubleEscape="\\\\\"";
		t_string=bb_std_lang.replace(t_string,t_firstEscape,t_doubleEscape);
		return t_string;
	}
	public static void m_Restoring(c_EnJsonObject t_additionalParams){
		new c_IapPTAnalyticEvent().m_IapPTAnalyticEvent_new("Restoring",t_additionalParams).p_Track();
	}
	public static void m_Refunded(c_EnJsonObject t_additionalParams){
		new c_IapPTAnalyticEvent().m_IapPTAnalyticEvent_new("Refunded",t_additionalParams).p_Track();
	}
	public static void m_Pending(c_EnJsonObject t_additionalParams){
		new c_IapPTAnalyticEvent().m_IapPTAnalyticEvent_new("Pending",t_additionalParams).p_Track();
	}
	public static void m_Deferred(c_EnJsonObject t_additionalParams){
		new c_IapPTAnalyticEvent().m_IapPTAnalyticEvent_new("Deferred",t_additionalParams).p_Track();
	}
}
