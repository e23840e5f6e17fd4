/*
 * Builds "app" analytics events for the app lifecycle (open, paused, resumed, quit). Each event
 * records the state name, the time since startup, the seconds since the last open event and the
 * seconds since the previous app event. The two timestamps are static and shared by all events,
 * and Open resets the open time before tracking its event.
 */
package com.solvelix.wordchums;

class c_AppPTAnalyticEvent extends c_PTAnalyticEvent{
    String m_appState="";
    static float m_appOpenEventTime;
    static float m_lastEventTime;
    public final c_AppPTAnalyticEvent m_AppPTAnalyticEvent_new(String t_appState){
        super.m_PTAnalyticEvent_new("app");
        this.m_appState=t_appState;
        // Milliseconds converted to seconds, so 65000 ms becomes 65.0.
        float t_now=bb_app.g_Millisecs()/1000.0f;
        m_data.p_Set10("appState",t_appState);
        m_data.p_Set11("startupElapsedSec",c_Util.m_TimeSinceStartup());
        // Example: open at 5.0 s and resume at 65.0 s gives 60.0. Before any Open call the static
        // time is 0, so the value equals the current time.
        m_data.p_Set11("appElapsedSec",t_now-m_appOpenEventTime);
        m_data.p_Set11("appStateElapsedSec",t_now-m_lastEventTime);
        // Updated after both differences are computed, so the next event measures from this one.
        m_lastEventTime=t_now;
        return this;
    }
    public final c_AppPTAnalyticEvent m_AppPTAnalyticEvent_new2(){
        super.m_PTAnalyticEvent_new2();
        return this;
    }
    public static void m_Open(){
        m_appOpenEventTime=bb_app.g_Millisecs()/1000.0f;
        // The open time is set first, so the open event's appElapsedSec is about zero.
        new c_AppPTAnalyticEvent().m_AppPTAnalyticEvent_new("open").p_Track();
    }
    public static void m_Paused(){
        new c_AppPTAnalyticEvent().m_AppPTAnalyticEvent_new("paused").p_Track();
    }
    public static void m_Quit(){
        new c_AppPTAnalyticEvent().m_AppPTAnalyticEvent_new("quit").p_Track();
    }
    public static void m_Resumed(){
        new c_AppPTAnalyticEvent().m_AppPTAnalyticEvent_new("resumed").p_Track();
    }
}
