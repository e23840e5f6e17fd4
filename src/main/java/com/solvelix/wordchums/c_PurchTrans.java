/*
 * A purchase record of item ID, price, boost and name that is read from and written to a compact
 * JSON object with the keys "id", "pr", "bo" and "na".
 */
package com.solvelix.wordchums;

class c_PurchTrans
{
	int m_mItemID;
	int m_mPrice;
	int m_mBoost;
	String m_mName;
	public c_PurchTrans() {
		m_mItemID=0;
		m_mPrice=0;
		m_mBoost=0;
		m_mName="";
	}
	public final c_PurchTrans m_PurchTrans_new(final String t_str){
		final c_EnJsonObject t_mJsonObj=new c_EnJsonObject().m_EnJsonObject_new2(t_str);
		// A missing key gives 0, or an empty name. p_toString writes the same four keys, so its
		// output reads back here to the same values.
		m_mItemID=t_mJsonObj.p_GetInt2("id",0);
		m_mPrice=t_mJsonObj.p_GetInt2("pr",0);
		m_mBoost=t_mJsonObj.p_GetInt2("bo",0);
		m_mName=t_mJsonObj.p_GetString2("na","");
		return this;
	}
	public final c_PurchTrans m_PurchTrans_new2(final int t_pID,final int t_pPrice,final int t_pBoost,final String t_pName){
		m_mItemID=t_pID;
		m_mPrice=t_pPrice;
		m_mBoost=t_pBoost;
		m_mName=t_pName;
		return this;
	}
	public final c_PurchTrans m_PurchTrans_new3(){
		return this;
	}
	public final String p_toString(){
		final c_EnJsonObject t_mJsonObj=new c_EnJsonObject().m_EnJsonObject_new();
		t_mJsonObj.p_Set13("id",m_mItemID);
		t_mJsonObj.p_Set13("pr",m_mPrice);
		t_mJsonObj.p_Set13("bo",m_mBoost);
		t_mJsonObj.p_Set10("na",m_mName);
		return t_mJsonObj.p_ToJson();
	}
}
