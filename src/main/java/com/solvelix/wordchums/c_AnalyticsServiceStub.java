/*
 * No-op analytics back end: tracking is ignored and each data request is answered at once with an
 * empty JSON object.
 */
package com.solvelix.wordchums;

class c_AnalyticsServiceStub extends c_AnalyticsService
{
	public final c_AnalyticsServiceStub m_AnalyticsServiceStub_new(){
		super.m_AnalyticsService_new();
		return this;
	}
	
	public final int p_Track2( c_AnalyticsEvent t_event ){
		return 0;
	}
	
	public final int p_RequestData( String t_apiCall,c_EnJsonObject t_requestData,c_IOnAnalyticsData t_request ){
		// A null listener is allowed and simply gets no reply; otherwise the callback runs
		// synchronously, before this method returns.
		if( t_request!=null ){
			t_request.p_OnAnalyticsData( t_apiCall,new c_EnJsonObject().m_EnJsonObject_new() );
		}
		return 0;
	}
}
