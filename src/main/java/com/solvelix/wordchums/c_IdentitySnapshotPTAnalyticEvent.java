/*
 * Builds an identitySnapshot analytics event whose data holds a context string and an array of
 * identity records. m_AdjustId wraps a single id in a one-element array and tracks it under the
 * "pt.analytics" context.
 */
package com.solvelix.wordchums;

class c_IdentitySnapshotPTAnalyticEvent extends c_PTAnalyticEvent{
	public final c_IdentitySnapshotPTAnalyticEvent m_IdentitySnapshotPTAnalyticEvent_new(String t_context,c_EnJsonArray t_identities){
		super.m_PTAnalyticEvent_new("identitySnapshot");
		m_data.p_Set10("context",t_context);
		m_data.p_Set9("identities",t_identities);
		return this;
	}
	public final c_IdentitySnapshotPTAnalyticEvent m_IdentitySnapshotPTAnalyticEvent_new2(){
		super.m_PTAnalyticEvent_new2();
		return this;
	}
	public static void m_AdjustId(String t_adjustId){
		c_EnJsonArray t_payload=(new c_EnJsonArray()).m_EnJsonArray_new();
		c_EnJsonObject t_identity=(new c_EnJsonObject()).m_EnJsonObject_new();
		t_identity.p_Set10("idType","adjustid");
		t_identity.p_Set10("idValue",t_adjustId);
		// The report time is the account's server time rendered by m_UTC8601String, not the device
		// clock.
		t_identity.p_Set10("idReportedAt",c_Util.m_UTC8601String(c_Account.m_GetServerTime()));
		t_payload.p_Add(t_identity);
		new c_IdentitySnapshotPTAnalyticEvent().m_IdentitySnapshotPTAnalyticEvent_new("pt.analytics",t_payload).p_Track();
	}
}
