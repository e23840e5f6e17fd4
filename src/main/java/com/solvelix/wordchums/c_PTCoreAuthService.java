/*
 * Sends one login POST at a time to the identity service and reports the outcome to a delegate.
 * The constructor picks the app token by environment, and p_Login2 builds and sends the request.
 * While m_request is held, a login is in flight; p_OnHttpRequestComplete clears it, then calls
 * p_LoginCompleted with the parsed JSON or p_LoginFailed.
 */
package com.solvelix.wordchums;

class c_PTCoreAuthService extends c_BasePTService implements c_IPTCoreAuthService, c_IOnHttpRequestComplete {
	String m_appToken = "PROD_APP_TOKEN_PLACEHOLDER";
	c_IPTCoreAuthServiceDelegate m_delegate = null;
	c_HttpRequest m_request = null;
	public final c_PTCoreAuthService m_PTCoreAuthService_new(String t_environment, c_IPTCoreAuthServiceDelegate t_delegate) {
		super.m_BasePTService_new(t_environment);
		p_Configure(t_environment);
		this.m_delegate = t_delegate;
		return this;
	}
	public final c_PTCoreAuthService m_PTCoreAuthService_new2() {
		super.m_BasePTService_new2();
		return this;
	}
	public final void p_Configure(String t_environment) {
		// Only the exact string "Prod" selects the production token; any other value, including an
		// empty one, selects staging.
		if (t_environment.compareTo("Prod") == 0) {
			m_appToken = "PROD_APP_TOKEN_PLACEHOLDER";
		} else {
			m_appToken = "STAGING_APP_TOKEN_PLACEHOLDER";
		}
		return;
	}
	public final c_HttpRequest p_CreateRequest2(c_PTCoreAuthConfig t_config) {
		// With m_useCustom set the path becomes /identity/v1/app/custom/login, otherwise
		// /identity/v1/app/device/login.
		String t_nt = bb_enif.g_EnIf(t_config.m_useCustom, "custom", "device");
		String t_url = p_BaseURL() + p_GetPath(t_nt);
		c_HttpRequest t_request = (new c_HttpRequest()).m_HttpRequest_new2("POST", t_url, this);
		t_request.p_SetHeader("Authorization", "Bearer " + m_appToken);
		// The request is sent here, so the caller gets back a request that is already in flight.
		t_request.p_Send2(t_config.p_ToJson(), "application/json", "utf8");
		return t_request;
	}
	public final String p_GetPath(String t_namespaceType) {
		return c_Util.m_FormatString("/identity/v1/app/{0}/login", new String[]{t_namespaceType});
	}
	public final boolean p_IsLoggingIn() {
		return m_request != null;
	}
	public final void p_Login2(c_PTCoreAuthConfig t_config) {
		// A second call while a request is outstanding is ignored, and so is its config.
		if (m_request != null) {
			return;
		}
		m_request = p_CreateRequest2(t_config);
	}
	public final void p_OnHttpRequestComplete(c_HttpRequest t_req) {
		// Cleared before the delegate runs, so a callback may start a new login at once.
		m_request = null;
		// Only a 2xx status with a body starting with "{" is passed on as completed; anything else
		// counts as failure.
		if (t_req.p_Status() >= 200 && t_req.p_Status() < 300 && t_req.p_ResponseText().startsWith("{")) {
			c_EnJsonObject t_response = (new c_EnJsonObject()).m_EnJsonObject_new2(t_req.p_ResponseText());
			// If parsing yields null, neither delegate method is called.
			if (t_response != null) {
				m_delegate.p_LoginCompleted(t_response);
			}
		} else {
			m_delegate.p_LoginFailed();
		}
		return;
	}
}
