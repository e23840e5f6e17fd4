/*
 * Keeps the privacy announcement config in sync with remote config. When the remote config
 * download event arrives, it reads the "userAnnouncement" experiment data, wraps it in
 * c_PrivacyAnnouncementConfigData, stores it in c_Data and saves the local state. The module's
 * saved data holds the same config under key "cd", so a previous config is restored on load
 * without waiting for a download. BuildTestConfig makes a fixed sample with the fields the config
 * uses.
 */
package com.solvelix.wordchums;

class c_AppModulePrivacyAnnouncementConfig extends c_EnAppModule{
    static c_AppModulePrivacyAnnouncementConfig m_instance;
    public final c_AppModulePrivacyAnnouncementConfig m_AppModulePrivacyAnnouncementConfig_new(){
        super.m_EnAppModule_new("PrivacyAnnouncementConfig",1);
        p_WatchEvent(c_AppModulePTRemoteConfig.m_PT_REMOTE_CONFIG_DOWNLOADED);
        return this;
    }
    /**
     * Builds a fixed, enabled sample with an id, effective date, title, body, and two buttons with
     * text and URLs, in the same shape as the remote data.
     */
    public final c_EnJsonObject p_BuildTestConfig(){
        c_EnJsonObject t_json=(new c_EnJsonObject()).m_EnJsonObject_new();
        t_json.p_Set14("enabled",true);
        t_json.p_Set10("announcementId","2026_tc_update");
        t_json.p_Set10("effectiveDateUtc","2030-01-01T00:00:00.000Z");
        t_json.p_Set10("title","UPDATED TERMS & CONDITIONS");
        t_json.p_Set10("body","We have updated our Privacy Policy to clarify how we process your personal information and your rights over your personal information.");
        t_json.p_Set10("primaryButtonText","OKAY");
        t_json.p_Set10("primaryButtonUrl","");
        t_json.p_Set10("secondaryButtonText","VIEW UPDATED POLICY");
        t_json.p_Set10("secondaryButtonUrl","https://example.com/policy");
        return t_json;
    }
    public final void p_GetRemoteConfig(){
        c_EnJsonObject t_variant=c_AppModulePTRemoteConfig.m_Shared.p_GetExperimentData("userAnnouncement");
        // A missing experiment leaves the config already in c_Data unchanged.
        if(t_variant==null){
            bb_std_lang.print("Privacy announcement remote config not found for key: userAnnouncement");
            return;
        }
        c_Data.m_SetPrivacyAnnouncementConfigData((new c_PrivacyAnnouncementConfigData()).m_PrivacyAnnouncementConfigData_new(t_variant));
        // Writes the local state so the new config is saved with the module data under "cd".
        p_Save();
    }
    public final int p_OnEvent(int t_e,c_EventData t_data,c_EventData t_sender,c_EventData t_context){
        if(t_e==c_AppModulePTRemoteConfig.m_PT_REMOTE_CONFIG_DOWNLOADED){
            p_GetRemoteConfig();
        }
        return 0;
    }
    public final int p_OnLoadData(c_EnJsonObject t_data){
        // Without a "cd" object, c_Data keeps whatever config it already has.
        if(t_data!=null && t_data.p_Contains("cd")){
            c_EnJsonObject t_configData=t_data.p_GetObject2("cd");
            if(t_configData!=null){
                c_Data.m_SetPrivacyAnnouncementConfigData((new c_PrivacyAnnouncementConfigData()).m_PrivacyAnnouncementConfigData_new(t_configData));
            }
        }
        return 0;
    }
    public final int p_OnSaveData(c_EnJsonObject t_data){
        c_PrivacyAnnouncementConfigData t_configData=c_Data.m_GetPrivacyAnnouncementConfigData();
        // Nothing is written when no config has been loaded or downloaded yet.
        if(t_configData!=null && t_configData.p_ConfigData()!=null){
            t_data.p_Set9("cd",t_configData.p_ConfigData());
        }
        return 0;
    }
    public final int p_Save(){
        c_Data.m_SaveLocalToState();
        return 0;
    }
    public static void m_Create(){
        if(m_instance==null){
            m_instance=(new c_AppModulePrivacyAnnouncementConfig()).m_AppModulePrivacyAnnouncementConfig_new();
        }
    }
}
