/*
 * Builder for one login-reward analytics event: an action name plus a JSON object of parameters.
 */
package com.solvelix.wordchums;

class c_LoginRewardAnalyticsEvent {
    String m_action = "";
    c_EnJsonObject m_jsonData = new c_EnJsonObject().m_EnJsonObject_new();

    public final c_LoginRewardAnalyticsEvent m_LoginRewardAnalyticsEvent_new(String str) {
        this.m_action = str;
        return this;
    }

    public final c_LoginRewardAnalyticsEvent m_LoginRewardAnalyticsEvent_new2() {
        return this;
    }

    /**
     * The int, boolean and string overloads each return this, so calls can be chained before
     * p_Track.
     */
    public final c_LoginRewardAnalyticsEvent p_Parameter(String str, int i) {
        this.m_jsonData.p_Set13(str, i);
        return this;
    }

    public final c_LoginRewardAnalyticsEvent p_Parameter2(String str, boolean z) {
        this.m_jsonData.p_Set14(str, z);
        return this;
    }

    public final c_LoginRewardAnalyticsEvent p_Parameter3(String str, String str2) {
        this.m_jsonData.p_Set10(str, str2);
        return this;
    }

    /**
     * Sends the event under the group "loginReward". The parameters are kept afterwards, so
     * calling it again sends the same data.
     */
    public final void p_Track() {
        c_MetadataPTAnalyticEvent.m_WithGroupName("loginReward", this.m_action, this.m_jsonData);
    }
}
