/*
 * Fetches remote configuration with one POST at a time and hands the result to a delegate. A
 * non-empty player token queries the player endpoint under that token; an empty token queries the
 * app endpoint under the environment's app token. p_FetchRemoteConfig does nothing while m_request
 * is set. p_OnHttpRequestComplete acts only on the request it still holds: it calls
 * p_DidReceiveConfig with parsed JSON for a 2xx body starting with "{", and p_FetchConfigFailed
 * otherwise.
 */
package com.solvelix.wordchums;

class c_PTRemoteConfigService extends c_BasePTService implements c_IPTRemoteConfigService, c_IOnHttpRequestComplete {
	String m_appToken = "PROD_APP_TOKEN_PLACEHOLDER";
	c_IPTRemoteConfigServiceDelegate m_delegate = null;
	c_HttpRequest m_request = null;
	public final c_PTRemoteConfigService m_PTRemoteConfigService_new(String t_env, c_IPTRemoteConfigServiceDelegate t_delegate) {
		super.m_BasePTService_new(t_env);
		if (t_env.compareTo("Prod") == 0) {
			m_appToken = "PROD_APP_TOKEN_PLACEHOLDER";
		} else {
			m_appToken = "STAGING_APP_TOKEN_PLACEHOLDER";
		}
		this.m_delegate = t_delegate;
		return this;
	}
	public final c_PTRemoteConfigService m_PTRemoteConfigService_new2() {
		super.m_BasePTService_new2();
		return this;
	}
	public final void p_CancelRequest() {
		// Dropping the reference means the pending response is ignored when it arrives, with no
		// delegate call, and a new fetch can start at once.
		m_request = null;
		return;
	}
	public final c_HttpRequest p_CreateRequest(String t_token) {
		String t_url = "";
		if (t_token.length() != 0) {
			t_url = p_BaseURL() + "/remote-config/v1/player/query";
		} else {
			t_url = p_BaseURL() + "/remote-config/v1/app/query";
		}
		c_HttpRequest t_request = (new c_HttpRequest()).m_HttpRequest_new2("POST", t_url, this);
		boolean t_isPlayer = false;
		if (t_token.length() != 0) {
			t_request.p_SetHeader("Authorization", "Bearer " + t_token);
			t_isPlayer = true;
		} else {
			t_request.p_SetHeader("Authorization", "Bearer " + m_appToken);
		}
		c_EnJsonObject t_body = p_MakeRequestBody(t_isPlayer);
		t_request.p_Send2(t_body.p_ToJson(), "application/json", "utf8");
		return t_request;
	}
	public final void p_FetchRemoteConfig(String t_token) {
		if (p_IsFetchingConfig()) {
			return;
		}
		m_request = p_CreateRequest(t_token);
	}
	public final boolean p_IsFetchingConfig() {
		return m_request != null;
	}
	public final c_EnJsonObject p_MakeRequestBody(boolean t_isPlayer) {
		c_EnJsonObject t_result = (new c_EnJsonObject()).m_EnJsonObject_new();
		// Player queries ask for enrollments and segments and send empty query and knownValues
		// objects; app queries send only the platform and the app version.
		if (t_isPlayer) {
			c_EnJsonObject t_fetchObj = (new c_EnJsonObject()).m_EnJsonObject_new();
			t_fetchObj.p_Set14("enrollments", true);
			t_fetchObj.p_Set14("segments", true);
			t_result.p_Set9("fetch", t_fetchObj);
			t_result.p_Set9("query", (new c_EnJsonObject()).m_EnJsonObject_new());
			t_result.p_Set9("knownValues", (new c_EnJsonObject()).m_EnJsonObject_new());
		} else {
			t_result.p_Set10("platform", "html");
			t_result.p_Set10("appVersion", "2.20.0");
		}
		return t_result;
	}
	public final void p_OnHttpRequestComplete(c_HttpRequest t_req) {
		// Responses for cancelled or superseded requests are discarded here.
		if (t_req != m_request) {
			return;
		}
		m_request = null;
		if (t_req.p_Status() >= 200 && t_req.p_Status() < 300 && t_req.p_ResponseText().startsWith("{")) {
			c_EnJsonObject t_response = (new c_EnJsonObject()).m_EnJsonObject_new2(t_req.p_ResponseText());
			if (t_response != null) {
				m_delegate.p_DidReceiveConfig(t_response);
			}
		} else {
			m_delegate.p_FetchConfigFailed();
		}
		return;
	}
}
