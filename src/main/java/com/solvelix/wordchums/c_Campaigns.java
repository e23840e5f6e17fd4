/*
 * Holds remote campaign settings as JSON groups in the static m_mData and answers typed lookups
 * with defaults. m_AddData stores a group, applies side effects for the interstitials, banners and
 * onboarding groups, and fires event 10008 with the group name. The getters return the caller's
 * default when a group or parameter is absent. Every method needs m_mData to be non-null.
 */
package com.solvelix.wordchums;

class c_Campaigns extends Object{
    static c_EnJsonObject m_mData;
    public static int m_AddData(String t_groupName,c_EnJsonObject t_jsonObject){
        // Null or empty groups are ignored and fire no event.
        if(t_jsonObject!=null&&!t_jsonObject.p_IsEmpty()){
            m_mData.p_Set9(t_groupName,t_jsonObject);
            if(t_groupName.compareTo("interstitials")==0){
                if(t_jsonObject.p_Contains("interstitialFrequency")){
                    c_Interstitials.m_SetFrequency(t_jsonObject.p_GetFloat2("interstitialFrequency",-1.0f));
                }
            }else{
                if(t_groupName.compareTo("banners")==0){
                    c_BannerAds.m_CheckEligibility();
                }else{
                    if(t_groupName.compareTo("onboarding")==0){
                        c_Data.m_SetStartingGameMode(t_jsonObject.p_GetInt2("startingGameMode",0));
                    }
                }
            }
            c_EventManager.m_CallEvent(10008,c_EventData.m_Create4(t_groupName),null,null);
        }
        return 0;
    }
    public static boolean m_BannersEnabled(){
        // The -1 default means a missing setting counts as enabled; only an explicit 0 turns
        // banners off.
        return m_GetParamInt("banners","bannersEnabled",-1)!=0;
    }
    public static int m_ClearData(){
        m_mData.p_Clear();
        return 0;
    }
    public static int m_GetBannerPlacement(){
        // Only the exact value "bottom" gives 1; any other value, or none at all, gives 0.
        if(m_GetParamString("banners","bannerAdPlacement").compareTo("bottom")==0){
            return 1;
        }
        return 0;
    }
    public static int m_GetParamInt(String t_groupName,String t_paramName,int t_defaultVal){
        c_EnJsonObject t_group=null;
        if(m_mData.p_Contains(t_groupName)){
            t_group=m_mData.p_GetObject2(t_groupName);
            if(t_group.p_Contains(t_paramName)){
                return t_group.p_GetInt2(t_paramName,t_defaultVal);
            }
        }
        return t_defaultVal;
    }
    public static String m_GetParamString(String t_groupName,String t_paramName){
        c_EnJsonObject t_group=null;
        if(m_mData.p_Contains(t_groupName)){
            t_group=m_mData.p_GetObject2(t_groupName);
            if(t_group.p_Contains(t_paramName)){
                return t_group.p_GetString2(t_paramName,"");
            }
        }
        return "";
    }
    public static boolean m_ShowTour(){
        // Missing data defaults to 1 and shows the tour; any value other than 1 hides it.
        int t_campaignValue=m_GetParamInt("onboarding","showTour",1);
        return t_campaignValue==1;
    }
}
