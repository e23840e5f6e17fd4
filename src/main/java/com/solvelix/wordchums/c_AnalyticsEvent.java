/*
 * A named, categorized analytics event that carries a JSON parameter object. Each Parameter
 * overload stores a value under a key and returns the event for chaining, and p_Track hands the
 * event to c_Analytics.m_Track.
 */
package com.solvelix.wordchums;

class c_AnalyticsEvent{
	String m_name="";
	int m_category=0;
	c_EnJsonObject m_parameters=(new c_EnJsonObject()).m_EnJsonObject_new();
	public c_AnalyticsEvent(){
	}
	public final c_AnalyticsEvent m_AnalyticsEvent_new(String t_name, int t_category){
		m_name=t_name;
		m_category=t_category;
		return this;
	}
	public final c_AnalyticsEvent p_Parameter(String t_key, int t_val){
		m_parameters.p_Set13(t_key,t_val);
		return this;
	}
	public final c_AnalyticsEvent p_Parameter2(String t_key, boolean t_val){
		m_parameters.p_Set14(t_key,t_val);
		return this;
	}
	public final c_AnalyticsEvent p_Parameter3(String t_key, String t_val){
		m_parameters.p_Set10(t_key,t_val);
		return this;
	}
	public final c_AnalyticsEvent p_Parameter4(String t_key, c_EnJsonObject t_val){
		m_parameters.p_Set9(t_key,t_val);
		return this;
	}
	public final c_AnalyticsEvent p_Parameter5(String t_key, c_EnJsonArray t_val){
		m_parameters.p_Set9(t_key,t_val);
		return this;
	}
	public final c_AnalyticsEvent p_Parameter6(String t_key, float t_val){
		m_parameters.p_Set11(t_key,t_val);
		return this;
	}
	public final c_AnalyticsEvent p_Parameter7(String t_key, c_EnJsonValue t_val){
		m_parameters.p_Set9(t_key,t_val);
		return this;
	}
	/**
	 * Returns the event's own parameter object, so changes made through it alter the event.
	 */
	public final c_EnJsonObject p_Parameters(){
		return m_parameters;
	}
	/**
	 * Whether the event is sent, queued or dropped depends on c_Analytics.m_Track.
	 */
	public final int p_Track(){
		c_Analytics.m_Track(this);
		return 0;
	}
	public final c_AnalyticsEvent m_AnalyticsEvent_new2(){
		return this;
	}
}
