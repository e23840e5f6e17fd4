/*
 * Fetches the remote config with the core module's login token and keeps the last response for
 * other modules to read. OnUpdate2 gates each request. It waits out the retry timer and skips
 * fetching while a response exists that needs no refetch. It also skips while a fetch is running,
 * when there is no user id unless the account is auth-locked, when the core module is missing,
 * when offline, or when the token is empty. A success stores the response and fires
 * m_PT_REMOTE_CONFIG_DOWNLOADED. A failure clears the request token, waits 10 seconds and fires
 * m_PT_REMOTE_CONFIG_FAILED. A user id change that differs from the last request's user resets
 * everything.
 */
package com.solvelix.wordchums;

class c_AppModulePTRemoteConfig extends c_EnAppModule implements c_IPTRemoteConfigServiceDelegate{
    /**
     * Event ids fired through c_EventManager.m_CallEvent after a fetch succeeds or fails; other
     * modules watch them.
     */
    static int m_PT_REMOTE_CONFIG_DOWNLOADED;
    static int m_PT_REMOTE_CONFIG_FAILED;
    static c_AppModulePTRemoteConfig m_Shared;
    c_EnJsonObject m_response=null;
    String m_requestUserId="";
    c_IPTRemoteConfigService m_service=null;
    String m_requestToken="";
    /**
     * True when the token sent in the last request passed IsTokenCurrent; while true and the user
     * id is unchanged, NeedsRefetch returns false.
     */
    boolean m_requestTokenIsCurrent=false;
    float m_requestTimer=.0f;
    /**
     * Cache of the last IsTokenCurrent result, keyed by token and user id, so the JWT is not
     * decoded on every update.
     */
    String m_checkedToken="";
    String m_checkedUserId="";
    boolean m_checkedTokenIsCurrent=false;
    public final c_AppModulePTRemoteConfig m_AppModulePTRemoteConfig_new(){
        super.m_EnAppModule_new("PTRemoteConfig",1);
        m_service=(new c_PTRemoteConfigService()).m_PTRemoteConfigService_new(c_ServerEnvironment.m_Current(),this);
        p_WatchEvent(10150);
        return this;
    }
    public final void p_DidReceiveConfig(c_EnJsonObject t_response){
        bb_engineapp.g_ScreenLog("RC: config received",20);
        // The response is stored before the event fires, so listeners can read it with
        // GetExperimentData or Response.
        m_response=t_response;
        p_GetExperimentData("wss_xpromo");
        c_EventManager.m_CallEvent(m_PT_REMOTE_CONFIG_DOWNLOADED,null,null,null);
    }
    public final void p_FetchConfigFailed(){
        bb_engineapp.g_ScreenLog("RC: fetch failed",20);
        m_requestToken="";
        m_requestTokenIsCurrent=false;
        // OnUpdate2 returns early until this 10 second wait has elapsed.
        m_requestTimer=10.0f;
        c_EventManager.m_CallEvent(m_PT_REMOTE_CONFIG_FAILED,null,null,null);
    }
    /**
     * Returns the config's own revisionId when it has one. Otherwise it returns the first variant,
     * in key enumeration order, that has a revisionId. It returns "" when any level is missing.
     */
    public final String p_GetConfigRevisionId(String t_configKey){
        if(m_response==null){
            return"";
        }
        c_EnJsonObject t_configs=m_response.p_GetObject2("configs");
        if(t_configs==null){
            return"";
        }
        c_EnJsonObject t_configObj=t_configs.p_GetObject2(t_configKey);
        if(t_configObj==null){
            return"";
        }
        if(t_configObj.p_Contains("revisionId")){
            return t_configObj.p_GetString2("revisionId","");
        }
        c_EnJsonObject t_variants=t_configObj.p_GetObject2("variants");
        if(t_variants==null){
            return"";
        }
        c_KeyEnumerator10 t_=t_variants.p_Keys().p_ObjectEnumerator();
        while(t_.p_HasNext()){
            String t_key=t_.p_NextObject();
            c_EnJsonObject t_variant=t_variants.p_GetObject2(t_key);
            if(t_variant!=null && t_variant.p_Contains("revisionId")){
                return t_variant.p_GetString2("revisionId","");
            }
        }
        return"";
    }
    /**
     * Uses only the first variant key and parses that variant's "data" string into a new JSON
     * object. It returns null when the response, config, variants, first variant or data is
     * missing or empty.
     */
    public final c_EnJsonObject p_GetExperimentData(String t_configKey){
        if(m_response==null){
            return null;
        }
        c_EnJsonObject t_configs=m_response.p_GetObject2("configs");
        if(t_configs==null){
            return null;
        }
        c_EnJsonObject t_configObj=t_configs.p_GetObject2(t_configKey);
        if(t_configObj==null){
            return null;
        }
        c_EnJsonObject t_variants=t_configObj.p_GetObject2("variants");
        if(t_variants==null){
            return null;
        }
        String t_variantKey="";
        c_KeyEnumerator10 t_=t_variants.p_Keys().p_ObjectEnumerator();
        if(t_.p_HasNext()){
            t_variantKey=t_.p_NextObject();
        }else{
            return null;
        }
        c_EnJsonObject t_variant=t_variants.p_GetObject2(t_variantKey);
        if(t_variant==null){
            return null;
        }
        String t_dataJson=t_variant.p_GetString2("data","");
        if(t_dataJson.length()==0){
            return null;
        }
        c_EnJsonObject t_dataObj=(new c_EnJsonObject()).m_EnJsonObject_new2(t_dataJson);
        return t_dataObj;
    }
    /**
     * Both the user id and the app version must match. Example: a token for user "u1" with
     * app_version "2.20.0", while the local user id is "u1", gives true.
     */
    public final boolean p_IsTokenCurrent(String t_token){
        boolean t_userIdCurrent=c_PTCoreUtility.m_GetJWTUserId(t_token).compareTo(c_Data.m_getUserID(false))==0;
        if(!t_userIdCurrent){
            return false;
        }
        c_EnJsonObject t_jwt=c_PTCoreUtility.m_DecodeJWTObject(t_token);
        String t_appVersion=t_jwt.p_GetString2("app_version","");
        return t_appVersion.compareTo("2.20.0")==0;
    }
    /**
     * A refetch is needed only when a user id exists, the last request was not current for this
     * user, the core module has a non-empty token different from the one last sent, and that token
     * passes IsTokenCurrent.
     */
    public final boolean p_NeedsRefetch(){
        String t_userId=c_Data.m_getUserID(false);
        if(t_userId.length()==0){
            return false;
        }
        if(m_requestTokenIsCurrent && m_requestUserId.compareTo(t_userId)==0){
            return false;
        }
        c_AppModulePTCore t_coreModule=c_AppModulePTCore.m_instance;
        if(t_coreModule==null){
            return false;
        }
        String t_loginToken=t_coreModule.p_Token();
        if(t_loginToken.length()==0){
            return false;
        }
        // Resending the token of the last request is skipped, which stops the same request from
        // repeating each update.
        if(t_loginToken.compareTo(m_requestToken)==0){
            return false;
        }
        if(t_loginToken.compareTo(m_checkedToken)!=0 || t_userId.compareTo(m_checkedUserId)!=0){
            m_checkedToken=t_loginToken;
            m_checkedUserId=t_userId;
            m_checkedTokenIsCurrent=p_IsTokenCurrent(t_loginToken);
        }
        return m_checkedTokenIsCurrent;
    }
    public final int p_OnEvent(int t_e,c_EventData t_data,c_EventData t_sender,c_EventData t_context){
        if(t_e==10150 && c_Data.m_getUserID(false).compareTo(m_requestUserId)!=0){
            p_Reset();
        }
        return 0;
    }
    public final int p_OnUpdate2(float t_deltaTime){
        if(m_requestTimer>.0f){
            m_requestTimer-=t_deltaTime;
            return 0;
        }
        if(m_response!=null && !p_NeedsRefetch()){
            return 0;
        }
        if(m_service.p_IsFetchingConfig()){
            return 0;
        }
        // Without a local user id, a fetch goes ahead only while the account is auth-locked.
        if(c_Data.m_getUserID(false).length()==0 && !c_Account.m_ptCoreAuthLocked){
            return 0;
        }
        if(c_AppModulePTCore.m_instance==null){
            return 0;
        }
        if(!c_Reachability.m_IsOnline()){
            return 0;
        }
        // Recorded before the token check, so the user is remembered even when no request is sent.
        m_requestUserId=c_Data.m_getUserID(false);
        String t_token=c_AppModulePTCore.m_instance.p_Token();
        if(t_token.length()==0){
            return 0;
        }
        m_requestToken=t_token;
        m_requestTokenIsCurrent=p_IsTokenCurrent(t_token);
        bb_engineapp.g_ScreenLog("RC: requesting config",20);
        m_service.p_FetchRemoteConfig(t_token);
        return 0;
    }
    /**
     * Cancels any running request and drops the response so OnUpdate2 fetches again; the requested
     * user id and the checked-token cache are kept.
     */
    public final void p_Reset(){
        m_service.p_CancelRequest();
        m_response=null;
        m_requestToken="";
        m_requestTokenIsCurrent=false;
    }
    public final c_EnJsonObject p_Response(){
        return m_response;
    }
    public static int m_Create(){
        if(m_Shared==null){
            m_Shared=(new c_AppModulePTRemoteConfig()).m_AppModulePTRemoteConfig_new();
        }
        return 0;
    }
}
