/*
 * Builds and sends a "resourceTransaction" analytic event from signed changes to five resources.
 * The balances array holds the values before the change, taking coins from the XP bar and
 * lifelines 0 to 3 from the stats data. finalBalances adds each change to those values. Positive
 * changes are listed under sources and negative ones under sinks, keeping their sign, while zero
 * changes appear in neither. When extra parameters are given, selected ones are copied into
 * metadata. The static helpers each build one event and track it immediately.
 */
package com.solvelix.wordchums;

class c_ResourceTransactionPTAnalyticEvent extends c_PTAnalyticEvent{
	c_EnJsonObject m_additionalParams=null;
	public final c_ResourceTransactionPTAnalyticEvent m_ResourceTransactionPTAnalyticEvent_new(String t_context,int t_coinsVal,int t_bombsVal,int t_hintsVal,int t_ticketsVal,int t_starsVal,c_EnJsonObject t_additionalParams){
		super.m_PTAnalyticEvent_new("resourceTransaction");
		this.m_additionalParams = t_additionalParams;
		this.m_data.p_Set10("context",t_context);
		c_StatsData t_sda=c_Data.m_getStatsData();
		c_EnJsonArray t_balances=(new c_EnJsonArray()).m_EnJsonArray_new();
		// Example: with 200 coins and 1 hint, a change of -50 coins and +3 hints gives balances of
		// 200 and 1, and finalBalances of 150 and 4. Sources then holds only hints 3, and sinks
		// holds only coins -50.
		t_balances.p_Add(this.p_KeyValuePair("coins",c_XpBar.m_getBarCoins()));
		t_balances.p_Add(this.p_KeyValuePair("bombs",t_sda.p_getLifelineCount(0)));
		t_balances.p_Add(this.p_KeyValuePair("hints",t_sda.p_getLifelineCount(1)));
		t_balances.p_Add(this.p_KeyValuePair("tickets",t_sda.p_getLifelineCount(2)));
		t_balances.p_Add(this.p_KeyValuePair("stars",t_sda.p_getLifelineCount(3)));
		this.m_data.p_Set9("balances",t_balances);
		c_EnJsonArray t_finalBalances=(new c_EnJsonArray()).m_EnJsonArray_new();
		t_finalBalances.p_Add(this.p_KeyValuePair("coins",c_XpBar.m_getBarCoins()+t_coinsVal));
		t_finalBalances.p_Add(this.p_KeyValuePair("bombs",t_sda.p_getLifelineCount(0)+t_bombsVal));
		t_finalBalances.p_Add(this.p_KeyValuePair("hints",t_sda.p_getLifelineCount(1)+t_hintsVal));
		t_finalBalances.p_Add(this.p_KeyValuePair("tickets",t_sda.p_getLifelineCount(2)+t_ticketsVal));
		t_finalBalances.p_Add(this.p_KeyValuePair("stars",t_sda.p_getLifelineCount(3)+t_starsVal));
		this.m_data.p_Set9("finalBalances",t_finalBalances);
		c_EnJsonArray t_sources=(new c_EnJsonArray()).m_EnJsonArray_new();
		if(t_coinsVal>0){
			t_sources.p_Add(this.p_KeyValuePair("coins",t_coinsVal));
		}
		if(t_bombsVal>0){
			t_sources.p_Add(this.p_KeyValuePair("bombs",t_bombsVal));
		}
		if(t_hintsVal>0){
			t_sources.p_Add(this.p_KeyValuePair("hints",t_hintsVal));
		}
		if(t_ticketsVal>0){
			t_sources.p_Add(this.p_KeyValuePair("tickets",t_ticketsVal));
		}
		if(t_starsVal>0){
			t_sources.p_Add(this.p_KeyValuePair("stars",t_starsVal));
		}
		this.m_data.p_Set9("sources",t_sources);
		c_EnJsonArray t_sinks=(new c_EnJsonArray()).m_EnJsonArray_new();
		if(t_coinsVal<0){
			t_sinks.p_Add(this.p_KeyValuePair("coins",t_coinsVal));
		}
		if(t_bombsVal<0){
			t_sinks.p_Add(this.p_KeyValuePair("bombs",t_bombsVal));
		}
		if(t_hintsVal<0){
			t_sinks.p_Add(this.p_KeyValuePair("hints",t_hintsVal));
		}
		if(t_ticketsVal<0){
			t_sinks.p_Add(this.p_KeyValuePair("tickets",t_ticketsVal));
		}
		if(t_starsVal<0){
			t_sinks.p_Add(this.p_KeyValuePair("stars",t_starsVal));
		}
		this.m_data.p_Set9("sinks",t_sinks);
		// AddIfPresent reads m_additionalParams, so metadata is built only when that object was
		// given. It is stored as JSON text produced by ToJson.
		if(this.m_additionalParams!=null){
			this.m_data.p_Set10("metadata",this.p_BuildMetaData().p_ToJson());
		}
		return this;
	}
	public final c_ResourceTransactionPTAnalyticEvent m_ResourceTransactionPTAnalyticEvent_new2(){
		super.m_PTAnalyticEvent_new2();
		return this;
	}
	public final c_EnJsonObject p_KeyValuePair(String t_key,int t_value){
		c_EnJsonObject t_kv=(new c_EnJsonObject()).m_EnJsonObject_new();
		t_kv.p_Set10("key",t_key);
		t_kv.p_Set13("value",t_value);
		return t_kv;
	}
	/**
	 * The value is copied under t_ptKey, which may differ from the input key. Keys missing from
	 * the extra parameters are skipped.
	 */
	public final void p_AddIfPresent(String t_inputJsonKey,String t_ptKey,c_EnJsonObject t_metaData){
		if(this.m_additionalParams.p_Contains(t_inputJsonKey)){
			t_metaData.p_Set9(t_ptKey,this.m_additionalParams.p_Get8(t_inputJsonKey,null));
		}
	}
	@Override
	public final c_EnJsonObject p_BuildMetaData(){
		c_EnJsonObject t_metaData=super.p_BuildMetaData();
		// Only the keys listed here are copied, and productID is the one renamed, to sku. Anything
		// else in the extra parameters is left out of the metadata.
		this.p_AddIfPresent("productID","sku",t_metaData);
		this.p_AddIfPresent("priceUsd","priceUsd",t_metaData);
		this.p_AddIfPresent("coinBalance","coinBalance",t_metaData);
		this.p_AddIfPresent("transactionID","transactionID",t_metaData);
		this.p_AddIfPresent("transactionServer","transactionServer",t_metaData);
		this.p_AddIfPresent("amazonUserID","amazonUserID",t_metaData);
		this.p_AddIfPresent("amazonPurchaseToken","amazonPurchaseToken",t_metaData);
		this.p_AddIfPresent("transactionReceiptSignature","transactionReceiptSignature",t_metaData);
		this.p_AddIfPresent("placement","placement",t_metaData);
		return t_metaData;
	}
	/**
	 * These helpers pass the amount in one resource slot and zero in the rest, with no extra
	 * parameters. A positive amount lands in sources and a negative one in sinks.
	 */
	public static void m_Coins(String t_context,int t_amount){
		(new c_ResourceTransactionPTAnalyticEvent()).m_ResourceTransactionPTAnalyticEvent_new(t_context,t_amount,0,0,0,0,null).p_Track();
	}
	public static void m_Bombs(String t_context,int t_amount){
		(new c_ResourceTransactionPTAnalyticEvent()).m_ResourceTransactionPTAnalyticEvent_new(t_context,0,t_amount,0,0,0,null).p_Track();
	}
	public static void m_Hints(String t_context,int t_amount){
		(new c_ResourceTransactionPTAnalyticEvent()).m_ResourceTransactionPTAnalyticEvent_new(t_context,0,0,t_amount,0,0,null).p_Track();
	}
	public static void m_Tickets(String t_context,int t_amount){
		(new c_ResourceTransactionPTAnalyticEvent()).m_ResourceTransactionPTAnalyticEvent_new(t_context,0,0,0,t_amount,0,null).p_Track();
	}
	/**
	 * This is the only helper that can set several resources at once and attach extra parameters
	 * for the metadata.
	 */
	public static void m_Multiple(String t_context,int t_coins,int t_bombs,int t_hints,int t_tickets,int t_stars,c_EnJsonObject t_additionalParams){
		(new c_ResourceTransactionPTAnalyticEvent()).m_ResourceTransactionPTAnalyticEvent_new(t_context,t_coins,t_bombs,t_hints,t_tickets,t_stars,t_additionalParams).p_Track();
	}
}
