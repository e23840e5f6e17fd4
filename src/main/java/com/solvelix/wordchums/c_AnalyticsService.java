/*
 * Abstract base for analytics back ends that keeps the user, session and device IDs, the build
 * number and the flags choosing which extra parameters go on events and requests. Callers set
 * these through the paired setters and read them through the getters, while each subclass supplies
 * event tracking and data requests. The config-data hooks here always report that no config is
 * present. The setters return 0 and have no other result.
 */
package com.solvelix.wordchums;

abstract class c_AnalyticsService
{
	/**
	 * Instance-style initialiser that subclasses chain to; it sets nothing, since every field
	 * already has its default.
	 */
	public final c_AnalyticsService m_AnalyticsService_new()
	{
		return this;
	}
	/**
	 * Starts empty, so reading before a setter call gives "" and not null.
	 */
	String m_userID = "";
	public final String p_UserID(){
		return m_userID;
	}
	
	public final int p_UserID2( String t_val ){
		m_userID = t_val;
		return 0;
	}
	
	String m_sessionID = "";
	public final String p_SessionID(){
		return m_sessionID;
	}
	
	public final int p_SessionID2( String t_val ){
		m_sessionID = t_val;
		return 0;
	}
	
	/**
	 * The six parameter flags all start false, so none of those parameters is included until a
	 * caller opts in.
	 */
	boolean m_useEventBuildParm = false;
	public final boolean p_UseEventBuildParm(){
		return m_useEventBuildParm;
	}
	
	public final int p_UseEventBuildParm2( boolean t_val ){
		m_useEventBuildParm = t_val;
		return 0;
	}
	
	boolean m_useEventDevParm = false;
	public final boolean p_UseEventDevParm(){
		return m_useEventDevParm;
	}
	
	public final int p_UseEventDevParm2( boolean t_val ){
		m_useEventDevParm = t_val;
		return 0;
	}
	
	boolean m_useEventDeviceIDParm = false;
	public final boolean p_UseEventDeviceIDParm(){
		return m_useEventDeviceIDParm;
	}
	
	public final int p_UseEventDeviceIDParm2( boolean t_val ){
		m_useEventDeviceIDParm = t_val;
		return 0;
	}
	
	boolean m_useEventDeviceNameParm = false;
	public final boolean p_UseEventDeviceNameParm(){
		return m_useEventDeviceNameParm;
	}
	
	public final int p_UseEventDeviceNameParm2( boolean t_val ){
		m_useEventDeviceNameParm = t_val;
		return 0;
	}
	
	boolean m_useRequestBuildParm = false;
	public final boolean p_UseRequestBuildParm(){
		return m_useRequestBuildParm;
	}
	
	public final int p_UseRequestBuildParm2( boolean t_val ){
		m_useRequestBuildParm = t_val;
		return 0;
	}
	
	boolean m_useRequestPlatformParm = false;
	public final boolean p_UseRequestPlatformParm(){
		return m_useRequestPlatformParm;
	}
	
	public final int p_UseRequestPlatformParm2( boolean t_val ){
		m_useRequestPlatformParm = t_val;
		return 0;
	}
	
	/**
	 * Subclasses decide whether t_event goes anywhere; the stub subclass drops it.
	 */
	public abstract int p_Track2( c_AnalyticsEvent t_event );
	/**
	 * Implementations deliver results through t_request's p_OnAnalyticsData, keyed by t_apiCall.
	 */
	public abstract int p_RequestData( String t_apiCall,c_EnJsonObject t_requestData,c_IOnAnalyticsData t_request );
	/**
	 * Always null here and not overridable, so callers should check p_HasConfigData (always false)
	 * first.
	 */
	public final c_EnJsonObject p_GetConfigData(){
		return null;
	}
	
	public final boolean p_HasConfigData(){
		return false;
	}
	
	String m_deviceID = "";
	public final String p_DeviceID(){
		return m_deviceID;
	}
	
	public final int p_DeviceID2( String t_val ){
		m_deviceID = t_val;
		return 0;
	}
	
	int m_build = 0;
	public final int p_Build(){
		return m_build;
	}
	
	public final int p_Build2( int t_val ){
		m_build = t_val;
		return 0;
	}
	
	/**
	 * Static, so one value is shared by every analytics service instance.
	 */
	static String m_PTPlayerId;
}
