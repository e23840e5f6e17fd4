package com.solvelix.wordchums;

/**
 * Builds "screenView" analytics events that carry the screen name, category and trigger, plus the
 * previous screen's name and category from static fields. The constructor then stores the current
 * name and category in those fields, so each event links to the one before it. m_Open builds an
 * event with trigger "open" and tracks it.
 */
class c_ScreenViewPTAnalyticEvent extends c_PTAnalyticEvent{
    static String m_prevScreenName;
    static String m_prevScreenCategory;
    public final c_ScreenViewPTAnalyticEvent m_ScreenViewPTAnalyticEvent_new(String t_screenName,String t_screenCategory,String t_trigger){
        super.m_PTAnalyticEvent_new("screenView");
        m_data.p_Set10("screenName",t_screenName);
        m_data.p_Set10("screenCategory",t_screenCategory);
        m_data.p_Set10("trigger",t_trigger);
        // The previous-screen fields are added only when non-empty, so an event with no stored
        // predecessor omits them.
        if(c_ScreenViewPTAnalyticEvent.m_prevScreenName.length()!=0){
            m_data.p_Set10("prevScreenName",c_ScreenViewPTAnalyticEvent.m_prevScreenName);
        }
        if(c_ScreenViewPTAnalyticEvent.m_prevScreenCategory.length()!=0){
            m_data.p_Set10("prevScreenCategory",c_ScreenViewPTAnalyticEvent.m_prevScreenCategory);
        }
        // These are updated after the data is filled in, so this event reports the earlier screen
        // rather than itself.
        c_ScreenViewPTAnalyticEvent.m_prevScreenName=t_screenName;
        c_ScreenViewPTAnalyticEvent.m_prevScreenCategory=t_screenCategory;
        return this;
    }
    public final c_ScreenViewPTAnalyticEvent m_ScreenViewPTAnalyticEvent_new2(){
        super.m_PTAnalyticEvent_new2();
        return this;
    }
    public static void m_Open(String t_name,String t_category){
        c_ScreenViewPTAnalyticEvent t_open=new c_ScreenViewPTAnalyticEvent().m_ScreenViewPTAnalyticEvent_new(t_name,t_category,"open");
        t_open.p_Track();
    }
    public c_ScreenViewPTAnalyticEvent(){
    }
}
