/*
 * Builds one analytics event as a JSON object when constructed, stamping it with a fresh lowercase
 * UUID, the server time as UTC text, build and platform constants, player, install, device and
 * session identifiers, and locale and device facts. p_Track hands the finished object to the
 * shared analytics module's event list, so the first constructor must run before p_Track; the
 * parameterless constructor leaves m_data null.
 */
package com.solvelix.wordchums;

class c_PTAnalyticEvent {
	/**
	 * Event payload; each call of the first constructor replaces it with a new object.
	 */
	c_EnJsonObject m_data = null;
	public final c_PTAnalyticEvent m_PTAnalyticEvent_new(String l_eventName) {
		m_data=(new c_EnJsonObject()).m_EnJsonObject_new();
		m_data.p_Set10("eventName",l_eventName);
		m_data.p_Set10("eventId",c_UUID.m_GenerateUUID().toLowerCase());
		m_data.p_Set10("eventTimestamp",c_Util.m_UTC8601String(c_Account.m_GetServerTime()));
		m_data.p_Set10("eventSource","cerberus-x:v2021.12.27");
		m_data.p_Set10("appPlatform",p_GetAppPlatform());
		m_data.p_Set10("appVersion","2.20.0");
		m_data.p_Set10("playerId",c_AppModulePTCore.m_instance.p_PlayerId());
		// clientPlayerId is added only when the analytics user ID is non-empty, so events for
		// users without one carry no such key.
		if(c_Analytics.m_GetUserID().length()!=0) {
			m_data.p_Set10("clientPlayerId",c_Analytics.m_GetUserID().toLowerCase());
		}
		m_data.p_Set10("syntheticDeviceId",c_AppModulePTCore.m_instance.p_SyntheticDeviceId());
		// The timezone is stored as an integer through a cast, so any fractional part is dropped,
		// e.g. 5.5 becomes 5.
		m_data.p_Set13("eventTimezone",(int)c_Util.m_TimeZone());
		m_data.p_Set10("appBuildChannel",c_ServerEnvironment.m_Current().toLowerCase());
		m_data.p_Set13("appBuildNumber",1778);
		m_data.p_Set10("installId",c_AppModulePTCore.m_instance.p_InstallId());
		m_data.p_Set10("clientSessionId",c_Analytics.m_GetSessionID());
		m_data.p_Set10("language",c_Util.m_GetLocale());
		m_data.p_Set10("country",c_Util.m_Country());
		m_data.p_Set10("deviceOsVersion",c_Util.m_GetOSVersion());
		m_data.p_Set10("deviceModel",c_Util.m_GetDeviceModel());
		m_data.p_Set10("deviceType",p_GetDeviceType());
		return this;
	}
	public final c_PTAnalyticEvent m_PTAnalyticEvent_new2() {
		return this;
	}
	/**
	 * Builds a separate metadata object holding only the analytics user ID under the ddnaID key;
	 * nothing here merges it into m_data.
	 */
	public c_EnJsonObject p_BuildMetaData() {
		c_EnJsonObject t_meta=(new c_EnJsonObject()).m_EnJsonObject_new();
		t_meta.p_Set10("ddnaID",c_Analytics.m_GetUserID());
		return t_meta;
	}
	public final String p_GetAppPlatform() {
		return "android";
	}
	public final String p_GetDeviceType() {
		// Wide or tablet screens report TABLET; every other device reports MOBILE_PHONE.
		if(c_EngineApp.m_IsWide() || c_EngineApp.m_IsTablet2()) {
			return "TABLET";
		} else {
			return "MOBILE_PHONE";
		}
	}
	public final void p_Track() {
		c_AppModulePTAnalytics.m_Instance2().p_AddEvent(m_data);
	}
}
