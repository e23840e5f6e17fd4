/*
 * Posts batches of analytics events as JSON to the player events endpoint under the environment's
 * base URL, with a bearer token chosen by environment name. p_PostEvents starts at most one
 * request at a time: m_request stays set until p_OnHttpRequestComplete clears it and reports
 * success or failure to the delegate. Callers can poll p_IsPostingEvents to learn whether a post
 * is still in flight.
 */
package com.solvelix.wordchums;

class c_PTAnalyticsService extends c_BasePTService implements c_IPTAnalyticsService,c_IOnHttpRequestComplete {
	String m_nonAuthAppToken = "";
	c_IPTAnalyticsServiceDelegate m_delegate = null;
	c_HttpRequest m_request = null;
	int m_requestTimeMS = 0;
	int m_responseTimeMS = 0;
	public final c_PTAnalyticsService m_PTAnalyticsService_new(String l_serverEnv,c_IPTAnalyticsServiceDelegate l_delegate) {
		super.m_BasePTService_new(l_serverEnv);
		// Only the exact, case-sensitive name "Prod" selects the production token; any other name
		// gets the other one.
		if(l_serverEnv.compareTo("Prod")==0) {
			m_nonAuthAppToken="PROD_APP_TOKEN_PLACEHOLDER";
		} else {
			m_nonAuthAppToken="STAGING_APP_TOKEN_PLACEHOLDER";
		}
		m_delegate=l_delegate;
		return this;
	}
	public final c_PTAnalyticsService m_PTAnalyticsService_new2() {
		super.m_BasePTService_new2();
		return this;
	}
	/**
	 * Escapes raw newline, carriage return and tab characters into backslash sequences, so a line
	 * break inside the serialized events becomes the two characters \ and n.
	 */
	public final String p_CleanJson(String l_json) {
		String t_cleanJson=bb_std_lang.replace(l_json,"\n","\\n");
		t_cleanJson=bb_std_lang.replace(t_cleanJson,"\r","\\r");
		t_cleanJson=bb_std_lang.replace(t_cleanJson,"\t","\\t");
		return t_cleanJson;
	}
	public final c_HttpRequest p_CreateRequest3(c_EnJsonArray l_events,String l_meta) {
		String l_url=p_BaseURL()+"/analytics/v1/player/events";
		String l_token=m_nonAuthAppToken;
		c_HttpRequest l_request=(new c_HttpRequest()).m_HttpRequest_new2("POST",l_url,this);
		l_request.p_SetHeader("Authorization","Bearer "+l_token);
		String l_body=p_CleanJson(l_events.p_ToJson());
		// The send time in milliseconds is recorded just before sending; the response time is set
		// when the request completes.
		m_requestTimeMS=bb_app.g_Millisecs();
		l_request.p_Send2(l_body,"application/json","utf8");
		return l_request;
	}
	public final boolean p_IsPostingEvents() {
		return m_request!=null;
	}
	public final void p_OnHttpRequestComplete(c_HttpRequest l_request) {
		// Cleared before the delegate is called, so a delegate callback can start a new post at
		// once.
		m_request=null;
		int t_elapsedMS=bb_app.g_Millisecs();
		m_responseTimeMS=t_elapsedMS;
		// Only a missing status (-1) and 400, 401 and 404 count as failure; any other status, such
		// as 200 or 500, is reported as posted.
		if(l_request.p_Status()==-1 || l_request.p_Status()==400 || l_request.p_Status()==404 || l_request.p_Status()==401) {
			m_delegate.p_PostEventsFailed();
		} else {
			m_delegate.p_DidPostEvents();
		}
	}
	public final void p_PostEvents(c_EnJsonArray l_events,String l_meta) {
		// A call while a request is in flight returns at once, so those events are not sent by
		// this call.
		if(m_request!=null) {
			return;
		}
		m_request=p_CreateRequest3(l_events,l_meta);
	}
}
