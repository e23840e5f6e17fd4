/*
 * A static front for one analytics service. m_Create installs the single instance, and the first
 * call wins. Each static getter and setter forwards to the service and falls back to an empty
 * string, null, false or no action when m_Create has not run. m_Event builds an event and shows it
 * to the all-event handler, and m_Track either forwards an event to the service or queues it.
 */
package com.solvelix.wordchums;

class c_Analytics{
	static c_IAllEventHandler m_allEventHandler;
	/**
	 * When true, m_Track pushes events into the instance's m_queuedEvents instead of sending them
	 * to the service.
	 */
	static boolean m_queueTrackedEvents;
	static c_AnalyticsService m_service;
	c_EnStack6 m_queuedEvents=(new c_EnStack6()).m_EnStack_new();
	static c_Analytics m_instance;
	public c_Analytics(){
	}
	public final c_Analytics m_Analytics_new(c_AnalyticsService t_service){
		// The service is kept in a static field, so constructing this object replaces the shared
		// service.
		c_Analytics.m_service=t_service;
		return this;
	}
	public final c_AnalyticsService p_Service(){
		return m_service;
	}
	public static int m_Create(c_AnalyticsService t_service){
		// Later calls are ignored, even when they pass a different service.
		if(m_instance==null){
			m_instance=(new c_Analytics()).m_Analytics_new(t_service);
		}
		return 0;
	}
	/**
	 * The all-event handler sees the event at creation, before the caller chains any parameters
	 * onto it, and this method does not track the event.
	 */
	public static c_AnalyticsEvent m_Event(String t_name, int t_category){
		c_AnalyticsEvent t_event=(new c_AnalyticsEvent()).m_AnalyticsEvent_new(t_name,t_category);
		if(m_allEventHandler!=null){
			m_allEventHandler.p_GeneralHandling(t_event);
		}
		return t_event;
	}
	public static c_EnJsonObject m_GetConfigData(){
		if(m_instance!=null){
			return m_instance.p_Service().p_GetConfigData();
		}
		return null;
	}
	public static String m_GetSessionID(){
		if(m_instance!=null){
			return m_instance.p_Service().p_SessionID();
		}
		return "";
	}
	public static String m_GetUserID(){
		if(m_instance!=null){
			return m_instance.p_Service().p_UserID();
		}
		return "";
	}
	public static boolean m_HasConfigData(){
		if(m_instance!=null){
			return m_instance.p_Service().p_HasConfigData();
		}
		return false;
	}
	public static int m_RequestData(String t_eventName, c_EnJsonObject t_callData, c_IOnAnalyticsData t_callback){
		if(m_instance!=null){
			m_instance.p_Service().p_RequestData(t_eventName,t_callData,t_callback);
		}
		return 0;
	}
	public static int m_SetBuild(int t_build){
		if(m_instance!=null){
			m_instance.p_Service().p_Build2(t_build);
		}
		return 0;
	}
	public static int m_SetDeviceID(String t_id){
		if(m_instance!=null){
			m_instance.p_Service().p_DeviceID2(t_id);
		}
		return 0;
	}
	public static int m_SetSessionID(String t_id){
		if(m_instance!=null){
			m_instance.p_Service().p_SessionID2(t_id);
		}
		return 0;
	}
	public static int m_SetUseEventBuildParm(boolean t_b){
		if(m_instance!=null){
			m_instance.p_Service().p_UseEventBuildParm2(t_b);
		}
		return 0;
	}
	public static int m_SetUseEventDevParm(boolean t_b){
		if(m_instance!=null){
			m_instance.p_Service().p_UseEventDevParm2(t_b);
		}
		return 0;
	}
	public static int m_SetUseEventDeviceIDParm(boolean t_b){
		if(m_instance!=null){
			m_instance.p_Service().p_UseEventDeviceIDParm2(t_b);
		}
		return 0;
	}
	public static int m_SetUseEventDeviceNameParm(boolean t_b){
		if(m_instance!=null){
			m_instance.p_Service().p_UseEventDeviceNameParm2(t_b);
		}
		return 0;
	}
	public static int m_SetUseRequestBuildParm(boolean t_b){
		if(m_instance!=null){
			m_instance.p_Service().p_UseRequestBuildParm2(t_b);
		}
		return 0;
	}
	public static int m_SetUseRequestPlatformParm(boolean t_b){
		if(m_instance!=null){
			m_instance.p_Service().p_UseRequestPlatformParm2(t_b);
		}
		return 0;
	}
	public static int m_SetUserID(String t_id){
		if(m_instance!=null){
			m_instance.p_Service().p_UserID2(t_id);
		}
		return 0;
	}
	/**
	 * Events are silently dropped when m_Create has not run.
	 */
	public static int m_Track(c_AnalyticsEvent t_event){
		if(m_instance!=null){
			if(m_queueTrackedEvents){
				m_instance.m_queuedEvents.p_Push47(t_event);
			}else{
				m_instance.p_Service().p_Track2(t_event);
			}
		}
		return 0;
	}
	public final c_Analytics m_Analytics_new2(){
		return this;
	}
}
