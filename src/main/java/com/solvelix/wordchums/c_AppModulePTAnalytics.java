/*
 * Queues analytics events, saves them with the app data and posts them in batches through the
 * analytics service. AddEvent stamps each event with a rising sequence id, appends it, caps the
 * queue and saves. OnUpdate2 posts the whole queue at most every 10 seconds, keeping it as the
 * pending batch. The service calls back DidPostEvents or PostEventsFailed through the delegate
 * interface. The module stays disabled, and drops new events, until OnLoadFinished has applied the
 * config.
 */
package com.solvelix.wordchums;

class c_AppModulePTAnalytics extends c_EnAppModule implements c_IPTAnalyticsServiceDelegate{
	boolean m_isEnabled=false;
	/**
	 * Next sequence id to stamp. It is saved, so ids carry on across restarts.
	 */
	int m_eventSequenceId=0;
	c_EnJsonArray m_eventDatas=(new c_EnJsonArray()).m_EnJsonArray_new();
	c_IPTAnalyticsService m_service=null;
	float m_eventsTimer=.0f;
	/**
	 * Batch currently being posted, or null when no post is in flight.
	 */
	c_EnJsonArray m_pendingEventDatas=null;
	boolean m_loadDidComplete=false;
	boolean m_overrideRemoteConfig=false;
	boolean m_fakeEnabled=false;
	boolean m_featureEnabled=true;
	static c_AppModulePTAnalytics m_instance;
	public final c_AppModulePTAnalytics m_AppModulePTAnalytics_new(){
		super.m_EnAppModule_new("PTAnalytics",1);
		m_service=new c_PTAnalyticsService().m_PTAnalyticsService_new(c_ServerEnvironment.m_Current(),this);
		return this;
	}
	public final int p_OnEvent(int t_event,c_EventData t_data,c_EventData t_data2,c_EventData t_data3){
		return 0;
	}
	public static void m_Create(){
		if(m_instance==null){
			m_instance=(new c_AppModulePTAnalytics()).m_AppModulePTAnalytics_new();
		}
	}
	public final int p_OnLoadData(c_EnJsonObject t_json){
		if(t_json==null || t_json.p_IsEmpty()){
			return 0;
		}
		c_EnJsonArray t_events=t_json.p_GetArray2("events");
		if(t_events!=null){
			m_eventDatas=t_events;
		}
		m_eventSequenceId=t_json.p_GetInt2("eventSequenceId",0);
		return 0;
	}
	public final void p_ApplyConfig(){
		if(m_loadDidComplete){
			m_isEnabled=bb_enif.g_EnIf4(m_overrideRemoteConfig,m_fakeEnabled,m_featureEnabled);
		}else{
			// Before loading completes the module is always disabled.
			m_isEnabled=false;
		}
	}
	public final int p_OnLoadFinished(int t_loaded){
		m_loadDidComplete=true;
		p_ApplyConfig();
		return 0;
	}
	public final int p_OnSaveData(c_EnJsonObject t_json){
		t_json.p_Set9("events",m_eventDatas);
		t_json.p_Set13("eventSequenceId",m_eventSequenceId);
		return 0;
	}
	public final void p_DidPostEvents(){
		// The batch was delivered, so it is dropped.
		m_pendingEventDatas=null;
	}
	public final void p_PostEventsFailed(){
		if(m_pendingEventDatas==null){
			return;
		}
		// Put the failed batch back in front of any events queued since.
		c_EnStackEnumerator11 t_e=m_eventDatas.p_ObjectEnumerator();
		while(t_e.p_HasNext()){
			m_pendingEventDatas.p_Add(t_e.p_NextObject());
		}
		m_eventDatas=m_pendingEventDatas;
		// The merged queue can exceed the cap, so it is trimmed again.
		p_RestrictEventCountIfNeeded();
		m_pendingEventDatas=null;
	}
	public final int p_OnUpdate2(float t_dt){
		if(!m_isEnabled){
			return 0;
		}
		// The timer only counts down while positive, and a post is allowed once it reaches zero or
		// below.
		if(m_eventsTimer>.0f){
			m_eventsTimer-=t_dt;
		}
		String t_userAccessToken=c_AppModulePTCore.m_instance.p_Token();
		// Posts only when the timer has expired, the device is online, no post is in flight and
		// events are waiting.
		if(!(m_eventsTimer>.0f) && c_Reachability.m_IsOnline() && !m_service.p_IsPostingEvents() && !m_eventDatas.p_IsEmpty()){
			// The batch is kept so a failure can put it back, and new events go into a fresh
			// array.
			m_pendingEventDatas=m_eventDatas;
			m_service.p_PostEvents(m_eventDatas,t_userAccessToken);
			m_eventDatas=(new c_EnJsonArray()).m_EnJsonArray_new();
			m_eventsTimer=10.0f;
		}
		return 0;
	}
	public static c_AppModulePTAnalytics m_Instance2(){
		return m_instance;
	}
	public final void p_AddEvent(c_EnJsonObject t_eventData){
		if(!m_isEnabled){
			return;
		}
		// The id is stamped before the increment, so the first event gets 0.
		t_eventData.p_Set13("eventSequenceId",m_eventSequenceId);
		m_eventSequenceId+=1;
		m_eventDatas.p_Add(t_eventData);
		p_RestrictEventCountIfNeeded();
		c_Data.m_saveLocal();
	}
	public final void p_RestrictEventCountIfNeeded(){
		// Removes the entry at position 50 until no more than 500 remain.
		while(m_eventDatas.p_Length()>500){
			m_eventDatas.p_Remove(50);
		}
	}
}
