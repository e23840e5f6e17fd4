/*
 * Builds and sends a "resourceSnapshot" analytic event. The event records a context string and the
 * current balances as an array of key/value objects. Coins come from the stats data, and lifeline
 * indices 0 to 3 are labelled bombs, hints, tickets and stars. DeviceLogin builds one with the
 * context "deviceLogin" and tracks it at once.
 */
package com.solvelix.wordchums;

class c_ResourceSnapshotPTAnalyticEvent extends c_PTAnalyticEvent{
	String m_context="";
	c_EnStringMap2 m_resources=null;
	public final c_ResourceSnapshotPTAnalyticEvent m_ResourceSnapshotPTAnalyticEvent_new(String t_context,c_EnStringMap2 t_resMap){
		super.m_PTAnalyticEvent_new("resourceSnapshot");
		this.m_context = t_context;
		this.m_resources = t_resMap;
		this.m_data.p_Set10("context",this.m_context);
		c_EnJsonArray t_balances=(new c_EnJsonArray()).m_EnJsonArray_new();
		c_StatsData t_sda=c_Data.m_getStatsData();
		// The coin balance is narrowed to int before it is stored.
		t_balances.p_Add(this.p_KeyValuePair("coins",(int)t_sda.p_getCoins()));
		t_balances.p_Add(this.p_KeyValuePair("bombs",t_sda.p_getLifelineCount(0)));
		t_balances.p_Add(this.p_KeyValuePair("hints",t_sda.p_getLifelineCount(1)));
		t_balances.p_Add(this.p_KeyValuePair("tickets",t_sda.p_getLifelineCount(2)));
		t_balances.p_Add(this.p_KeyValuePair("stars",t_sda.p_getLifelineCount(3)));
		this.m_data.p_Set9("balances",t_balances);
		return this;
	}
	public final c_ResourceSnapshotPTAnalyticEvent m_ResourceSnapshotPTAnalyticEvent_new2(){
		super.m_PTAnalyticEvent_new2();
		return this;
	}
	/**
	 * Returns an object of the form {"key": t_key, "value": t_value}.
	 */
	public final c_EnJsonObject p_KeyValuePair(String t_key,int t_value){
		c_EnJsonObject t_kv=(new c_EnJsonObject()).m_EnJsonObject_new();
		t_kv.p_Set10("key",t_key);
		t_kv.p_Set13("value",t_value);
		return t_kv;
	}
	public static void m_DeviceLogin(c_EnStringMap2 t_resources){
		(new c_ResourceSnapshotPTAnalyticEvent()).m_ResourceSnapshotPTAnalyticEvent_new("deviceLogin",t_resources).p_Track();
	}
}
