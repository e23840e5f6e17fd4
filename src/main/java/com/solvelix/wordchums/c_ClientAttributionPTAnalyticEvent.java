/*
 * Builds and tracks a "clientAttribution" analytic event from an attribution metadata object.
 * Three optional metadata keys are copied into fields and added to the event data only when they
 * are non-empty. The MMP name and the full metadata, serialised as a JSON string, are always
 * added.
 */
package com.solvelix.wordchums;

class c_ClientAttributionPTAnalyticEvent extends c_PTAnalyticEvent{
	String m_mmpSdkVersion="";
	String m_attrNetwork="";
	String m_attrCampaign="";
	public final c_ClientAttributionPTAnalyticEvent m_ClientAttributionPTAnalyticEvent_new(String t_mmpName,c_EnJsonObject t_metadata){
		super.m_PTAnalyticEvent_new("clientAttribution");
		if(t_metadata.p_Contains("adjustVersion")){
			m_mmpSdkVersion=t_metadata.p_GetString2("adjustVersion","");
		}
		if(t_metadata.p_Contains("adjAttrNetwork")){
			m_attrNetwork=t_metadata.p_GetString2("adjAttrNetwork","");
		}
		if(t_metadata.p_Contains("adjAttrCampaign")){
			m_attrCampaign=t_metadata.p_GetString2("adjAttrCampaign","");
		}
		m_data.p_Set10("mmpName",t_mmpName);
		if(m_mmpSdkVersion.length()!=0){
			m_data.p_Set10("mmpSdkVersion",m_mmpSdkVersion);
		}
		if(m_attrNetwork.length()!=0){
			m_data.p_Set10("attrNetwork",m_attrNetwork);
		}
		if(m_attrCampaign.length()!=0){
			m_data.p_Set10("attrCampaign",m_attrCampaign);
		}
		m_data.p_Set10("metadata",t_metadata.p_ToJson());
		return this;
	}
	public final c_ClientAttributionPTAnalyticEvent m_ClientAttributionPTAnalyticEvent_new2(){
		super.m_PTAnalyticEvent_new2();
		return this;
	}
	public static void m_Adjust(c_EnJsonObject t_attr){
		// Builds the event with a fixed MMP name and tracks it immediately; nothing else keeps the
		// event.
		new c_ClientAttributionPTAnalyticEvent().m_ClientAttributionPTAnalyticEvent_new("Adjust",t_attr).p_Track();
	}
}
