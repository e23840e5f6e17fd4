/*
 * Manages the device and install identifiers, the login token and an auth state machine for the
 * player account. Config is applied only after both the saved data load (OnLoadFinished) and the
 * user login (OnLoggedIn) have happened. At that point it either picks a starting auth state
 * (resume, reinstall or new user) or, when auth is off, unlocks the account. Login builds a
 * request from the identifiers and the last token. LoginCompleted stores the new token, its
 * expiration and the player id, and passes the player id to the ads, attribution and analytics
 * code. OnUpdate2 counts down the login retry cooldown and ticks the state machine.
 */
package com.solvelix.wordchums;

class c_AppModulePTCore extends c_EnAppModule implements c_PTAuthBaseStateDataSource, c_PTAuthBaseStateDelegate, c_IPTCoreAuthServiceDelegate{
    /**
     * Single instance created by m_Create; m_RestartPTCore and the remote config module reach the
     * module through it.
     */
    static c_AppModulePTCore m_instance;
    String m_playerId = "";
    String m_installId = "";
    /**
     * Mirrored in the "PTInstallIdEarlyBootstrap" pref ("1" or empty) so SetInitialState can
     * restore it after a restart.
     */
    boolean m_isInstallIdCreatedThisSession = false;
    String m_token = "";
    boolean m_userIdChanged = false;
    /**
     * Seconds until another login attempt is allowed: LoginFailed sets 300, OnUpdate2 counts it
     * down, and ShouldLogin requires it to be at most zero.
     */
    float m_coolDownTime = .0f;
    /**
     * Compared with c_Util.m_UTCTime in ShouldLogin; resetting it to 0 makes the token count as
     * expired for any current time of 0 or more.
     */
    int m_expiration = 0;
    boolean m_isUserLoggedIn = false;
    /**
     * A null state means no auth flow has been chosen yet; ApplyConfig then calls SetInitialState.
     */
    c_IStateMachine m_stateMachine = (new c_StateMachine()).m_StateMachine_new();
    boolean m_overrideRemoteConfig = false;
    boolean m_fakeAuthEnabled = false;
    String m_syntheticDeviceId = "";
    String m_deviceId = "";
    c_IPTCoreAuthService m_authService = null;
    boolean m_loadDidComplete = false;
    boolean m_isAuthEnabled = true;
    /**
     * OnEvent handles the three watched events: 10150 rechecks the token's user id, 10151 clears
     * the expiration, and 10007 logs out and clears the state machine.
     */
    public final c_AppModulePTCore m_AppModulePTCore_new(){
        super.m_EnAppModule_new("PTCore",1);
        m_authService=(new c_PTCoreAuthService()).m_PTCoreAuthService_new(c_ServerEnvironment.m_Current(),this);
        p_WatchEvent(10150);
        p_WatchEvent(10151);
        p_WatchEvent(10007);
        return this;
    }
    public final void p_ApplyConfig(){
        // Whichever of OnLoadFinished and OnLoggedIn runs second gets past this guard.
        if(!m_loadDidComplete || !m_isUserLoggedIn){
            return;
        }
        if(bb_enif.g_EnIf4(m_overrideRemoteConfig,m_fakeAuthEnabled,m_isAuthEnabled)){
            // A state is chosen only while none is set, so repeated ApplyConfig calls do not
            // restart a running auth flow.
            if(m_stateMachine.p_GetState()==null){
                p_SetInitialState();
            }
        }else{
            // Auth is disabled: record the fallback, then clear c_Account.m_ptCoreAuthLocked.
            p_TrackFallbackCustomData();
            p_UnlockAccount();
        }
    }
    public final void p_ClearInstallIdEarlyBootstrap(){
        m_isInstallIdCreatedThisSession=false;
        c_Util.m_SetPref("PTInstallIdEarlyBootstrap","");
    }
    /**
     * A device id already in the field is kept. Otherwise the stored one is loaded, and a new one
     * is created only when none is stored.
     */
    public final void p_CreateDeviceId(){
        if(m_deviceId.length()==0){
            m_deviceId=c_PTCoreUtility.m_GetDeviceId();
            if(m_deviceId.length()==0){
                m_deviceId=c_PTCoreUtility.m_CreateDeviceId();
            }
        }
    }
    public final void p_CreateInstallId(){
        if(m_installId.length()==0){
            m_installId=c_PTCoreUtility.m_GetInstallId();
            if(m_installId.length()==0){
                m_installId=c_PTCoreUtility.m_CreateInstallId();
            }
        }
        // Removing before adding leaves a single InstallId callback parameter that holds the
        // current value.
        c_Adjust.m_RemoveGlobalCallbackParameter("InstallId");
        c_Adjust.m_AddGlobalCallbackParameter("InstallId",m_installId);
    }
    public final String p_DeviceId(){
        return m_deviceId;
    }
    public final boolean p_HasIdentifiers(){
        return m_installId.length()!=0 && m_deviceId.length()!=0;
    }
    public final boolean p_HasUserId(){
        return c_Data.m_getUserID(false).compareTo("")!=0;
    }
    public final String p_InstallId(){
        return m_installId;
    }
    public final boolean p_IsLoggingIn(){
        return m_authService.p_IsLoggingIn();
    }
    public final boolean p_IsOnline(){
        return c_Reachability.m_IsOnline();
    }
    /**
     * Does nothing while a login is running. Custom login is used when a local user id exists and
     * differs from the user id in the current token.
     */
    public final void p_Login(){
        if(m_authService.p_IsLoggingIn()){
            return;
        }
        c_PTCoreAuthConfig t_config=(new c_PTCoreAuthConfig()).m_PTCoreAuthConfig_new();
        t_config.m_useCustom=p_ShouldUseCustomLogin();
        t_config.m_installId=m_installId;
        t_config.m_deviceId=m_deviceId;
        t_config.m_lastPlayerToken=m_token;
        t_config.m_customId=c_Data.m_getUserID(false);
        m_authService.p_Login2(t_config);
    }
    /**
     * Reads the "account" object: the token is saved as the JWT and its expiration is read, and
     * the player id goes to ads, attribution and analytics. Without an account object, the
     * previous token and player id stay in place.
     */
    public final void p_LoginCompleted(c_EnJsonObject t_response){
        c_EnJsonObject t_account=t_response.p_GetObject2("account");
        if(t_account!=null){
            m_token=t_account.p_GetString2("token","");
            if(m_token.length()!=0){
                c_PTCoreUtility.m_SetJWT(m_token);
                m_expiration=c_PTCoreUtility.m_GetJWTExpiration(m_token);
            }
            m_playerId=t_account.p_GetString2("playerId","");
            c_MaxAds.m_SetUserId(m_playerId);
            c_Adjust.m_RemoveGlobalCallbackParameter("UserId");
            c_Adjust.m_AddGlobalCallbackParameter("UserId",m_playerId);
            c_AnalyticsService.m_PTPlayerId=m_playerId;
            c_AppAnalytics.m_TrackDeviceInfo();
            m_syntheticDeviceId=t_account.p_GetString2("syntheticDeviceId","");
            p_TrackCustomData();
            p_ClearInstallIdEarlyBootstrap();
        }
        // Recomputed from the new token. For example, a token for user "A" while the local user id
        // is "B" keeps this true, so ShouldLogin still asks for a login.
        m_userIdChanged=m_token.length()!=0 && p_UserIdChanged();
    }
    public final void p_LoginFailed(){
        // Blocks ShouldLogin for 300 seconds of update time.
        m_coolDownTime=300.0f;
    }
    /**
     * Called when the install id was created before this module ran; the pref "1" lets
     * SetInitialState avoid treating that id as a reinstall.
     */
    public final void p_NotifyInstallIdCreatedEarlyForAdjust(){
        m_installId=c_PTCoreUtility.m_GetInstallId();
        m_isInstallIdCreatedThisSession=true;
        c_Util.m_SetPref("PTInstallIdEarlyBootstrap","1");
    }
    public final int p_OnEvent(int t_e,c_EventData t_data,c_EventData t_sender,c_EventData t_context){
        if(t_e==10150){
            // A user id change makes the token stale; clearing the cooldown lets ShouldLogin allow
            // a login at once.
            m_userIdChanged=m_token.length()!=0 && p_UserIdChanged();
            if(m_userIdChanged){
                m_coolDownTime=.0f;
            }
        }else{
            if(t_e==10151){
                m_expiration=0;
            }else{
                if(t_e==10007){
                    // ApplyConfig now waits for OnLoggedIn again, and the cleared state lets
                    // SetInitialState choose a flow afresh.
                    m_isUserLoggedIn=false;
                    m_RestartPTCore();
                }
            }
        }
        return 0;
    }
    /**
     * Only these two flags are persisted; null or empty data keeps both false.
     */
    public final int p_OnLoadData(c_EnJsonObject t_data){
        if(t_data!=null && !t_data.p_IsEmpty()){
            m_overrideRemoteConfig=t_data.p_GetBool2("overrideRemoteConfig",false);
            m_fakeAuthEnabled=t_data.p_GetBool2("fakeAuthEnabled",false);
        }
        return 0;
    }
    public final int p_OnLoadFinished(int t_success){
        m_loadDidComplete=true;
        p_ApplyConfig();
        return 0;
    }
    public final int p_OnLoggedIn(){
        m_isUserLoggedIn=true;
        p_ApplyConfig();
        return 0;
    }
    public final int p_OnSaveData(c_EnJsonObject t_data){
        t_data.p_Set14("overrideRemoteConfig",m_overrideRemoteConfig);
        t_data.p_Set14("fakeAuthEnabled",m_fakeAuthEnabled);
        return 0;
    }
    public final int p_OnUpdate2(float t_deltaTime){
        // The cooldown may go below zero; ShouldLogin checks only that it is at most zero.
        if(m_coolDownTime>.0f){
            m_coolDownTime-=t_deltaTime;
        }
        m_stateMachine.p_Update(t_deltaTime);
        return 0;
    }
    public final String p_PlayerId(){
        return m_playerId;
    }
    /**
     * Clears the identifiers, token, bootstrap pref and stored utility values; the player id and
     * synthetic device id are left as they are.
     */
    public final void p_Reset(){
        m_installId="";
        m_deviceId="";
        m_token="";
        m_userIdChanged=false;
        m_expiration=0;
        m_isInstallIdCreatedThisSession=false;
        c_Util.m_SetPref("PTInstallIdEarlyBootstrap","");
        c_PTCoreUtility.m_Reset();
    }
    /**
     * Writes the token's user id back as the local user id and saves it, so UserIdChanged becomes
     * false. An empty token or an empty user id skips this.
     */
    public final void p_RestoreUserId(){
        if(m_token.length()==0){
            return;
        }
        String t_userId=c_PTCoreUtility.m_GetJWTUserId(m_token);
        if(t_userId.length()==0){
            return;
        }
        c_Data.m_setUserID(t_userId);
        c_Data.m_saveLocal();
        m_userIdChanged=false;
    }
    public final void p_SetInitialState(){
        m_installId=c_PTCoreUtility.m_GetInstallId();
        m_deviceId=c_PTCoreUtility.m_GetDeviceId();
        // The pref holds "1" when NotifyInstallIdCreatedEarlyForAdjust ran and no login has
        // completed since.
        m_isInstallIdCreatedThisSession=c_Util.m_GetPref("PTInstallIdEarlyBootstrap").compareTo("1")==0;
        m_token=c_PTCoreUtility.m_GetJWT();
        if(m_token.length()!=0 && m_playerId.length()==0){
            // The player id comes from the JWT "sub" claim only when none was set by a login in
            // this run.
            m_playerId=c_PTCoreUtility.m_DecodeJWTObject(m_token).p_GetString2("sub","");
            if(m_playerId.length()!=0){
                c_AnalyticsService.m_PTPlayerId=m_playerId;
                c_AppAnalytics.m_TrackDeviceInfo();
                c_MaxAds.m_SetUserId(m_playerId);
                c_Adjust.m_RemoveGlobalCallbackParameter("UserId");
                c_Adjust.m_AddGlobalCallbackParameter("UserId",m_playerId);
            }
        }
        m_expiration=c_PTCoreUtility.m_GetJWTExpiration(m_token);
        // All three ids present means resume. Otherwise an install id from an earlier session or
        // any device id means reinstall, and anything else means new user. Example: an install id
        // created early for Adjust (pref "1") with no device id leads to new user.
        if(m_installId.length()!=0 && m_deviceId.length()!=0 && c_Data.m_getUserID(false).length()!=0){
            m_stateMachine.p_SetState((new c_PTAuthResumeState()).m_PTAuthResumeState_new(this,this));
        }else{
            if((m_installId.length()!=0 && !m_isInstallIdCreatedThisSession) || m_deviceId.length()!=0){
                m_stateMachine.p_SetState((new c_PTAuthReinstallState()).m_PTAuthReinstallState_new(this,this));
            }else{
                m_stateMachine.p_SetState((new c_PTAuthNewUserState()).m_PTAuthNewUserState_new(this,this));
            }
        }
    }
    public final void p_SetState(c_IState t_state){
        m_stateMachine.p_SetState(t_state);
    }
    public final boolean p_ShouldLogin(){
        // A login is needed when the token is missing, expired or belongs to another user. It is
        // allowed only when the cooldown is over, no login is running, the device is online and
        // both ids exist. Example: expiration 1000 and UTC time 1000 counts as expired.
        boolean t_tokenInvalid=m_token.length()==0 || c_Util.m_UTCTime()>=m_expiration || m_userIdChanged;
        boolean t_coolDownReady=m_coolDownTime<=.0f && !p_IsLoggingIn() && p_IsOnline() && p_HasIdentifiers();
        return t_tokenInvalid && t_coolDownReady;
    }
    public final boolean p_ShouldUseCustomLogin(){
        return c_Data.m_getUserID(false).length()!=0 && p_UserIdChanged();
    }
    public final void p_SyncInstallIdFieldFromPrefs(){
        m_installId=c_PTCoreUtility.m_GetInstallId();
    }
    public final String p_SyntheticDeviceId(){
        return m_syntheticDeviceId;
    }
    public final String p_Token(){
        return m_token;
    }
    public final void p_UnlockAccount(){
        c_Account.m_ptCoreAuthLocked=false;
    }
    public final boolean p_UserIdChanged(){
        return c_PTCoreUtility.m_GetJWTUserId(m_token).compareTo(c_Data.m_getUserID(false))!=0;
    }
    public final void p_TrackCustomData(){
    }
    public final void p_TrackFallbackCustomData(){
    }
    public static void m_Create(){
        if(m_instance==null){
            m_instance=(new c_AppModulePTCore()).m_AppModulePTCore_new();
        }
    }
    public static void m_RestartPTCore(){
        if(m_instance==null){
            return;
        }
        // A null state makes the next ApplyConfig, after a new login, choose the auth flow again.
        m_instance.m_stateMachine.p_SetState(null);
    }
}
