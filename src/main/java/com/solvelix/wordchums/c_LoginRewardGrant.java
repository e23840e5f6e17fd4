/*
 * Holds one deferred lifeline grant and round-trips it through JSON with short keys. p_Pi builds
 * the grant identity from the user id, date key and source only.
 */
package com.solvelix.wordchums;

// One deferred grant. pi (the grant identity) is derived: "L"..userId.._dateKey.._source.
class c_LoginRewardGrant
{
	String m_userId;
	int m_dateKey;
	String m_source;
	int m_lifeline;
	int m_quantity;
	int m_giftIndex;
	
	// Day offset; only stored when positive.
	int m_dayOffset;
	
	public c_LoginRewardGrant()
	{
		m_userId="";
		m_dateKey=0;
		m_source="";
		m_lifeline=0;
		m_quantity=0;
		m_giftIndex=0;
		m_dayOffset=0;
	}
	
	public final c_LoginRewardGrant m_LoginRewardGrant_new( String userId,int dateKey,String source,int lifeline,int quantity,int giftIndex,int dayOffset ){
		m_userId=userId;
		m_dateKey=dateKey;
		m_source=source;
		m_lifeline=lifeline;
		m_quantity=quantity;
		m_giftIndex=giftIndex;
		m_dayOffset=dayOffset;
		return this;
	}
	
	public final c_LoginRewardGrant m_LoginRewardGrant_new2(){
		return this;
	}
	
	public final String p_Pi(){
		// User u1, date key 5 and source daily give Lu1_5_daily; quantity, lifeline and gift index
		// do not change it.
		return "L"+m_userId+"_"+String.valueOf(m_dateKey)+"_"+m_source;
	}
	
	public final c_EnJsonObject p_ToJson(){
		c_EnJsonObject obj=(new c_EnJsonObject()).m_EnJsonObject_new();
		obj.p_Set10("us",m_userId);
		obj.p_Set13("dk",m_dateKey);
		obj.p_Set10("src",m_source);
		obj.p_Set13("hi",m_lifeline);
		obj.p_Set13("am",m_quantity);
		obj.p_Set13("gi",m_giftIndex);
		// A zero offset is omitted, and m_FromJson reads the missing key back as 0.
		if(m_dayOffset>0){
			obj.p_Set13("dd",m_dayOffset);
		}
		return obj;
	}
	
	// Returns null when the stored entry is unusable (drop it on load).
	public static c_LoginRewardGrant m_FromJson( c_EnJsonObject obj ){
		if(obj==null){
			return null;
		}
		// A missing lifeline defaults to -1 so the check below rejects it; a negative offset is
		// clamped to 0.
		c_LoginRewardGrant grant=(new c_LoginRewardGrant()).m_LoginRewardGrant_new(
			obj.p_GetString2("us",""),obj.p_GetInt2("dk",0),obj.p_GetString2("src",""),
			obj.p_GetInt2("hi",-1),obj.p_GetInt2("am",0),obj.p_GetInt2("gi",0),
			bb_math.g_Max(0,obj.p_GetInt2("dd",0)));
		// Entries with no user, a negative lifeline or a non-positive quantity are dropped.
		if(grant.m_userId.compareTo("")==0 || grant.m_lifeline<0 || grant.m_quantity<=0){
			return null;
		}
		return grant;
	}
}
