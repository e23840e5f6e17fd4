/*
 * Builds and runs the background layer that sits behind the other scenes. It holds a logo, a
 * signpost with the username, the user's chum, a store button with an animated spine carrying a
 * randomly dressed chum, and share, invite and rating buttons. The constructor lays out the
 * panels, stores the looked-up nodes in static fields and watches event 401, which steps the store
 * chum through its routine. Every frame, p_OnUpdate2 drives the store loop, the intro wave timer,
 * the theme-5 sign blink, opening a game from a push notification and polling a friends request.
 * Static entry points forward to m_mInstance, set by m_init; others touch the static nodes
 * directly, so the constructor must have run first.
 */
package com.solvelix.wordchums;

/**
 * A single live instance is tracked in m_mInstance; p_OnDestroy clears it only when the destroyed
 * scene is that instance.
 */
class c_BackgroundScene extends c_WordChumsScene implements c_ConnectAccountHandler, c_ActionDialogHandler{
    static c_ImageNode m_mSignImage1;
    static c_ImageNode m_mSignImage2;
    static c_LabelNode m_mSignLabel;
    static c_BaseNode m_mSign;
    static c_ImageNode m_mSun;
    static c_ChumNode m_mChum;
    static c_ButtonNode m_mStore;
    static c_ButtonNode m_mInviteButton;
    static c_ButtonNode m_mShareButton;
    static c_ButtonNode m_mRatingButton;
    static c_SpineNode m_mStoreSpine;
    static c_ChumNode m_mStoreSpineChum;
    /**
     * m_mTimer is in seconds and grows in p_OnUpdate2 while m_mState is not 4; stage1 is when the
     * hello wave fires and stage2 is when taps unlock.
     */
    static float m_mTimerStage1;
    static float m_mTimerStage2;
    static float m_mTimer;
    static int m_mTheme;
    /**
     * Set to 0 by p_showEnterAnimation, 1 after the hello wave, and 4 once the intro is over;
     * p_OnNodeAction drops taps until the timer passes stage2 or this reaches 4.
     */
    static int m_mState;
    static int m_mMode;
    static c_BackgroundScene m_mInstance;
    static boolean m_mWaving;
    /**
     * Millisecond time the current store spine cycle began; p_OnUpdate2 restarts the cycle 25000
     * ms later once the spine has stopped.
     */
    static int m_mStoreSpineAnimationStartTime;
    /**
     * Counts 401 events since p_startStoreAnimation reset it to 0; only values 0, 1 and 2 trigger
     * anything in p_OnEvent.
     */
    static int m_mStoreSpineAnimationStep;
    static boolean m_mPlayingAmbientMusic;
    static c_ExternalFriendsManager m_mFacebookFriendsManager;
    public c_BackgroundScene m_BackgroundScene_new(){
        super.m_WordChumsScene_new("background");
        // The ids passed to the p_GetM* lookups below match the ids assigned in p_setupPanels, so
        // the layout has to be built before them.
        p_setupPanels();
        p_AutoGenScene();
        c_EngineApp.m_AddScene(this);
        m_mSun = p_GetMImage(2, true);
        m_mSign = p_GetMNode(40, true);
        m_mSignImage1 = p_GetMImage(41, true);
        m_mSignImage2 = p_GetMImage(42, true);
        m_mSignLabel = p_GetMLabel(43, true);
        m_mSignLabel.p_SmartNameShrink2(true);
        m_mSignLabel.p_DontProcessTildes();
        m_mChum = p_GetMChum(50, true);
        m_mChum.p_GlobalZ(108);
        m_mRatingButton = p_GetMButton(71, true);
        m_mShareButton = p_GetMButton(70, true);
        m_mInviteButton = p_GetMButton(72, true);
        m_mStore = p_GetMButton(60, true);
        m_mStoreSpine = p_GetMSpine(61, true);
        // The store chum is created under the spine and then attached to its "chum" slot, so it
        // moves with the spine's animation.
        m_mStoreSpineChum = c_ChumNode.m_CreateChumNode(m_mStoreSpine, 62, 4.0f, 0.0f, 72.0f, 72.0f, "ducky", "", 16777215, 1.0f, "", "", false, false);
        m_mStoreSpine.p_AddAttachment(m_mStoreSpineChum, "chum", "chum1", 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, true, false);
        // Backdating by 18000 ms makes the first store cycle start about 7000 ms after
        // construction (25000 - 18000) rather than after the full 25000 ms.
        m_mStoreSpineAnimationStartTime = c_Util.m_Millisecs() - 18000;
        p_EventWatcher().p_WatchEvent(401);
        // p_onSetTheme returns early when the theme equals m_mTheme, and p_onSetMode re-applies
        // whatever mode the static field already holds.
        p_onSetTheme(c_Data.m_getTheme());
        p_onSetMode(m_mMode);
        return this;
    }
    /**
     * Closes the dialog and, on success only, replays the tapped node's action so the tap resumes
     * after the account is connected.
     */
    public int p_ConnectAccountDone(boolean bSuccess, int nodeId){
        p_CloseDialog();
        if(bSuccess){
            p_OnNodeAction(nodeId, null, null);
        }
        return 0;
    }
    public int p_OnDestroy(){
        if(m_mInstance == this){
            m_mInstance = null;
        }
        return 0;
    }
    /**
     * Each 401 event advances the store routine one step. Step 0 brings the chum in front
     * (p_startStoreAnimation placed it at -1), step 1 fades it out, and step 2 dresses it, plays
     * outburst_happy and fades it back in. Later events only increment the counter.
     */
    public int p_OnEvent(int handle, c_EventData e, c_EventData sender, c_EventData recipient){
        if(handle == 401){
            if(m_mStoreSpineAnimationStep == 0){
                m_mStoreSpineChum.p_LocalZ(1);
            }else{
                if(m_mStoreSpineAnimationStep == 1){
                    m_mStoreSpineChum.p_FadeOut(0.1f, false, false, 0);
                }else{
                    if(m_mStoreSpineAnimationStep == 2){
                        p_addAcessoriesToStoreChum();
                        m_mStoreSpineChum.p_setAnim("outburst_happy", false, false);
                        m_mStoreSpineChum.p_FadeIn(0.1f, false);
                    }
                }
            }
            m_mStoreSpineAnimationStep += 1;
        }
        return 0;
    }
    /**
     * Taps are ignored while the intro runs: after p_showEnterAnimation stage2 is 1.75 s, so a tap
     * at 1.0 s with state 0 returns at once. Node 50 is the chum (not in mode 3), 60 the store, 70
     * share, 44 the signpost button and 71 rating.
     */
    public int p_OnNodeAction(int nodeId, c_EventData e, c_EventData sender){
        if(m_mTimer < m_mTimerStage2 && m_mState < 4){
            return 0;
        }
        if(nodeId == 50 && m_mMode != 3){
            // In mode 4 the ambient music is stopped and the saved theme and the user's chum are
            // re-applied before the stats screen opens.
            if(m_mMode == 4){
                m_stopAmbientMusic();
                m_setTheme(c_Data.m_getTheme());
                m_mChum.p_redoChum(true);
            }
            m_mChum.p_playTouchAnim();
            // Makes p_OnUpdate2 return the chum to idle_neutral once the touch animation has
            // looped.
            m_mWaving = true;
            c_GameApp.m_showStats(c_Data.m_getUserID(false), 1, false, null);
        }else{
            if(nodeId == 60){
                c_GameApp.m_showStore(0, -1);
            }else{
                if(nodeId == 70){
                    c_Analytics.m_Event("uiInteraction", 0).p_Parameter3("UIName", "shareSceneMain").p_Parameter3("UIAction", "pressed").p_Parameter3("UIType", "button").p_Parameter3("UILocation", "BackgroundScene").p_Track();
                    new c_InviteDialog().m_InviteDialog_new();
                }else{
                    if(nodeId == 44){
                        if(m_mMode == 4){
                            m_stopAmbientMusic();
                            m_setTheme(c_Data.m_getTheme());
                            m_mChum.p_redoChum(true);
                        }
                        c_Analytics.m_Event("uiInteraction", 0).p_Parameter3("UIName", "editUsername").p_Parameter3("UIAction", "signpostTapped").p_Parameter3("UIType", "button").p_Parameter3("UILocation", "BackgroundScene").p_Track();
                        c_GameApp.m_dismissTutorial();
                        c_GameApp.m_showSettings(true);
                        c_EventManager.m_CallEvent(10014, null, null, null);
                    }else{
                        if(nodeId == 71){
                            p_Dialog(new c_RatingScene().m_RatingScene_new(this, "backgroundScene"));
                        }
                    }
                }
            }
        }
        return 0;
    }
    public int p_OnUpdate2(float elapsedTime){
        // When the spine is not playing, the store chum is hidden; a new cycle starts once 25000
        // ms have passed since the last start, e.g. a start at 100000 ms allows a restart after
        // 125000 ms.
        if(m_mStoreSpine != null && m_mStoreSpineChum != null){
            if(!m_mStoreSpine.p_IsAnimationPlaying()){
                m_mStoreSpineChum.p_Visible(false);
                if(c_Util.m_Millisecs() > m_mStoreSpineAnimationStartTime + 25000){
                    p_startStoreAnimation();
                }
            }
        }
        // The store chum is updated by hand here; once an animation such as outburst_happy stops,
        // it falls back to idle_happy.
        if(m_mStoreSpineChum != null){
            m_mStoreSpineChum.p_OnUpdate2(elapsedTime);
            if(m_mStoreSpineChum.p_Stopped()){
                m_mStoreSpineChum.p_setAnim("idle_happy", false, false);
            }
        }
        // The intro timer only acts in mode 1. Because of the else branch, the frame that sets
        // state 1 cannot also set state 4: with stage1 1.25 and stage2 1.75, the hello fires once
        // just past 1.25 s, and state 4 is reached on a later frame past 1.75 s.
        if(m_mState != 4){
            m_mTimer += elapsedTime;
            if(m_mMode == 1){
                if(m_mTimer > m_mTimerStage1 && m_mState < 1){
                    c_SoundManager.m_PlaySound2(m_mChum.p_getChumName() + "_select_hello_01", 0, 1.0f, 0, false, false);
                    m_mChum.p_setAnim("fidget_waving", false, false);
                    m_mWaving = true;
                    m_mState = 1;
                }else{
                    if(m_mTimer > m_mTimerStage2 && m_mState < 4){
                        m_mState = 4;
                    }
                }
            }
        }
        // Ends the wave or touch animation: after one full loop the chum goes back to a looping
        // idle_neutral.
        if(m_mWaving){
            if(m_mChum.p_Looped()){
                m_mWaving = false;
                m_mChum.p_setAnim("idle_neutral", true, false);
            }
        }
        // For theme 5, outside mode 2, each time the second sign image has no running action it
        // starts a 0.5 s fade toward the opposite opacity, so it blinks endlessly over the first
        // image.
        if(m_mTheme == 5 && m_mSignImage2.p_HasActions(0, true) == false && m_mMode != 2){
            m_mSignImage2.p_Visible(true);
            if(m_mSignImage2.p_Opacity2() < 0.5f){
                c_FadeAction.m_CreateFadeAction2(m_mSignImage2, 1.0f, 0.5f, 65538);
            }else{
                c_FadeAction.m_CreateFadeAction2(m_mSignImage2, 0.0f, 0.5f, 131074);
            }
        }
        // A pending push-notification game id is consumed once. The game opens if it is found;
        // otherwise the mode goes to 0 and the menu is shown. The id is then cleared so the next
        // frame does not repeat this.
        String gameID=c_Data.m_getPushNotificationGameID();
        if(gameID.compareTo("") != 0){
            c_Game game=c_Data.m_getGameByID(gameID);
            if(game != null){
                c_GameApp.m_showGame(game, 0, false);
            }else{
                m_setMode(0);
                c_GameApp.m_showMenu(false, false, false);
            }
            c_Data.m_setPushNotificationGameID("");
        }
        // Polls the friends request each frame. Status 2 tracks a shoutout and posts a like, and
        // status -1 just ends the request. Any other non-pending status returns and keeps polling.
        // The manager is dropped and the working dialog closed only in the first two cases.
        if(m_mFacebookFriendsManager != null){
            int status=m_mFacebookFriendsManager.p_requestStatus();
            // Status 3 means the request is still pending
            if(status != 3){
                if(status==2){
                    c_Analytics.m_Event("social", 0).p_Parameter3("socialProvider", "Facebook").p_Parameter3("socialType", "shoutout").p_Track();
                    c_GameApp.m_fbPostLike();
                }else{
                    if(status != -1){
                        return 0;
                    }
                }
                m_mFacebookFriendsManager = null;
                c_WorkingDialog.m_close();
            }
        }
        return 0;
    }
    /**
     * Adds at most one random head gear and one random hold gear; a null pick is skipped.
     */
    public int p_addAcessoriesToStoreChum(){
        c_Gear headGear=c_Data.m_getRandomHeadGear();
        if(headGear != null){
            m_mStoreSpineChum.p_AddAccessory(headGear.p_getAccessory());
        }
        c_Gear holdGear=c_Data.m_getRandomHoldGear();
        if(holdGear != null){
            m_mStoreSpineChum.p_AddAccessory(holdGear.p_getAccessory());
        }
        return 0;
    }
    /**
     * Leaving mode 0 marks the intro finished (state 4, timer at stage2). Mode 1 reached from 0, 5
     * or 6 then replays the enter animation, which puts state back to 0. From any other mode it
     * just shows the elements at once.
     */
    public int p_onSetMode(int mode){
        int previous=m_mMode;
        m_mMode = mode;
        if(previous == 0){
            m_mState = 4;
            m_mTimer = m_mTimerStage2;
        }
        if(mode == 0){
            p_showSun(false);
            p_showChum(false, false);
            p_showStore(false, false);
        }else{
            if(mode == 1){
                if(previous != 0 && previous != 5 && previous != 6){
                    p_showChum(true, false);
                    p_showStore(true, false);
                    p_showShareButton(true, false);
                    p_showRatingButton(true, false);
                    p_showInviteButton(false, false);
                    p_showLogo(true, false, 0.0f);
                }else{
                    p_showEnterAnimation();
                    p_showLogo(true, true, 1.25f);
                }
                c_XpBar.m_show();
                p_showSun(false);
                // Mode 1 returns here so its share and rating buttons stay visible instead of
                // being hidden at the end.
                return 0;
            }else{
                if(mode == 2){
                    c_XpBar.m_show();
                    p_showSun(false);
                    p_showLogo(false, false, 0.0f);
                    p_showChum(false, false);
                    p_showStore(false, false);
                }else{
                    if(mode == 3){
                        p_showSun(false);
                        p_showLogo(false, false, 0.0f);
                        p_showChum(true, false);
                        p_showStore(true, false);
                    }else{
                        if(mode == 4){
                            c_XpBar.m_show();
                            p_showSun(false);
                            p_showLogo(false, false, 0.0f);
                            p_showChum(true, false);
                            p_showStore(false, false);
                        }else{
                            if(mode == 5){
                                p_showSun(true);
                                p_showLogo(false, false, 0.0f);
                                p_showChum(false, false);
                                p_showStore(false, false);
                            }else{
                                if(mode == 6 || mode == 7 || mode == 8 || mode == 9){
                                    c_XpBar.m_hide();
                                    p_showSun(false);
                                    p_showLogo(false, false, 0.0f);
                                    p_showChum(false, false);
                                    p_showStore(false, false);
                                }else{
                                    // An unrecognised mode changes nothing visible but is still
                                    // stored in m_mMode.
                                    return 0;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every handled mode other than 1 ends with the share, rating and invite buttons hidden.
        p_showShareButton(false, false);
        p_showRatingButton(false, false);
        p_showInviteButton(false, false);
        return 0;
    }
    /**
     * A no-op when the theme is unchanged. Otherwise it builds the theme scene and points both
     * sign images at themes/<suffix>/sign_left_<suffix>. For theme 5 the second image gets the "2"
     * variant used by the blink in p_OnUpdate2, and mode 2 restarts the ambient music for the new
     * theme.
     */
    public int p_onSetTheme(int theme){
        if(theme == m_mTheme){
            return 0;
        }
        m_mTheme = theme;
        new c_ThemeScene().m_ThemeScene_new(m_mTheme);
        String themeName=c_Data.m_getThemeSuffix(m_mTheme);
        m_mSignImage1.p_ImageName2("themes/" + themeName + "/sign_left_" + themeName);
        m_mSignImage2.p_ImageName2("themes/" + themeName + "/sign_left_" + themeName);
        if(m_mTheme == 5){
            m_mSignImage2.p_ImageName2("themes/" + themeName + "/sign_left_" + themeName + "2");
        }
        if(m_mMode == 2){
            m_playAmbientMusic();
        }
        return 0;
    }
    public int p_setupPanels(){
        c_Panel root=p_PortraitPanel();
        float scale;
        int logoEdge;
        scale = 1.0f;
        // Wide screens shrink most sizes by 0.92, e.g. the logo goes from 284x132 to
        // 261.28x121.44, and the sign moves from x -34 to -30.
        if(c_EngineApp.m_IsWide()){
            scale = 0.92f;
        }
        float logoHeight = 132.0f * scale;
        c_Panel.m_AddMImagePanel(root, 0.0f, 8.0f , 284.0f * scale, logoHeight, 248, 35, "logo", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_Visible(false);
        logoEdge = -34;
        if(c_EngineApp.m_IsWide()){
            logoEdge = -30;
        }
        float sign_l_width = 216.0f * scale ;
        float sign_l_height = 187.0f * scale ;
        c_Panel sign=c_Panel.m_AddMNodePanel(root, logoEdge, 12.0f * scale , sign_l_width, sign_l_height, 876, 40).p_Visible(true).p_Anchor(0.4537f, 0.7005f);
        c_Panel.m_AddMImagePanel(sign, 0.0f, 0.0f, sign_l_width, sign_l_height, 0, 41, "themes/base/sign_left_base", -1, 0.0f, 0.0f, 1.0f, 1.0f);
        c_Panel.m_AddMImagePanel(sign, 0.0f, 0.0f, sign_l_width, sign_l_height, 0, 42, "themes/base/sign_left_base", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_Visible(false);
        float username_width = 144.0f * scale;
        // The rotated username label (id 43) is wrapped in button 44, whose tap opens settings in
        // p_OnNodeAction.
        c_Panel.m_AddMButtonPanel(c_Panel.m_AddMLabelPanel(sign, 42.0f * scale , 74.0f * scale, username_width, 22.0f * scale , 0, 43, "", "hdr", 22.0f, 16777215, 11, 0, false, false).p_Rotation(4.75f), 0.0f, 0.0f, username_width, 36.0f * scale , 30, 44, "", "ui_button", false, 0.0f, false);
        float chum_size = 200.0f * scale;
        // The chum panel and its tap button share id 50; the constructor fetches the chum with
        // p_GetMChum and m_getChumButton fetches the button with p_GetMButton.
        c_Panel.m_AddMButtonPanel(c_WordChumsScene.m_AddMChumPanel(root, 108.0f * scale , 20.0f , chum_size, chum_size, 876, 50, "", "", 16777215, 1.0f, c_Data.m_getUserID(false), "", true, true).p_Visible(false), 0.0f, 0.0f, 132.0f * scale , 164.0f * scale , 30, 50, "", "", false, 0.0f, false);
        float round_button = 72.0f * scale ;
        float round_button_y = 68.0f * scale ;
        c_Panel.m_AddMButtonPanel(root, 66.0f * scale , 6.0f , round_button, round_button_y, 1266, 70, "button_share_game", "ui_button", false, 0.0f, false).p_Anchor(0.5f, 0.5f).p_Visible(false);
        c_Panel.m_AddMButtonPanel(root, 240.0f * scale , round_button, round_button, round_button_y, 372, 72, "button_invite", "ui_button", false, 0.0f, false).p_Anchor(0.5f, 0.5f).p_Visible(false);
        // The rating button exists only when rating prompts are enabled, so m_mRatingButton can be
        // null; p_showEnterAnimation, p_showNode and m_setStoreZOrder all check for that.
        if(c_Data.m_RatingPromptsEnabled()){
            c_Panel.m_AddMButtonPanel(root, 0.0f, 6.0f , round_button, round_button_y, 106, 71, "buttonlove", "ui_button", false, 0.0f, false).p_Anchor(0.5f, 0.5f).p_Visible(false);
        }
        c_Panel _panel1=c_Panel.m_AddMButtonPanel(root, -14.0f, 36.0f , 179.0f * scale , 192.0f * scale , 1396, 60, "", "ui_button", false, 0.0f, false).p_Visible(false).p_Anchor(0.5f, 0.5f);
        // Spine 61 is nested inside store button 60, so the two share position and are shown and
        // hidden together by p_showStore.
        c_Panel.m_AddMSpinePanel(_panel1 , 78.0f, 28.0f , 0.9f, 0.9f, 20, 61, "shop_attract", "", "", "").p_Visible(false);
        p_SizeToScreen(0.0f);
        return 0;
    }
    /**
     * Restarts the 25000 ms cycle clock, strips the old gear and picks a random chum sprite and
     * colour; the colour index is drawn from the count of category-4 gear items.
     */
    public int p_setupStoreChum(){
        if(m_mStoreSpineChum != null){
            m_mStoreSpineAnimationStartTime = c_Util.m_Millisecs();
            m_mStoreSpineChum.p_RemoveAccessories();
            c_ChumData chumData=c_Data.m_getChum((int)bb_random.g_Rnd3(c_Data.m_getNumberChums()));
            if(chumData != null){
                m_mStoreSpineChum.p_setChum(chumData.p_getSpriteName());
                int color=c_ChumData.m_getColorFromColorID(c_Data.m_getColorIDFromIndex((int)bb_random.g_Rnd3(c_Data.m_getNumGearItemsByCategory(4))));
                m_mStoreSpineChum.p_setColor(color);
                m_mStoreSpineChum.p_redoChum(true);
            }
        }
        return 0;
    }
    public int p_showChum(boolean visible, boolean animated){
        p_showNode(c_BackgroundScene.m_mChum, visible, animated);
        p_showNode(c_BackgroundScene.m_mSign, visible, animated);
        return 0;
    }
    /**
     * The timeline is: the chum enters after 0.5 s over 0.75 s, the sign grows from zero scale at
     * 0.75 s over 0.5 s, and the buttons and store appear at 1.25 s. Hello plays at 1.25 s and
     * taps unlock at 1.75 s.
     */
    public int p_showEnterAnimation(){
        m_mTimerStage1 = 1.25f;
        m_mState = 0;
        m_mTimerStage2 = m_mTimerStage1 + 0.5f;
        m_mSign.p_SetScale(0.0f, 0.0f);
        m_mSign.p_Visible(true);
        m_mSign.p_Opacity(1.0f);
        c_ScaleAction.m_CreateScaleAction2(m_mSign, 1.0f, 1.0f, 0.5f, 2).p_Delayed(0.75f);
        m_mChum.p_Visible(false);
        m_mChum.p_Opacity(1.0f);
        c_EnterAction.m_CreateEnterAction2(m_mChum, 0.75f, 1114114).p_Delayed(0.5f);
        if(m_mRatingButton != null){
            m_mRatingButton.p_SetScale(0.0f, 0.0f);
            m_mRatingButton.p_Visible(true);
            m_mRatingButton.p_Opacity(1.0f);
            c_ScaleAction.m_CreateScaleAction2(m_mRatingButton, 1.0f, 1.0f, 0.5f, 2).p_Delayed(1.25f);
        }
        m_mShareButton.p_SetScale(0.0f, 0.0f);
        m_mShareButton.p_Visible(true);
        m_mShareButton.p_Opacity(1.0f);
        c_ScaleAction.m_CreateScaleAction2(m_mShareButton, 1.0f, 1.0f, 0.5f, 2).p_Delayed(1.25f);
        m_mStore.p_Visible(false);
        m_mStore.p_Opacity(1.0f);
        c_EnterAction.m_CreateEnterAction2(m_mStore, 0.5f, 524290).p_Delayed(1.25f);
        m_mStoreSpine.p_Visible(false);
        m_mStoreSpine.p_Opacity(1.0f);
        c_EnterAction.m_CreateEnterAction2(m_mStoreSpine, 0.5f, 524290).p_Delayed(1.25f);
        return 0;
    }
    public int p_showInviteButton(boolean visible, boolean animated){
        p_showNode(c_BackgroundScene.m_mInviteButton, visible, animated);
        return 0;
    }
    /**
     * Pending actions on the logo are cleared first, so an earlier delayed enter or exit cannot
     * override this call.
     */
    public int p_showLogo(boolean visible, boolean animated, float delay){
        p_GetMImage(35, true).p_RemoveAllActions();
        if(!animated){
            if(visible){
                p_GetMImage(35, true).p_Visible(true);
            }else{
                p_GetMImage(35, true).p_Visible(false);
            }
        }else{
            c_Action actionEnter;
            if(visible){
                actionEnter = c_EnterAction.m_CreateEnterAction2(p_GetMImage(35, true), 0.5f, 1114114);
            }else{
                actionEnter = c_ExitAction.m_CreateExitAction2(p_GetMImage(35, true), 0.5f, 1114114);
            }
            actionEnter.p_Delayed(delay);
        }
        return 0;
    }
    /**
     * Clears running actions so a fade in progress cannot undo the new state. Scale is reset to 1
     * for every node except the store spine and its chum, which undoes the zero scale left by
     * p_showEnterAnimation. A hide without animation only sets the node invisible.
     */
    public int p_showNode(c_BaseNode node, boolean visible, boolean animated){
        if(node != null){
            node.p_RemoveAllActions();
            if(animated){
                if(visible){
                    if(node != m_mStoreSpine && node != m_mStoreSpineChum){
                        node.p_SetScale(1.0f, 1.0f);
                    }
                    node.p_FadeIn(0.25f, false);
                }else{
                    node.p_FadeOut(0.25f, false, false, 0);
                }
            }else{
                node.p_Visible(visible);
                if(visible){
                    node.p_Opacity(1.0f);
                    if(node != m_mStoreSpine && node != m_mStoreSpineChum){
                        node.p_SetScale(1.0f, 1.0f);
                    }
                }
            }
        }
        return 0;
    }
    public int p_showRatingButton(boolean visible, boolean animated){
        p_showNode(c_BackgroundScene.m_mRatingButton, visible, animated);
        return 0;
    }
    public int p_showShareButton(boolean visible, boolean animated){
        p_showNode(c_BackgroundScene.m_mShareButton, visible, animated);
        return 0;
    }
    public int p_showStore(boolean visible, boolean animated){
        p_showNode(c_BackgroundScene.m_mStore, visible, animated);
        p_showNode(c_BackgroundScene.m_mStoreSpine, visible, animated);
        return 0;
    }
    public int p_showSun(boolean visible){
        c_ThemeScene.m_ShowSun(visible);
        return 0;
    }
    /**
     * Order matters: p_setupStoreChum picks the new chum and timestamp, the spine plays
     * "animation" once, the chum starts behind the spine (LocalZ -1) and fades in, and resetting
     * the step lets the coming 401 events replay the routine.
     */
    public int p_startStoreAnimation(){
        p_setupStoreChum();
        m_mStoreSpine.p_SetAnimation2("animation", false, 0.0f, false);
        m_mStoreSpineChum.p_setAnim("idle_neutral", false, false);
        m_mStoreSpineChum.p_LocalZ(-1);
        m_mStoreSpineChum.p_FadeIn(0.1f, false);
        m_mStoreSpineAnimationStep = 0;
        return 0;
    }
    /**
     * Until this runs, the static forwarders below do nothing and m_getState returns 0.
     */
    public static int m_init(){
        m_mInstance = new c_BackgroundScene().m_BackgroundScene_new();
        return 0;
    }
    public static String m_getThemeSuffix(){
        return c_Data.m_getThemeSuffix(c_BackgroundScene.m_mTheme);
    }
    public static c_ChumNode m_getChum(){
        return c_BackgroundScene.m_mChum;
    }
    public static int m_setTheme(int theme){
        if(c_BackgroundScene.m_mInstance != null){
            c_BackgroundScene.m_mInstance.p_onSetTheme(theme);
        }
        return 0;
    }
    public static int m_setMode(int mode){
        if(c_BackgroundScene.m_mInstance != null){
            c_BackgroundScene.m_mInstance.p_onSetMode(mode);
        }
        return 0;
    }
    public static int m_getState(){
        if(c_BackgroundScene.m_mInstance != null){
            return c_BackgroundScene.m_mState;
        }
        return 0;
    }
    public static c_BaseNode m_getSign(){
        return c_BackgroundScene.m_mSign;
    }
    /**
     * In modes 3 and 4 the displayed chum and sign are left unchanged; otherwise they are reloaded
     * from the current user. An empty name is tracked in analytics.
     */
    public static int m_updatePlayer(){
        if(c_BackgroundScene.m_mMode != 4 && c_BackgroundScene.m_mMode != 3){
            m_mChum.p_setUserID(c_Data.m_getUserID(false));
            m_mChum.p_redoChum(true);
            m_mSignLabel.p_Text2(c_Data.m_getUserName());
            if(c_Data.m_getUserName().compareTo("") == 0){
                c_Analytics.m_Event("uiInteraction", 0).p_Parameter3("UIName", "invalidPlayerName").p_Parameter3("UIAction", "populatingSignpost").p_Parameter3("UIType", "invalidState").p_Parameter3("UILocation", "BackgroundScene").p_Track();
            }
        }
        return 0;
    }
    public static c_ButtonNode m_getChumButton(){
        c_Scene scene=c_BackgroundScene.m_mInstance;
        if(scene != null){
            return scene.p_GetMButton(50, true);
        }
        return null;
    }
    public static int m_updateChum(String name, int color){
        m_mChum.p_setChum(name);
        m_mChum.p_Color2(c_ChumData.m_getColorFromColorID(color));
        return 0;
    }
    /**
     * The playing flag is set even when the volume is 0, in which case no music is started;
     * m_stopAmbientMusic then still calls StopMusic.
     */
    public static int m_playAmbientMusic(){
        m_mPlayingAmbientMusic = true;
        c_GameApp.m_setBackgroundVolume(c_Data.m_getBackgroundVolume());
        if(c_Data.m_getBackgroundVolume() > 0){
            c_SoundManager.m_PlayMusic("game_background_theme_" + c_Data.m_getThemeSuffix(c_BackgroundScene.m_mTheme), true);
        }
        return 0;
    }
    public static int m_stopAmbientMusic(){
        if(m_mPlayingAmbientMusic){
            c_SoundManager.m_StopMusic();
            m_mPlayingAmbientMusic = false;
        }
        return 0;
    }
    /**
     * The rating button is placed one level above the store and its spine.
     */
    public static int m_setStoreZOrder(int zOrder){
        m_mStore.p_SetZOrder(zOrder);
        m_mStoreSpine.p_SetZOrder(zOrder);
        c_BaseNode bn=m_mRatingButton;
        if(bn != null){
            bn.p_SetZOrder(zOrder + 1);
        }
        return 0;
    }
    public static int m_ShowRatingButton(boolean visible, boolean animated){
        if(c_BackgroundScene.m_mInstance != null){
            c_BackgroundScene.m_mInstance.p_showRatingButton(visible, animated);
        }
        return 0;
    }
}
