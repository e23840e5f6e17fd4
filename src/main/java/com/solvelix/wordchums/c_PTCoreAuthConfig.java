/*
 * Holds the identifiers for an auth request and builds them into a JSON body. Device IDs and
 * device details are always included, a custom ID under the wordchums id space only when
 * m_useCustom is set, and the last player token only when it is non-empty. createAccount is always
 * if_not_exists. p_ToJson builds a new body on each call, so field changes appear in the next
 * call.
 */
package com.solvelix.wordchums;

class c_PTCoreAuthConfig {
	boolean m_useCustom = false;
	String m_installId = "";
	String m_deviceId = "";
	String m_lastPlayerToken = "";
	String m_customId = "";
	public final c_PTCoreAuthConfig m_PTCoreAuthConfig_new() {
		return this;
	}
	public final void p_AddDeviceDetails(c_EnJsonObject l_body) {
		c_EnJsonObject t_deviceDetails=(new c_EnJsonObject()).m_EnJsonObject_new();
		t_deviceDetails.p_Set10("appVersion","2.20.0");
		t_deviceDetails.p_Set10("appPlatform","android");
		l_body.p_Set9("deviceDetails",t_deviceDetails);
	}
	public final void p_AddDeviceIds(c_EnJsonObject l_body) {
		c_EnJsonObject t_deviceIds=(new c_EnJsonObject()).m_EnJsonObject_new();
		t_deviceIds.p_Set10("installId",m_installId);
		// m_deviceId is sent under the androidId key.
		t_deviceIds.p_Set10("androidId",m_deviceId);
		l_body.p_Set9("deviceIds",t_deviceIds);
	}
	public final c_EnJsonObject p_GetBody() {
		c_EnJsonObject t_body=(new c_EnJsonObject()).m_EnJsonObject_new();
		p_AddDeviceIds(t_body);
		p_AddDeviceDetails(t_body);
		if(m_useCustom) {
			t_body.p_Set10("idSpace","wordchums");
			t_body.p_Set10("customId",m_customId);
		}
		// An empty token, the default, leaves the key out entirely rather than sending an empty
		// string.
		if(m_lastPlayerToken.length()!=0) {
			t_body.p_Set10("lastPlayerToken",m_lastPlayerToken);
		}
		t_body.p_Set10("createAccount","if_not_exists");
		return t_body;
	}
	public final String p_ToJson() {
		return p_GetBody().p_ToJson();
	}
}
