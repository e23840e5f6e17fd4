/*
 * Builds an analytics event of type "metadata" that carries a group name, an action name and
 * optional JSON data stored as a string; m_WithGroupName constructs such an event and tracks it in
 * one call.
 */
package com.solvelix.wordchums;

class c_MetadataPTAnalyticEvent extends c_PTAnalyticEvent
{
	public final c_MetadataPTAnalyticEvent m_MetadataPTAnalyticEvent_new(String t_GroupName,String t_ActionName,c_EnJsonObject t_JsonData) {
		super.m_PTAnalyticEvent_new("metadata");
		m_data.p_Set10("groupName",t_GroupName);
		m_data.p_Set10("actionName",t_ActionName);
		// When no JSON object is given, the "jsonData" key is left unset.
		if(t_JsonData!=null){
			m_data.p_Set10("jsonData",t_JsonData.p_ToJson());
		}
		return this;
	}
	public final c_MetadataPTAnalyticEvent m_MetadataPTAnalyticEvent_new2() {
		super.m_PTAnalyticEvent_new2();
		return this;
	}
	public static void m_WithGroupName(String t_groupName,String t_actionName,c_EnJsonObject t_data){
		new c_MetadataPTAnalyticEvent().m_MetadataPTAnalyticEvent_new(t_groupName,t_actionName,t_data).p_Track();
	}
}
