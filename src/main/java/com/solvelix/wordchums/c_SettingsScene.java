/*
 * Runs the settings screen: a scrolling list of account, social, sound, notice and developer rows
 * plus action buttons, built from a shared panel tree and filled by per-tag setup methods. Taps
 * arrive in p_OnNodeAction, which records the id in m_mCurrentSetting and then acts at once, opens
 * an alert or dialog, or forwards the row to p_listAction. Edits and server calls finish
 * asynchronously: p_editDialogDone and p_alertAction start requests, content-filter checks or
 * logins, and p_OnUpdate2 polls them each frame, reading m_mCurrentSetting to decide what a result
 * means. After stored data changes, the list is reloaded or refreshed so the setup methods redraw
 * the rows.
 */
package com.solvelix.wordchums;

class c_SettingsScene extends c_WordChumsScene implements c_EditHandler, c_AlertHandler, c_NewsDialogHandler, c_ConnectAccountHandler {
    /**
     * Static, so one value serves every instance of this scene; the overridden p_GetReusablePanels
     * returns it.
     */
    static c_IntMap5 m_mReuseablePanels;
    /**
     * List node with id 7, the list panel made in p_SetupReusablePanels; p_SetupList fills it and
     * the setup methods draw its rows.
     */
    c_ListNode m_mSettingsList = null;
    /**
     * Facebook connect state shown on the connect row: 2 signed in, 3 connecting, 4 signed out.
     * The constructor starts it at 2 or 4 from c_Facebook.m_GetConnected(), and p_setupItemConnect
     * and p_UpdateFacebook turn it into the button label and lock state.
     */
    int m_mFBLoginMode = 0;
    /**
     * When true, p_SetupList and p_SetupReusablePanels leave out the connect row (45) and the
     * contact search row (47).
     */
    boolean m_mIsHTML5 = false;
    /**
     * Set when the constructor opens the user name editor directly; finishing or cancelling that
     * edit then goes to the main menu instead of staying here.
     */
    boolean m_mReturnToMenuAfterEditUsername = false;
    /**
     * Id of the last tapped row or button, or 67 while a data deletion request runs.
     * p_editDialogDone and p_OnUpdate2 branch on it to decide which setting an edit or a server
     * reply belongs to, so a reply is read against whatever value it holds when the request
     * finishes.
     */
    int m_mCurrentSetting = 0;
    /**
     * Editor opened by p_showEditDialogHelper, null when none is open; p_OnUpdate2 uses null to
     * tell the deletion reply from an edit reply.
     */
    c_EditDialogScene m_mEditDialog = null;
    /**
     * Address book manager while a contact load started by alert action 2 runs; p_OnUpdate2 clears
     * it once its status leaves 3, and p_listAction ignores taps on row 47 while it is set.
     */
    c_ExternalFriendsManager m_mABFriendsManager = null;
    /**
     * Makes the contact search row read "Accessing..." from the permission grant until the load
     * finishes.
     */
    boolean m_mSetAccessing = false;
    /**
     * Next haptic pattern for the debug row, 0 to 6; p_listAction plays it and then advances it
     * with wrap-around, and p_setupItemDebugHaptic labels and prepares it.
     */
    int m_mDebugHapticMode = 0;
    /**
     * Last Apple sign-in states seen, with m_appleConnecting below; p_UpdateApple relabels the row
     * only when c_AppleSignIn reports something different.
     */
    boolean m_appleConnected = false;
    boolean m_appleConnecting = false;
    /**
     * Apple login object, fetched again from c_GameApp on each use; p_OnNodeAction uses it to
     * start login and p_Logout to sign out.
     */
    c_AppleLogin m_mAppleLogin = null;
    /**
     * Login in progress that p_OnUpdate2 polls each frame, pointing at either the Apple or the
     * Facebook login; null when none is pending.
     */
    c_ExternalLogin m_mExtLogin = null;
    /**
     * Facebook login taken lazily from the Facebook contacts provider on the first tap of the
     * connect button, then reused.
     */
    c_FacebookLogin m_mFBLogin = null;
    /**
     * Pending HTTP request: a user name change, a search key update or a data deletion.
     * p_OnUpdate2 handles its reply once done and then sets it back to null.
     */
    c_EnHttpRequest m_mRequest = null;
    /**
     * Content filter job for a proposed user name; 0 means none is pending. Set by
     * p_editDialogDone and reset by p_OnUpdate2 once the filter has a result.
     */
    int m_contentId = 0;

    /**
     * Builds the scene: shared panels first, then the list, with m_mSettingsList and
     * m_mFBLoginMode set before p_SetupList runs because the row setup reads them. With
     * editUserName true it opens the user name editor at once, and that edit returns to the main
     * menu when it ends.
     */
    public final c_SettingsScene m_SettingsScene_new(boolean editUserName) {
        super.m_WordChumsScene_new("Settings");
        p_UseReusablePanels();
        p_AutoGenScene();
        c_BackgroundScene.m_setMode(7);
        this.m_mSettingsList = p_GetMList(7, true);
        this.m_mFBLoginMode = c_Facebook.m_GetConnected() ? 2 : 4;
        p_SetupList();
        c_EngineApp.m_AddScene(this);
        p_IsMainScene2(true);
        if (editUserName) {
            this.m_mReturnToMenuAfterEditUsername = true;
            // Goes straight to p_listAction with the tag-40 item, the same path a tap on the user
            // name row takes, so m_mCurrentSetting becomes 40.
            p_listAction(this.m_mSettingsList.p_GetItem(40));
        }
        return this;
    }

    /**
     * Called by the connect-account dialog. The dialog is closed first; if an account got
     * connected, the original action id is replayed, e.g. setting 35 now finds the account
     * connected and opens feedback instead of this dialog again.
     */
    @Override public final int p_ConnectAccountDone(boolean connected, int setting) {
        p_CloseDialog();
        if (connected) {
            p_OnNodeAction(setting, null, null);
        }
        return 0;
    }

    @Override public final c_IntMap5 p_GetReusablePanels() {
        return m_mReuseablePanels;
    }

    // With update set, only the interstitial timer row is refreshed.
    @Override public final int p_ListSetupItem(c_ItemNode node, int index, int tag, boolean update) {
        // Each tag calls its own setup method, which fills labels 13 and 14 of the row template or
        // rewrites the row's button label.
        if (!update) {
            if (tag == 11) {
                p_setupItemHeader(node, index, tag);
                return 0;
            } else if (tag == 41) {
                p_setupItemEmail(node, index, tag);
                return 0;
            } else if (tag == 40) {
                p_setupItemUserName(node, index, tag);
                return 0;
            } else if (tag == 44) {
                p_setupItemPhone(node, index, tag);
                return 0;
            } else if (tag == 45) {
                p_setupItemConnect(node, index, tag);
                return 0;
            } else if (tag == 77) {
                p_setupAppleSignInItem(node, index, tag);
                return 0;
            } else if (tag == 47) {
                p_setupItemContactSearch(node, index, tag);
                return 0;
            } else if (tag == 210) {
                p_setupItemFacebookPosts(node, index, tag);
                return 0;
            } else if (tag == 50) {
                p_setupItemSound(node, index, tag);
                return 0;
            } else if (tag == 51) {
                p_setupItemAmbiance(node, index, tag);
                return 0;
            } else if (tag == 52) {
                p_setupItemNotification(node, index, tag);
                return 0;
            } else if (tag == 53) {
                p_setupItemReminder(node, index, tag);
                return 0;
            } else if (tag == 54) {
                p_setupItemZoom(node, index, tag);
                return 0;
            } else if (tag == 70) {
                p_setupItemFPS(node, index, tag);
                return 0;
            } else if (tag == 260) {
                p_setupItemAnalyticsId(node, index, tag);
                return 0;
            } else if (tag == 274) {
                p_setupItemPtPlayerId(node, index, tag);
                return 0;
            } else if (tag == 261) {
                p_setupItemAnalyticsViewer(node, index, tag);
                return 0;
            } else if (tag == 262) {
                p_setupItemRemoteConfigViewer(node, index, tag);
                return 0;
            } else if (tag == 69) {
                p_setupItemAdMediation(node, index, tag);
                return 0;
            } else if (tag == 130) {
                p_setupItemDebugBoost(node, index, tag);
                return 0;
            } else if (tag == 150) {
                p_setupItemDebugOffer(node, index, tag);
                return 0;
            } else if (tag == 140) {
                p_setupItemDebugHaptic(node, index, tag);
                return 0;
            } else if (tag == 72) {
                p_setupItemShowToasts(node, index, tag);
                return 0;
            } else if (tag == 73) {
                p_setupItemTestInterstitials(node, index, tag);
                return 0;
            } else if (tag == 75) {
                p_setupItemInterstitialInfo(node, index, tag);
                return 0;
            } else if (tag == 74) {
                p_setupItemInterstitialTimer(node, index, tag);
                return 0;
            } else if (tag == 82) {
                p_setupLastInterstitialProvider(node, index, tag);
                return 0;
            } else if (tag == 83) {
                p_setupLastBannerProvider(node, index, tag);
                return 0;
            } else if (tag == 84) {
                p_setupLastRewardedProvider(node, index, tag);
                return 0;
            } else if (tag == 80) {
                p_setupItemServerURL(node, index, tag);
                return 0;
            } else if (tag == 120) {
                p_setupItemPushNotifications(node, index, tag);
                return 0;
            } else if (tag == 60) {
                p_setupItemLegal(node, index, tag);
                return 0;
            } else if (tag == 240) {
                p_setupItemTurns(node, index, tag);
                return 0;
            } else if (tag == 250) {
                p_setupItemSeasonPromo(node, index, tag);
                return 0;
            } else if (tag == 280) {
                p_setupItemInstallDays(node, index, tag);
                return 0;
            } else if (tag == 281) {
                p_setupItemInstallReset(node, index, tag);
                return 0;
            } else if (tag == 282) {
                p_setupItemInstallAdd(node, index, tag);
                return 0;
            } else {
                // Tags with no case here, such as the spacer 200 and the button items 30 to 36,
                // keep the content their panel template gives them.
                return 0;
            }
        } else if (tag == 74) {
            // Only row 74 is recomputed on an update pass, so its seconds counter can advance
            // while every other row keeps the content from its last full setup.
            p_setupItemInterstitialTimer(node, index, tag);
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Signs the user out and returns to the login screen. PT core data is reset, Apple is signed
     * out if connected, both contact managers are reset, the address book permission goes back to
     * 1 (shown as Disabled), and the saved external friend lists are overwritten with empty arrays
     * before the user record is cleared.
     */
    public final int p_Logout() {
        c_AppModulePTCore.m_instance.p_Reset();
        this.m_mAppleLogin = c_GameApp.m_GetAppleLoginInstance();
        if (this.m_appleConnected && this.m_mAppleLogin != null) {
            this.m_mAppleLogin.p_logout(false);
        }
        c_GameApp.m_getContactsManagerFacebook().p_reset();
        c_GameApp.m_getContactsManagerAddressBook().p_reset();
        c_Data.m_setAddressBookPermission(1);
        c_Data.m_open();
        c_EnJsonArray empty = new c_EnJsonArray().m_EnJsonArray_new();
        c_Data.m_saveExternalFriends(c_GameApp.m_getContactsManagerFacebook().p_getProviderName(), empty);
        c_Data.m_saveExternalFriends(c_GameApp.m_getContactsManagerAddressBook().p_getProviderName(), empty);
        c_Data.m_clearUser();
        c_Data.m_close(true);
        c_Data.m_setUserEmail(c_Data.m_getUserEmail());
        c_BackgroundScene.m_setTheme(0);
        // The analytics identity falls back to the device id once the user record is cleared.
        c_Analytics.m_SetUserID(c_Data.m_getDeviceID());
        c_CrashRecovery.m_ClearSavedData();
        c_GameApp.m_showLogin();
        return 0;
    }

    /**
     * Back always leaves for the main menu and reports the event as handled.
     */
    @Override public final boolean p_OnBack() {
        c_GameApp.m_showMenu(false, false, false);
        return true;
    }

    @Override public final int p_OnDestroy() {
        return 0;
    }

    /**
     * Entry point for taps on buttons and list rows. It plays the tap sound, records the id, then
     * handles it; ids of editable or cycling rows are passed to p_listAction with the matching
     * list item. A button's id is its item tag plus one (button 46 sits in item 45), while list
     * rows arrive under their own tag.
     */
    @Override public final int p_OnNodeAction(int id, c_EventData data, c_EventData data2) {
        c_SoundManager.m_PlaySound2("ui_item", 0, 1.0f, 0, false, false);
        this.m_mCurrentSetting = id;
        if (id == 4) {
            // Id 4 is the back button added in p_SetupReusablePanels.
            c_GameApp.m_showMenu(false, false, false);
            return 0;
        } else if (id == 31) {
            // Upgrade button; the dialog reports back through p_newsDialogDone.
            c_NewsDialog newsDialog = new c_NewsDialog().m_NewsDialog_new(this, 2, 1003);
            p_Dialog(newsDialog);
            return 0;
        } else if (id == 33) {
            // Header label 2 shows the dialog name while help or legal is open; p_closeHelp sets
            // it back to SETTINGS.
            p_GetMLabel(2, true).p_Text2("HELP");
            c_HelpScene helpScene = new c_HelpScene().m_HelpScene_new(this, null, null);
            p_Dialog(helpScene);
            return 0;
        } else if (id == 61) {
            p_GetMLabel(2, true).p_Text2("LEGAL");
            c_LegalScene legalScene = new c_LegalScene().m_LegalScene_new(this);
            p_Dialog(legalScene);
            return 0;
        } else if (id == 64) {
            c_Util.m_LaunchBrowser("http://www.gamestudio.example/privacy");
            return 0;
        } else if (id == 35) {
            // Feedback needs a connected account. Without one, a connect dialog carries id 35 so
            // p_ConnectAccountDone can replay this branch after connecting.
            if (c_GameApp.m_AccountConnected()) {
                c_GameApp.m_displayFeedback(false);
                return 0;
            }
            c_Analytics.m_Event("uiInteraction", 0).p_Parameter3("UIName", "connectAccountDialogOpened").p_Parameter3("UIAction", "dialogOpened").p_Parameter3("UIType", "dialog").p_Parameter3("UILocation", "SettingsScene").p_Track();
            c_ConnectAccountDialog connectDialog = new c_ConnectAccountDialog().m_ConnectAccountDialog_new(this, "Connect now to access Word Chums support.", id);
            p_Dialog(connectDialog);
            return 0;
        } else if (id == 37) {
            c_Util.m_LaunchBrowser("https://www.cerberus-x.com/welcome/?source=c");
            return 0;
        } else if (id == 78) {
            // The Apple button toggles: a connected user is signed out; otherwise a login is
            // requested and kept in m_mExtLogin so p_OnUpdate2 can poll its status.
            this.m_mAppleLogin = c_GameApp.m_GetAppleLoginInstance();
            if (this.m_appleConnected && this.m_mAppleLogin != null) {
                this.m_mAppleLogin.p_logout(true);
                return 0;
            }
            this.m_mAppleLogin.p_requestLogin();
            this.m_mExtLogin = this.m_mAppleLogin;
            return 0;
        } else if (id == 46) {
            // A connected Facebook user gets a confirm alert whose DISCONNECT choice is action 3
            // in p_alertAction.
            if (c_Facebook.m_GetConnected()) {
                p_Dialog(new c_AlertNode().m_AlertNode_new3("Warning - You won't be able to login to this account using Facebook unless you reconnect.", "DISCONNECT", 3, "CANCEL", 0, 0, this, false, false, false));
                return 0;
            }
            // After a failed update no login is attempted and only an offline notice is shown.
            if (c_GameApp.m_getLastUpdateFailed()) {
                p_Dialog(new c_AlertNode().m_AlertNode_new3("Logging in requires an internet connection.", "OK", 0, "", 0, 0, this, false, false, false));
            } else {
                // The login object is looked up once through the Facebook contacts provider and
                // kept in m_mFBLogin for later taps.
                if (this.m_mFBLogin == null) {
                    c_ExternalFriendsManager manager = c_GameApp.m_getContactsManagerFacebook();
                    if (manager != null) {
                        c_ExternalFriendsProviderFacebook provider = bb_std_lang.as(c_ExternalFriendsProviderFacebook.class, manager.p_getProvider());
                        if (provider != null) {
                            this.m_mFBLogin = provider.p_getFacebookLogin();
                        }
                    }
                }
                this.m_mExtLogin = this.m_mFBLogin;
                this.m_mFBLogin.p_setRetry(true);
                this.m_mFBLogin.p_requestLogin2("SettingsScene");
                // Mode 3 locks the connect button and shows "Connecting..." until p_OnUpdate2 sees
                // the login end.
                this.m_mFBLoginMode = 3;
            }
            // Runs on each of the three paths so the connect row picks up the current mode.
            this.m_mSettingsList.p_Refresh();
            return 0;
        } else if (id == 66) {
            String message;
            // The warning depends on whether an account is connected; LOGOUT maps to action 1 in
            // p_alertAction.
            if (!c_GameApp.m_AccountConnected()) {
                message = "Warning - Fill in your email before logging out or you may lose access to this account!";
            } else {
                message = "Logout of Word Chums?";
            }
            p_Dialog(new c_AlertNode().m_AlertNode_new3(message, "LOGOUT", 1, "CANCEL", 0, 0, this, false, false, false));
            return 0;
        } else if (id == 68) {
            String message;
            // DELETE maps to action 5, which sends the deletion request; the text mentions the
            // Facebook ID only while one is connected.
            if (c_Facebook.m_GetConnected()) {
                message = "You will no longer be able to recover your account. Are you sure you want to remove your email and Facebook ID";
            } else {
                message = "You will no longer be able to recover your account. Are you sure you want to remove your email";
            }
            p_Dialog(new c_AlertNode().m_AlertNode_new3(message + " and logout?", "DELETE", 5, "CANCEL", 0, 0, this, false, false, false));
            return 0;
        } else if (id == 40) {
            p_listAction(this.m_mSettingsList.p_GetItem(id));
            return 0;
        } else if (id == 41) {
            // Email rows send 41 plus the event data's integer, so 0, 1 and 2 select the items
            // tagged 41, 42 and 43 by p_setupItemEmail.
            p_listAction(this.m_mSettingsList.p_GetItem(data.p_GetInt3() + 41));
            return 0;
        } else if (id == 44 || id == 47 || id == 210 || id == 50 || id == 51 || id == 52 || id == 53 || id == 54 || id == 120 || id == 70 || id == 260 || id == 274 || id == 261 || id == 262 || id == 69 || id == 130 || id == 150 || id == 140 || id == 72 || id == 73) {
            // These rows need no branch of their own here; p_listAction decides what each tag
            // does.
            p_listAction(this.m_mSettingsList.p_GetItem(id));
            return 0;
        } else if (id == 81) {
            // Flips between test and production server and reloads so p_setupItemServerURL
            // relabels the button.
            if (c_GameApp.m_usingTestServer()) {
                c_GameApp.m_setUsingTestServer(false);
            } else {
                c_GameApp.m_setUsingTestServer(true);
            }
            this.m_mSettingsList.p_Reload(false);
            return 0;
        } else if (id == 91) {
            c_GameApp.m_showTour(true);
            return 0;
        } else if (id == 240 || id == 250 || id == 280 || id == 281 || id == 282) {
            p_listAction(this.m_mSettingsList.p_GetItem(id));
            return 0;
        } else if (id == 111) {
            c_Data.m_ResetTutorials();
            return 0;
        } else if (id == 121) {
            // Before the device prompt has been shown, registration is requested directly; after
            // that the user is pointed to the device settings through alert action 4.
            if (!c_Data.m_NotificationDialogShownDevicePrompt()) {
                c_GameApp.m_RegisterDeviceForNotifications();
                return 0;
            }
            p_Dialog(new c_AlertNode().m_AlertNode_new3("You have Word Chums notifications disabled. Go to device settings to enable?", "OK", 4, "CANCEL", 0, 0, this, false, false, false));
            return 0;
        } else if (id == 221) {
            c_Util.m_ForceCrash();
            return 0;
        } else if (id == 271) {
            // Copies the PT core install id; the button subtitle shows the value read when the
            // panels were built.
            c_Util.m_CopyToClipboard(c_AppModulePTCore.m_instance.p_InstallId());
            return 0;
        } else if (id == 273) {
            c_Util.m_CopyToClipboard(c_AppModulePTCore.m_instance.p_DeviceId());
            return 0;
        } else if (id == 277) {
            c_AppModulePTCore.m_instance.p_Reset();
            return 0;
        } else {
            // Ids without a branch are ignored; 231 only prints a log line.
            if (id == 231) {
                bb_std_lang.print("Firebase not loaded, you shouldn't be seeing this");
            }
            return 0;
        }
    }

    @Override public final int p_OnResume() {
        return 0;
    }

    /**
     * Per-frame poll of everything this scene waits on, in order: scripted commands, the user name
     * content filter, the pending HTTP request, an external login, the contact load, then the
     * Apple and Facebook button labels. Each finished job is cleared so its result is handled only
     * once.
     */
    @Override public final int p_OnUpdate2(float delta) {
        p_ProcessCommands();
        // Content filter result for the name from p_editDialogDone. An allowed name goes to the
        // server in a set-name request built from the filter's message and the user id; a rejected
        // name ends the busy state and shows a help line in the still-open editor.
        if (this.m_contentId != 0 && bb_app_module_content_filter.g_UserContentFilter.p_HasResult(this.m_contentId)) {
            if (bb_app_module_content_filter.g_UserContentFilter.p_IsContentAllowed(this.m_contentId)) {
                String name = bb_app_module_content_filter.g_UserContentFilter.p_GetMessage(this.m_contentId);
                this.m_mRequest = c_GameApp.m_newHashIdHttpRequest(1, c_GameApp.m_getServerUrl() + "/stnm?&nm=" + name + "&us=" + c_Data.m_getUserID(false), 0, false);
                this.m_mRequest.p_Start();
            } else {
                c_WorkingDialog.m_close();
                this.m_mEditDialog.p_setBusy(false);
                this.m_mEditDialog.p_setHelp("Sorry, that name is not allowed. Please choose a different one.", true);
            }
            // Cleared on both paths so the filter is not queried again for this job.
            this.m_contentId = 0;
        }
        // Reply handling closes the working dialog first. Without an open editor only the deletion
        // request (setting 67) is expected: code 0 logs out, any other code shows a failure alert.
        if (this.m_mRequest != null && this.m_mRequest.p_GetDone()) {
            c_WorkingDialog.m_close();
            if (this.m_mEditDialog == null) {
                if (this.m_mCurrentSetting == 67) {
                    if (this.m_mRequest.p_GetResponseCode() == 0) {
                        p_CloseDialog();
                        p_Logout();
                    } else {
                        p_Dialog(new c_AlertNode().m_AlertNode_new3("Sorry, data deletion failed.  Please try again or contact support.", "OK", 0, "", 0, 0, this, false, false, false));
                    }
                }
            } else {
                // An editor is open, so the reply belongs to the user name (40) or to an email or
                // phone row (41 to 44); the editor leaves its busy state before the outcome is
                // shown.
                this.m_mEditDialog.p_setBusy(false);
                int responseCode = this.m_mRequest.p_GetResponseCode();
                if (this.m_mCurrentSetting == 40) {
                    if (responseCode == 0) {
                        c_FriendData friend = c_Data.m_getFriendByID(c_Data.m_getUserID(false), true);
                        if (friend != null) {
                            friend.p_setName(this.m_mEditDialog.p_getText());
                            c_Data.m_SetUserNameAutoGenerated(false);
                            c_Data.m_open();
                            c_Data.m_saveFriendList();
                            c_Data.m_saveUserData();
                            c_Data.m_close(false);
                            c_BackgroundScene.m_updatePlayer();
                            c_Analytics.m_Event("uiInteraction", 0).p_Parameter3("UIName", "editUsername").p_Parameter3("UIAction", "usernameChanged").p_Parameter3("UIType", "userSetting").p_Parameter3("UILocation", "SettingsScene").p_Track();
                            c_EventManager.m_CallEvent(10019, null, null, null);
                        }
                        this.m_mSettingsList.p_Reload(false);
                        p_CloseDialog();
                        this.m_mEditDialog = null;
                        if (this.m_mReturnToMenuAfterEditUsername) {
                            c_GameApp.m_showMenu(false, false, false);
                        }
                    } else if (responseCode == 4) {
                        this.m_mEditDialog.p_setHelp("Sorry, that name is already taken. Please choose a different one.", true);
                    } else {
                        this.m_mEditDialog.p_setHelp("Sorry, there was a connection problem. Please try again.", true);
                    }
                } else if (this.m_mCurrentSetting == 41 || this.m_mCurrentSetting == 42 || this.m_mCurrentSetting == 43 || this.m_mCurrentSetting == 44) {
                    // The phone uses key type 1, emails type 0.
                    int keyType = this.m_mCurrentSetting == 44 ? 1 : 0;
                    // On code 0 the new value is stored locally under the slot kept in the
                    // editor's tag: 0, 4 or 5 for Email 1 to 3, or 1 for the phone, as set in
                    // p_listAction and p_showEditDialogHelper. Phone text is scrubbed before the
                    // search key is made.
                    if (responseCode == 0) {
                        String text = this.m_mEditDialog.p_getText();
                        if (this.m_mCurrentSetting == 44) {
                            text = c_ExternalFriend.m_scrubPhone(text);
                        }
                        String searchKey = c_Data.m_makeSearchKey(keyType, text);
                        c_Data.m_setUserSearchKey(this.m_mEditDialog.p_Tag(), searchKey, false);
                        if (this.m_mCurrentSetting == 44) {
                            c_ExternalFriend.m_formatPhone(text);
                        }
                        this.m_mSettingsList.p_Reload(false);
                        p_CloseDialog();
                        this.m_mEditDialog = null;
                        // An "ivv" value in the reply records an accepted invite: 1 or 2 report
                        // Contacts, 3 reports Facebook, and any other non-zero value reports None.
                        int invite = this.m_mRequest.p_GetObjectInt("ivv");
                        if (invite != 0) {
                            String inviteType = "None";
                            if (invite == 1 || invite == 2) {
                                inviteType = "Contacts";
                            } else if (invite == 3 || invite == 3) {
                                inviteType = "Facebook";
                            }
                            c_AnalyticsEvent event = c_Analytics.m_Event("inviteReceived", 0);
                            event.p_Parameter3("inviteType", inviteType);
                            event.p_Parameter2("isInviteAccepted", true);
                            event.p_Parameter3("uniqueTracking", "0");
                            event.p_Parameter3("senderID", "0");
                            event.p_Parameter3("UILocation", "SettingsScene");
                            event.p_Track();
                        }
                    } else if (responseCode == 3) {
                        // Codes 3 and 2 are duplicate-email cases; for other failures the server's
                        // "m" text is shown when present, else a generic connection message.
                        this.m_mEditDialog.p_setHelp("You already entered that email.", true);
                    } else if (responseCode == 2) {
                        this.m_mEditDialog.p_setHelp("That email is in use on another Word Chums account.", true);
                    } else {
                        String message = this.m_mRequest.p_GetObjectString("m");
                        if (message.length() != 0) {
                            this.m_mEditDialog.p_setHelp(message, true);
                        } else {
                            this.m_mEditDialog.p_setHelp("Sorry, there was a connection problem. Please try again.", true);
                        }
                    }
                }
            }
            // Cleared on every path once done, so a reply is handled once and a new request can
            // start.
            this.m_mRequest = null;
        }
        // Polls the Apple or Facebook login: status 2 is success, -1 failure, and any other status
        // keeps polling. On success with a non-empty ID a search key is made from it. Either end
        // sets m_mFBLoginMode to 2 or 4, drops the login and refreshes the list.
        if (this.m_mExtLogin != null) {
            int status = this.m_mExtLogin.p_requestStatus();
            if (status == 2) {
                if (this.m_mExtLogin.p_getID().length() != 0) {
                    c_Data.m_makeSearchKey(this.m_mExtLogin.p_mainKeyType(), this.m_mExtLogin.p_getID());
                }
                this.m_mFBLoginMode = 2;
                this.m_mExtLogin = null;
                this.m_mSettingsList.p_Refresh();
            } else if (status == -1) {
                this.m_mFBLoginMode = 4;
                this.m_mExtLogin = null;
                this.m_mSettingsList.p_Refresh();
            }
        }
        // Status 3 means the contact load is still running; any other status ends the
        // "Accessing..." state and drops the manager.
        if (this.m_mABFriendsManager != null && this.m_mABFriendsManager.p_requestStatus() != 3) {
            this.m_mSetAccessing = false;
            this.m_mSettingsList.p_Refresh();
            this.m_mABFriendsManager = null;
        }
        // Label updates run every frame, after the polls above have set the modes.
        p_UpdateApple();
        p_UpdateFacebook();
        return 0;
    }

    /**
     * Consumes steps of the command sequence addressed to this scene. Only "Back" does anything,
     * but every step owned here is completed so the sequence can move on.
     */
    public final int p_ProcessCommands() {
        if (c_Commands.m_StepOwner().compareTo("SettingsScene") == 0) {
            if (c_Commands.m_StepAction().compareTo("Back") == 0) {
                p_Back();
            }
            c_Commands.m_CompleteStep();
        }
        return 0;
    }

    /**
     * Rebuilds the list from scratch in display order: each p_InsertMItems call adds count items
     * of a template tag (200 spacer, 11 section header, others rows or buttons), and p_Reload then
     * sets them up through p_ListSetupItem.
     */
    public final int p_SetupList() {
        this.m_mSettingsList.p_ClearMItems();
        this.m_mSettingsList.p_InsertMItems(200, 1, -1);
        // The upgrade button appears only in the free app, and only when the store offers the
        // removeads product.
        if (c_Data.m_freeApp() && c_Store.m_GetProduct("removeads") != null) {
            this.m_mSettingsList.p_InsertMItems(30, 1, -1);
        }
        this.m_mSettingsList.p_InsertMItems(32, 1, -1);
        this.m_mSettingsList.p_InsertMItems(34, 1, -1);
        this.m_mSettingsList.p_InsertMItems(36, 1, -1);
        this.m_mSettingsList.p_InsertMItems(11, 1, -1);
        this.m_mSettingsList.p_InsertMItems(40, 1, -1);
        c_ListNode settingsList = this.m_mSettingsList;
        // Email rows: three when slot 4 (Email 2) holds text, else two; e.g. with only Email 1 set
        // the list shows Email 1 and an empty Email 2.
        settingsList.p_InsertMItems(41, c_Data.m_getTextFromSearchKey(c_Data.m_getUserSearchKey(4)).length() != 0 ? 3 : 2, -1);
        this.m_mSettingsList.p_InsertMItems(44, 1, -1);
        this.m_mSettingsList.p_InsertMItems(11, 1, -1);
        this.m_mSettingsList.p_InsertMItems(200, 1, -1);
        if (!this.m_mIsHTML5) {
            this.m_mSettingsList.p_InsertMItems(45, 1, -1);
            this.m_mSettingsList.p_InsertMItems(47, 1, -1);
        }
        this.m_mSettingsList.p_InsertMItems(210, 1, -1);
        this.m_mSettingsList.p_InsertMItems(11, 1, -1);
        this.m_mSettingsList.p_InsertMItems(50, 1, -1);
        this.m_mSettingsList.p_InsertMItems(51, 1, -1);
        this.m_mSettingsList.p_InsertMItems(53, 1, -1);
        this.m_mSettingsList.p_InsertMItems(52, 1, -1);
        this.m_mSettingsList.p_InsertMItems(120, 1, -1);
        this.m_mSettingsList.p_InsertMItems(11, 1, -1);
        this.m_mSettingsList.p_InsertMItems(54, 1, -1);
        this.m_mSettingsList.p_InsertMItems(200, 1, -1);
        this.m_mSettingsList.p_InsertMItems(60, 1, -1);
        this.m_mSettingsList.p_InsertMItems(63, 1, -1);
        this.m_mSettingsList.p_InsertMItems(67, 1, -1);
        this.m_mSettingsList.p_InsertMItems(65, 1, -1);
        // Row 274 shows the PT player id; p_listAction copies it on tap.
        this.m_mSettingsList.p_InsertMItems(274, 1, -1);
        this.m_mSettingsList.p_Reload(false);
        return 0;
    }

    /**
     * Builds the panel tree every row and button comes from. Item panels take their tag from the
     * last int argument, the tag p_SetupList inserts, and each standard button's id is that tag
     * plus one, which p_OnNodeAction receives on tap: item 60 holds button 61, item 67 button 68.
     * Tag 40 is the row template with title label 13, value label 14, divider 18 and arrow 19;
     * other row tags copy it through p_AddTemplate, which is why the setup methods look up those
     * ids.
     */
    @Override public final int p_SetupReusablePanels() {
        c_Panel portrait = p_PortraitPanel();
        c_EngineApp.m_IsWide();
        // Label 2 is the title that help and legal replace while open.
        c_Panel.m_AddMLabelPanel(portrait, 0.0f, 0.0f, 640.0f, 72.0f, 192, 2, "SETTINGS", "hdr", 32.0f, 16777215, 2, 0, false, false);
        c_WordChumsScene.m_AddBackButton(portrait, 4);
        c_Panel nodePanel = c_Panel.m_AddMNodePanel(portrait, 0.0f, 0.0f, 640.0f, 888.0f, 2044, 1);
        c_Panel dialogPanel = c_WordChumsScene.m_AddMenuDialogPanel(nodePanel, 0.0f, 0.0f, 640.0f, 888.0f, 30, 3);
        c_Panel.m_AddMRectanglePanel(dialogPanel, 20.0f, 20.0f, 600.0f, 848.0f, 1920, 5, 16777215);
        c_Panel.m_AddMSlicedImagePanel(dialogPanel, 12.0f, 12.0f, 616, 864, 1920, 300, "list_border", 0, 0.5f, 0.5f, 1.0f, 1.0f, 16777215).p_LocalZ(1);
        c_Panel listPanel = c_Panel.m_AddMListPanel(dialogPanel, 20.0f, 20.0f, 600.0f, 848.0f, 1930, 7, false);
        c_Panel upgradeItem = c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 114.0f, 64, 30);
        c_Panel.m_AddMRectanglePanel(upgradeItem, 0.0f, 0.0f, 600.0f, 114.0f, 0, 10, 16777215);
        c_WordChumsScene.m_AddStandardButton(upgradeItem, 0.0f, 0.0f, 572.0f, 100.0f, 90, 31, "UPGRADE", "No ads, free Chumbot games, & bonus coins!", 0, false);
        c_Panel helpItem = c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 114.0f, 64, 32);
        c_Panel.m_AddMRectanglePanel(helpItem, 0.0f, 0.0f, 600.0f, 114.0f, 0, 10, 16777215);
        c_Panel.m_AddMImagePanel(c_WordChumsScene.m_AddStandardButton(helpItem, 0.0f, 0.0f, 572.0f, 100.0f, 90, 33, "HELP", "Tips, game rules, and screen descriptions", 0, false), 18, -6.0f, 86.0f, 86.0f, 118, 17, "icon_help", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_AddMod(63);
        c_Panel feedbackItem = c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 114.0f, 64, 34);
        c_Panel.m_AddMRectanglePanel(feedbackItem, 0.0f, 0.0f, 600.0f, 114.0f, 0, 10, 16777215);
        c_WordChumsScene.m_AddStandardButton(feedbackItem, 0.0f, 0.0f, 572.0f, 100.0f, 90, 35, "FEEDBACK & SUPPORT", "Make + vote on suggestions or post questions", 0, false);
        c_Panel cerberusItem = c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 114.0f, 64, 36);
        c_Panel.m_AddMRectanglePanel(cerberusItem, 0.0f, 0.0f, 600.0f, 114.0f, 0, 10, 16777215);
        c_Panel.m_AddMImagePanel(c_WordChumsScene.m_AddStandardButton(cerberusItem, 0.0f, 0.0f, 572.0f, 100.0f, 90, 37, "MADE WITH CERBERUS X", "See what tool was used to build this game!", 0, false), 26, -6.0f, 70.0f, 70.0f, 118, 17, "cerberus_icon", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_AddMod(63);
        // Button 46 in item 45 carries label 76, which p_setupItemConnect and p_UpdateFacebook
        // rewrite from m_mFBLoginMode.
        c_Panel connectItem = c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 610.0f, 114.0f, 64, 45);
        c_Panel.m_AddMRectanglePanel(connectItem, 0.0f, 0.0f, 600.0f, 114.0f, 0, 10, 16777215);
        c_Panel facebookButton = c_Panel.m_AddMButtonPanel(connectItem, 0.0f, 0.0f, 572.0f, 100.0f, 26, 46, "button_tile_darkblue", "ui_button", false, 0.0f, true);
        c_Panel.m_AddMLabelPanel(facebookButton, 80.0f, 0.0f, 572.0f, 100.0f, 30, 76, "Sign in with Facebook", "txt", 35.0f, 16777215, 2, 1, false, false);
        c_Panel.m_AddMImagePanel(facebookButton, 22.0f, -3.0f, 41.0f, 44.0f, 14, 17, "icon_facebook", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_Anchor(0.5f, 0.5f);
        c_Panel legalItem = c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 114.0f, 64, 60);
        c_Panel.m_AddMRectanglePanel(legalItem, 0.0f, 0.0f, 600.0f, 114.0f, 0, 10, 16777215);
        c_Panel legalButton = c_WordChumsScene.m_AddStandardButton(legalItem, 0.0f, 0.0f, 572.0f, 100.0f, 90, 61, "LEGAL", "Terms of Service and Attribution", 0, false);
        // Label 62 on the legal button receives the build text from p_setupItemLegal.
        c_Panel.m_AddMLabelPanel(legalButton, 32.0f, 20.0f, 572.0f, 20.0f, 114, 62, "", "txt", 20.0f, 16777215, 1, 2, false, false);
        c_Panel privacyItem = c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 114.0f, 64, 63);
        c_Panel.m_AddMRectanglePanel(privacyItem, 0.0f, 0.0f, 600.0f, 114.0f, 0, 10, 16777215);
        c_WordChumsScene.m_AddStandardButton(privacyItem, 0.0f, 0.0f, 572.0f, 100.0f, 90, 64, "PRIVACY POLICY", "View Gamestudio's Privacy Policy", 0, false);
        c_Panel logoutItem = c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 114.0f, 64, 65);
        c_Panel.m_AddMRectanglePanel(logoutItem, 0.0f, 0.0f, 600.0f, 114.0f, 0, 10, 16777215);
        c_WordChumsScene.m_AddStandardButton(logoutItem, 0.0f, 0.0f, 572.0f, 100.0f, 90, 66, "LOGOUT", "Logout of Word Chums", 0, false);
        c_Panel deleteItem = c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 114.0f, 64, 67);
        c_Panel.m_AddMRectanglePanel(deleteItem, 0.0f, 0.0f, 600.0f, 114.0f, 0, 10, 16777215);
        c_WordChumsScene.m_AddStandardButton(deleteItem, 0.0f, 0.0f, 572.0f, 100.0f, 90, 68, "DELETE DATA", "Delete my data and logout", 0, false);
        c_Panel serverItem = c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 114.0f, 64, 80);
        c_Panel.m_AddMRectanglePanel(serverItem, 0.0f, 0.0f, 600.0f, 114.0f, 0, 10, 16777215);
        c_WordChumsScene.m_AddStandardButton(serverItem, 0.0f, 0.0f, 572.0f, 100.0f, 90, 81, "USE TEST SERVER", "", 0, false);
        c_Panel tourItem = c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 114.0f, 64, 90);
        c_Panel.m_AddMRectanglePanel(tourItem, 0.0f, 0.0f, 600.0f, 114.0f, 0, 10, 16777215);
        c_WordChumsScene.m_AddStandardButton(tourItem, 0.0f, 0.0f, 572.0f, 100.0f, 90, 91, "PLAY TOUR", "Test the GameScene tour", 0, false);
        c_Panel tutorialsItem = c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 114.0f, 64, 110);
        c_Panel.m_AddMRectanglePanel(tutorialsItem, 0.0f, 0.0f, 600.0f, 114.0f, 0, 10, 16777215);
        c_WordChumsScene.m_AddStandardButton(tutorialsItem, 0.0f, 0.0f, 572.0f, 100.0f, 90, 111, "RESET TUTORIALS", "Reset completed tutorials", 0, false);
        c_Panel crashItem = c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 114.0f, 64, 220);
        c_Panel.m_AddMRectanglePanel(crashItem, 0.0f, 0.0f, 600.0f, 114.0f, 0, 10, 16777215);
        c_WordChumsScene.m_AddStandardButton(crashItem, 0.0f, 0.0f, 572.0f, 100.0f, 90, 221, "CRASH", "Crash the application", 0, false);
        c_Panel installIdItem = c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 114.0f, 64, 270);
        c_Panel.m_AddMRectanglePanel(installIdItem, 0.0f, 0.0f, 600.0f, 114.0f, 0, 10, 16777215);
        // The subtitle is read here, so it shows the install id current when the panels were
        // built.
        c_WordChumsScene.m_AddStandardButton(installIdItem, 0.0f, 0.0f, 572.0f, 100.0f, 90, 271, "Copy PT InstallId", c_AppModulePTCore.m_instance.p_InstallId(), 0, false);
        c_Panel deviceIdItem = c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 114.0f, 64, 272);
        c_Panel.m_AddMRectanglePanel(deviceIdItem, 0.0f, 0.0f, 600.0f, 114.0f, 0, 10, 16777215);
        c_WordChumsScene.m_AddStandardButton(deviceIdItem, 0.0f, 0.0f, 572.0f, 100.0f, 90, 273, "Copy PT DeviceId", c_AppModulePTCore.m_instance.p_DeviceId(), 0, false);
        c_Panel resetItem = c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 114.0f, 64, 276);
        c_Panel.m_AddMRectanglePanel(resetItem, 0.0f, 0.0f, 600.0f, 114.0f, 0, 10, 16777215);
        c_WordChumsScene.m_AddStandardButton(resetItem, 0.0f, 0.0f, 572.0f, 100.0f, 90, 277, "PT Reset All", "Delete PT Core data", 0, false);
        // Header template: label 12 gets the section title from p_setupItemHeader.
        c_Panel headerItem = c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 48.0f, 64, 11);
        c_Panel.m_AddMRectanglePanel(headerItem, 0.0f, 0.0f, 600.0f, 48.0f, 0, 10, c_GameApp.m_cColorListHeader);
        c_Panel.m_AddMLabelPanel(headerItem, 0.0f, 0.0f, 600.0f, 48.0f, 30, 12, "...header...", "hdr", 32.0f, 16777215, 2, 0, false, false);
        c_Panel rowTemplate = c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 40);
        c_Panel.m_AddMRectanglePanel(rowTemplate, 0.0f, 0.0f, 600.0f, 64.0f, 0, 10, 16777215);
        c_Panel.m_AddMLabelPanel(rowTemplate, 12.0f, 0.0f, 150.0f, 64.0f, 14, 13, "title...", "hdr", 28.0f, 0, 0, 1, false, false);
        c_Panel.m_AddMLabelPanel(rowTemplate, 42.0f, 0.0f, 600.0f * 0.66f, 64.0f, 22, 14, "", "txt", 22.0f, 1854911, 0, 2, false, false);
        c_Panel.m_AddMRectanglePanel(rowTemplate, 0.0f, 0.0f, 600.0f, 2.0f, 28, 18, 12500670).p_Visible(true);
        c_Panel.m_AddMImagePanel(rowTemplate, 10.0f, 0.0f, 32.0f, 32.0f, 118, 19, "listarrow", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_AddMod(63);
        // Each row tag below reuses the tag-40 template, so all rows share the same label and
        // divider ids.
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 41).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 44).p_AddTemplate(rowTemplate, true);
        if (!this.m_mIsHTML5) {
            c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 47).p_AddTemplate(rowTemplate, true);
        }
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 210).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 50).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 51).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 52).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 53).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 54).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 70).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 260).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 274).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 261).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 262).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 69).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 130).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 150).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 140).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 72).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 73).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 74).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 75).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 82).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 83).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 84).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 240).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 250).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 280).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 281).p_AddTemplate(rowTemplate, true);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 282).p_AddTemplate(rowTemplate, true);
        // Tag 200 is a 14-high blank spacer.
        c_Panel.m_AddMRectanglePanel(c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 14.0f, 64, 200), 0.0f, 0.0f, 600.0f, 14.0f, 0, 10, 16777215);
        c_Panel.m_AddMItemPanel(listPanel, 0.0f, 0.0f, 600.0f, 64.0f, 64, 120).p_AddTemplate(rowTemplate, true);
        p_SizeToScreen(0.0f);
        return 0;
    }

    /**
     * Syncs the Apple button (78) and its label (79) with c_AppleSignIn, but only when sign-in is
     * available and the connected or connecting state differs from the cached pair; connecting
     * locks the button. Does nothing when the button or label is absent, and returns 0 on every
     * path.
     */
    public final int p_UpdateApple() {
        c_ButtonNode button = p_GetMButton(78, true);
        if (button != null && c_AppleSignIn.m_Available() && (this.m_appleConnected != c_AppleSignIn.m_Connected() || this.m_appleConnecting != c_AppleSignIn.m_Connecting2())) {
            this.m_appleConnected = c_AppleSignIn.m_Connected();
            this.m_appleConnecting = c_AppleSignIn.m_Connecting2();
            c_LabelNode label = p_GetMLabel(79, true);
            if (label != null) {
                String text;
                if (this.m_appleConnecting) {
                    button.p_Locked2(true);
                    text = "Signing in...";
                } else {
                    boolean connected = this.m_appleConnected;
                    button.p_Locked2(false);
                    text = connected ? "Sign out of Apple" : "Sign in with Apple";
                }
                label.p_Text2(text);
                return 0;
            }
            return 0;
        }
        return 0;
    }

    /**
     * Rewrites the connect button from m_mFBLoginMode each frame: 2 and 4 unlock it with a
     * sign-out or sign-in label, 3 locks it as connecting, and any other mode leaves it as it is.
     * Nothing happens when the button or label is absent.
     */
    public final int p_UpdateFacebook() {
        c_ButtonNode button = p_GetMButton(46, true);
        c_LabelNode label = p_GetMLabel(76, true);
        if (label == null || button == null) {
            return 0;
        }
        String text;
        if (this.m_mFBLoginMode == 2) {
            button.p_Locked2(false);
            text = "Sign out of Facebook";
        } else if (this.m_mFBLoginMode == 4) {
            button.p_Locked2(false);
            text = "Sign in with Facebook";
        } else if (this.m_mFBLoginMode != 3) {
            return 0;
        } else {
            button.p_Locked2(true);
            text = "Connecting...";
        }
        label.p_Text2(text);
        return 0;
    }

    /**
     * Handles alert buttons after closing the alert: 1 logout, 2 start the contact search, 3
     * disconnect Facebook, 4 open device settings, 5 request data deletion. Actions 0 and -1, the
     * OK and CANCEL choices, only close it.
     */
    @Override public final int p_alertAction(c_AlertNode alert, int action) {
        p_CloseDialog();
        if (action == 1) {
            p_Logout();
        } else if (action == 2) {
            // Permission 2 is shown as Enabled; m_mSetAccessing and m_mABFriendsManager stay set
            // until p_OnUpdate2 sees the load end.
            c_Data.m_setAddressBookPermission(2);
            this.m_mSetAccessing = true;
            this.m_mSettingsList.p_Refresh();
            this.m_mABFriendsManager = c_GameApp.m_getContactsManagerAddressBook();
            this.m_mABFriendsManager.p_loadFriends("SettingsABLogin");
        } else if (action == 3) {
            // Mode 4 shows the signed-out label. When a Facebook ID is stored, the server update
            // uses the same new key, old key, slot layout as p_editDialogDone: an empty new key,
            // the current Facebook search key and slot 2; with no ID, no update is sent.
            c_EnJsonArray keys = new c_EnJsonArray().m_EnJsonArray_new();
            this.m_mFBLoginMode = 4;
            String facebookId = c_Data.m_getFacebookID();
            if (facebookId.length() != 0) {
                keys.p_Add6("");
                keys.p_Add6(c_Data.m_makeSearchKey(2, facebookId));
                keys.p_Add3(2);
            }
            if (keys.p_Length() != 0) {
                c_Data.m_updateSearchKeysOnServer(keys, false);
            }
            // The Facebook contacts are reset and their saved list overwritten before the list
            // reloads.
            c_GameApp.m_getContactsManagerFacebook().p_reset();
            c_Data.m_open();
            c_Data.m_saveExternalFriends(c_GameApp.m_getContactsManagerFacebook().p_getProviderName(), new c_EnJsonArray().m_EnJsonArray_new5(""));
            c_Data.m_close(false);
            this.m_mSettingsList.p_Reload(false);
        } else if (action == 4) {
            c_GameApp.m_OpenDeviceSettings();
        } else if (action == 5) {
            // Setting 67 with no editor open is how p_OnUpdate2 recognises the deletion reply; the
            // PT core data is reset right away, before any reply.
            this.m_mCurrentSetting = 67;
            this.m_mRequest = c_GameApp.m_newHashIdHttpRequest(1, c_GameApp.m_getServerUrl() + "/api/v1/user-data/mark-for-delete?us=" + c_Data.m_getUserID(true), 0, false);
            this.m_mRequest.p_Start();
            c_AppModulePTCore.m_instance.p_Reset();
        }
        return 0;
    }

    /**
     * Closes the help or legal dialog and restores the title changed when it opened.
     */
    public final int p_closeHelp() {
        p_CloseDialog();
        p_GetMLabel(2, true).p_Text2("SETTINGS");
        return 0;
    }

    /**
     * Restores the back button hidden by p_showEditDialogHelper, closes the editor and, if it was
     * opened from the constructor, goes to the main menu.
     */
    @Override public final int p_editDialogCancelled(c_EditDialogScene scene) {
        p_GetMButton(4, true).p_Visible(true);
        p_CloseDialog();
        this.m_mEditDialog = null;
        if (this.m_mReturnToMenuAfterEditUsername) {
            c_GameApp.m_showMenu(false, false, false);
        }
        return 0;
    }

    /**
     * Validates the editor text for the current setting. Accepted edits either finish at once
     * (unchanged text, turn count) or start async work that p_OnUpdate2 completes while the editor
     * stays open and busy; rejected ones fall to the shared tail, which sets a help line and plays
     * the can't-do sound.
     */
    @Override public final int p_editDialogDone(c_EditDialogScene scene, String text) {
        String help;
        p_GetMButton(4, true).p_Visible(true);
        // User name: unchanged text just closes, empty text is ignored with the editor left open,
        // and more than 20 characters or a name that m_validizeUserName empties is rejected. A
        // valid name replaces the editor text with its validated form and goes to the content
        // filter.
        if (this.m_mCurrentSetting == 40) {
            if (text.compareTo(c_Data.m_getUserName()) == 0) {
                p_CloseDialog();
                this.m_mEditDialog = null;
                if (!this.m_mReturnToMenuAfterEditUsername) {
                    return 0;
                }
                c_GameApp.m_showMenu(false, false, false);
                return 0;
            } else if (text.length() == 0) {
                return 0;
            } else {
                if (text.length() > 20) {
                    help = "Sorry, user names can only be up to 20 characters long.";
                } else {
                    String userName = c_GameApp.m_validizeUserName(text);
                    if (userName.length() == 0) {
                        help = "Sorry, user names can only contain letters, numbers, and basic symbols.";
                    } else {
                        scene.p_setBusy(true);
                        scene.p_setText(userName);
                        c_WorkingDialog.m_show("Saving...", false);
                        this.m_contentId = bb_app_module_content_filter.g_UserContentFilter.p_FilterUsername(userName);
                        return 0;
                    }
                }
            }
        } else if (this.m_mCurrentSetting == 240) {
            // Turn count: e.g. "12" stores 12 test turns and closes, while "-3" keeps the editor
            // open with a help line.
            int turns = c_Util.m_StrToInt(this.m_mEditDialog.p_getText());
            if (turns < 0) {
                this.m_mEditDialog.p_setHelp("Invalid turn #. Enter a number that's zero or greater.", true);
                return 0;
            }
            c_Data.m_SetTestTurns(turns);
            p_CloseDialog();
            this.m_mEditDialog = null;
            this.m_mSettingsList.p_Reload(false);
            return 0;
        } else {
            // Email or phone rows. emailRequired checks the other two email slots (0, 4, 5 for
            // Email 1 to 3).
            int keyType = this.m_mCurrentSetting == 44 ? 1 : 0;
            boolean isEmail = this.m_mCurrentSetting == 41 || this.m_mCurrentSetting == 42 || this.m_mCurrentSetting == 43;
            // An email may not be cleared when it is the only one left.
            boolean emailRequired = false;
            if (isEmail) {
                String email1 = c_Data.m_getTextFromSearchKey(c_Data.m_getUserSearchKey(0));
                String email2 = c_Data.m_getTextFromSearchKey(c_Data.m_getUserSearchKey(4));
                String email3 = c_Data.m_getTextFromSearchKey(c_Data.m_getUserSearchKey(5));
                if (this.m_mCurrentSetting == 41) {
                    emailRequired = email2.length() == 0 && email3.length() == 0;
                } else if (this.m_mCurrentSetting == 42) {
                    emailRequired = email1.length() == 0 && email3.length() == 0;
                } else if (this.m_mCurrentSetting == 43) {
                    emailRequired = email1.length() == 0 && email2.length() == 0;
                }
            }
            // The phone is scrubbed then formatted so it compares equal to the formatted default
            // text shown on the row.
            if (this.m_mCurrentSetting == 44) {
                text = c_ExternalFriend.m_formatPhone(c_ExternalFriend.m_scrubPhone(text));
            }
            if (text.compareTo(scene.p_getDefaultText()) == 0) {
                p_CloseDialog();
                this.m_mEditDialog = null;
                return 0;
            }
            // Emails must survive m_validizeEmailAddress, while phone text is passed unchanged.
            // Empty text is accepted without validation only when emailRequired is false; e.g.
            // clearing the phone sends an update.
            String checked = isEmail ? c_GameApp.m_validizeEmailAddress(text) : text;
            if (checked.length() != 0 || (!emailRequired && text.length() == 0)) {
                scene.p_setBusy(true);
                c_WorkingDialog.m_show("Saving...", false);
                // The server call gets the new search key, the old key made from the default text,
                // and the editor's tag as slot; the returned request is polled in p_OnUpdate2.
                c_EnJsonArray keys = new c_EnJsonArray().m_EnJsonArray_new();
                keys.p_Add6(c_Data.m_makeSearchKey(keyType, this.m_mCurrentSetting == 44 ? c_ExternalFriend.m_scrubPhone(text) : text));
                String defaultText = scene.p_getDefaultText();
                keys.p_Add6(c_Data.m_makeSearchKey(keyType, this.m_mCurrentSetting == 44 ? c_ExternalFriend.m_scrubPhone(defaultText) : defaultText));
                keys.p_Add3(scene.p_Tag());
                this.m_mRequest = c_Data.m_updateSearchKeysOnServer(keys, false);
                return 0;
            } else if (emailRequired) {
                help = "A valid email is needed if you ever want to play on another device or need to recover your account.";
            } else {
                help = "Please enter a valid email address.";
            }
        }
        // Shared rejection tail for the user name and email branches.
        scene.p_setHelp(help, true);
        c_SoundManager.m_PlaySound2("ui_cantdo", 0, 1.0f, 0, false, false);
        return 0;
    }

    /**
     * Acts on a row tapped or forwarded from p_OnNodeAction, keyed by the node's tag, which is
     * stored in m_mCurrentSetting. Text rows open an editor prefilled from the row's value label
     * or the stored user name; toggle and cycle rows change stored data and reload the list; debug
     * rows run tests or copy ids.
     */
    public final int p_listAction(c_ItemNode node) {
        String title;
        c_SoundManager.m_PlaySound2("ui_item", 0, 1.0f, 0, false, false);
        this.m_mCurrentSetting = node.p_Tag();
        String help = "";
        String text = node.p_GetMLabel(14, false).p_Text();
        node.p_GetMLabel(13, false);
        if (this.m_mCurrentSetting == 40) {
            text = c_Data.m_getUserName();
            title = "User Name";
            help = "Your friends can start games with you if they know your user name.";
        } else if (this.m_mCurrentSetting == 41) {
            // Email editors reuse p_showEditDialogHelper and then override its default tag 1 with
            // the email's key slot (0, 4 or 5), which p_OnUpdate2 stores the key under.
            p_showEditDialogHelper("", "Email 1", "You can login to Word Chums using this email. Plus friends that know it can start games with you.", text, -1);
            this.m_mEditDialog.p_Tag2(0);
            return 0;
        } else if (this.m_mCurrentSetting == 42) {
            p_showEditDialogHelper("", "Email 2", "You can login to Word Chums using this email. Plus friends that know it can start games with you.", text, -1);
            this.m_mEditDialog.p_Tag2(4);
            return 0;
        } else if (this.m_mCurrentSetting == 43) {
            p_showEditDialogHelper("", "Email 3", "You can login to Word Chums using this email. Plus friends that know it can start games with you.", text, -1);
            this.m_mEditDialog.p_Tag2(5);
            return 0;
        } else if (this.m_mCurrentSetting == 44) {
            title = "Phone Number";
            help = "This allows friends that have your number to start games with you. It's private + no one will ever see it.";
        } else if (this.m_mCurrentSetting == 240) {
            title = "Turn Count";
            help = "Set the number of turns you have made, to test tutorials or other features with turn requirements.";
        } else if (this.m_mCurrentSetting == 47) {
            // A permission other than 1 means search is on, so a tap turns it off: the address
            // book contacts and their saved list are cleared and the permission returns to 1.
            // Turning it on needs a connected account and no load in progress, then a SEARCH
            // confirm (alert action 2).
            if (c_Data.m_getAddressBookPermission() != 1) {
                c_GameApp.m_getContactsManagerAddressBook().p_reset();
                c_Data.m_open();
                c_Data.m_saveExternalFriends(c_GameApp.m_getContactsManagerAddressBook().p_getProviderName(), new c_EnJsonArray().m_EnJsonArray_new5(""));
                c_Data.m_close(false);
                c_Data.m_setAddressBookPermission(1);
                this.m_mSetAccessing = false;
                this.m_mSettingsList.p_Refresh();
                return 0;
            } else if (!c_GameApp.m_AccountConnected()) {
                p_Dialog(new c_AlertNode().m_AlertNode_new3("You need to fill in your email or connect with Facebook before this can be enabled.", "OK", -1, "", 0, 0, this, false, false, false));
                return 0;
            } else if (this.m_mABFriendsManager != null) {
                return 0;
            } else {
                p_Dialog(new c_AlertNode().m_AlertNode_new3("Search your contacts for friends that are playing Word Chums?", "SEARCH", 2, "CANCEL", 0, 0, this, false, false, false));
                return 0;
            }
        } else if (this.m_mCurrentSetting == 210) {
            c_Data.m_open();
            c_Data.m_setPostBestOnFB(!c_Data.m_getPostBestOnFB());
            c_Data.m_saveUserData();
            c_Data.m_close(false);
            this.m_mSettingsList.p_Refresh();
            return 0;
        } else if (this.m_mCurrentSetting == 50) {
            // Volume cycles 0 to 2 to 1 to 0, shown as Off, Normal, Low; the new value is applied
            // to the app and saved.
            int volume = c_Data.m_getSoundVolume();
            if (volume == 0) {
                volume = 2;
            } else if (volume == 2) {
                volume = 1;
            } else if (volume == 1) {
                volume = 0;
            }
            c_GameApp.m_setSoundVolume(volume);
            c_Data.m_open();
            c_Data.m_setSoundVolume(volume);
            c_Data.m_saveUserData();
            c_Data.m_close(false);
            this.m_mSettingsList.p_Reload(false);
            return 0;
        } else if (this.m_mCurrentSetting == 51) {
            // Same cycle for the ambiance volume.
            int volume = c_Data.m_getBackgroundVolume();
            if (volume == 0) {
                volume = 2;
            } else if (volume == 2) {
                volume = 1;
            } else if (volume == 1) {
                volume = 0;
            }
            c_GameApp.m_setBackgroundVolume(volume);
            c_Data.m_open();
            c_Data.m_setBackgroundVolume(volume);
            c_Data.m_saveUserData();
            c_Data.m_close(false);
            this.m_mSettingsList.p_Reload(false);
            return 0;
        } else if (this.m_mCurrentSetting == 52) {
            // Notices cycle 0 to 2 to 1 to 0, shown as None, Banner, Vibrate.
            int notification = c_Data.m_getInGameNotification();
            if (notification == 0) {
                notification = 2;
            } else if (notification == 1) {
                notification = 0;
            } else if (notification == 2) {
                notification = 1;
            }
            c_Data.m_open();
            c_Data.m_setInGameNotification(notification);
            c_Data.m_saveUserData();
            c_Data.m_close(false);
            this.m_mSettingsList.p_Reload(false);
            return 0;
        } else if (this.m_mCurrentSetting == 120) {
            // cycle through the four push settings in descending order
            int push = (c_Data.m_getPushNotification() + 3) % 4;
            // E.g. 0 (Off) becomes (0 + 3) % 4 = 3 (Sound + Vibrate), then 2, 1 and back to 0.
            c_Data.m_open();
            c_Data.m_setPushNotification(push);
            c_Data.m_saveUserData();
            c_Data.m_close(false);
            this.m_mSettingsList.p_Reload(false);
            return 0;
        } else if (this.m_mCurrentSetting == 53) {
            // Toggles between 0 and 1: (1 + 1) % 2 = 0.
            int reminder = (c_Data.m_getHintReminder() + 1) % 2;
            c_Data.m_open();
            c_Data.m_setHintReminder(reminder);
            c_Data.m_saveUserData();
            c_Data.m_close(false);
            this.m_mSettingsList.p_Reload(false);
            return 0;
        } else if (this.m_mCurrentSetting == 54) {
            c_Data.m_open();
            c_Data.m_setAutoZoom(!c_Data.m_getAutoZoom());
            c_Data.m_saveUserData();
            c_Data.m_close(false);
            this.m_mSettingsList.p_Reload(false);
            return 0;
        } else if (this.m_mCurrentSetting == 70) {
            c_EngineApp.m_ToggleShowFps();
            return 0;
        } else if (this.m_mCurrentSetting == 261) {
            // Shows the analytics config as JSON once it has arrived; otherwise only a debug log
            // line is written.
            if (c_Analytics.m_HasConfigData()) {
                c_JsonDialog jsonDialog = new c_JsonDialog().m_JsonDialog_new(c_Analytics.m_GetConfigData(), true);
                p_Dialog(jsonDialog);
                return 0;
            }
            bb_lang.g_DebugLog("Haven't received analytics config data yet");
            return 0;
        } else if (this.m_mCurrentSetting == 262) {
            // The viewer needs both the shared module and its response; otherwise an alert says
            // nothing has arrived yet.
            if (c_AppModulePTRemoteConfig.m_Shared == null || c_AppModulePTRemoteConfig.m_Shared.p_Response() == null) {
                p_Dialog(new c_AlertNode().m_AlertNode_new3("Haven't received remote config data yet.", "OK", 0, "", 0, 0, this, false, false, false));
                return 0;
            }
            c_JsonDialog jsonDialog = new c_JsonDialog().m_JsonDialog_new(c_AppModulePTRemoteConfig.m_Shared.p_Response(), false);
            p_Dialog(jsonDialog);
            return 0;
        } else if (this.m_mCurrentSetting == 260) {
            c_Util.m_CopyToClipboard(c_Analytics.m_GetUserID());
            return 0;
        } else if (this.m_mCurrentSetting != 274) {
            if (this.m_mCurrentSetting == 69) {
                c_MaxAds.m_EnableAmazonTestMode();
                c_MaxAds.m_TestMediation();
                return 0;
            } else if (this.m_mCurrentSetting == 130) {
                // Boost toggle: a running boost is cleared; otherwise it is set to end 60 seconds
                // after the current UTC time.
                if (c_Data.m_getStatsData().p_getBoostRemainingTime() > 0) {
                    c_Data.m_getStatsData().p_setBoost(0);
                } else {
                    c_Data.m_getStatsData().p_setBoost(c_Util.m_UTCTime() + 60);
                }
                c_Data.m_open();
                c_Data.m_saveStats();
                c_Data.m_close(false);
                this.m_mSettingsList.p_Reload(false);
                return 0;
            } else if (this.m_mCurrentSetting == 150) {
                // Toggles timed offer 1002: removed when present, otherwise added.
                if (c_Offers.m_HasTimedOffer(1002) != 0) {
                    c_Offers.m_RemoveTimedOffer(1002);
                } else {
                    c_Offers.m_UpdateTimedOffer(1002, false);
                }
                this.m_mSettingsList.p_Reload(false);
                return 0;
            } else if (this.m_mCurrentSetting == 140) {
                // Plays the pattern the row shows, then advances; e.g. mode 6 plays the selection
                // haptic, becomes 7 and wraps to 0. The reload makes p_setupItemDebugHaptic label
                // and prepare the next pattern.
                if (this.m_mDebugHapticMode == 0) {
                    c_Haptic.m_PlayImpact(0);
                } else if (this.m_mDebugHapticMode == 1) {
                    c_Haptic.m_PlayImpact(1);
                } else if (this.m_mDebugHapticMode == 2) {
                    c_Haptic.m_PlayImpact(2);
                } else if (this.m_mDebugHapticMode == 3) {
                    c_Haptic.m_PlayNotification(0);
                } else if (this.m_mDebugHapticMode == 4) {
                    c_Haptic.m_PlayNotification(1);
                } else if (this.m_mDebugHapticMode == 5) {
                    c_Haptic.m_PlayNotification(2);
                } else if (this.m_mDebugHapticMode == 6) {
                    c_Haptic.m_PlaySelection();
                }
                this.m_mDebugHapticMode++;
                if (this.m_mDebugHapticMode >= 7) {
                    this.m_mDebugHapticMode = 0;
                }
                this.m_mSettingsList.p_Reload(false);
                return 0;
            } else if (this.m_mCurrentSetting == 72) {
                c_GameApp.m_setShowToasts(!c_GameApp.m_getShowToasts());
                c_GameApp.m_showToast("toasts ON");
                this.m_mSettingsList.p_Reload(false);
                return 0;
            } else if (this.m_mCurrentSetting == 73) {
                c_Interstitials.m_ToggleTestMode();
                this.m_mSettingsList.p_Reload(false);
                return 0;
            } else if (this.m_mCurrentSetting == 280) {
                // Only reloads, so the days-since-install row is recomputed.
                this.m_mSettingsList.p_Reload(false);
                return 0;
            } else if (this.m_mCurrentSetting == 281) {
                c_Data.m_SetFirstRunStartTime(c_Util.m_UTCTime());
                this.m_mSettingsList.p_Reload(false);
                return 0;
            } else if (this.m_mCurrentSetting == 282) {
                // Moves the first-run time back 60*60*24 = 86400 seconds, making the install one
                // day older on the days-since-install row.
                c_Data.m_SetFirstRunStartTime(c_Data.m_getFirstRunStartTime() - (((60 * 60) * 24) * 1));
                this.m_mSettingsList.p_Reload(false);
                return 0;
            } else if (this.m_mCurrentSetting != 250) {
                return 0;
            } else {
                // Season promo steps through 1 to 12 and wraps: 5 becomes 6, while 12 or any
                // larger value becomes 1.
                int seasonPromo = c_Data.m_getSeasonPromo();
                c_Data.m_setTestSeasonPromo(seasonPromo < 12 ? seasonPromo + 1 : 1);
                this.m_mSettingsList.p_Reload(false);
                return 0;
            }
        } else {
            c_Util.m_CopyToClipboard(c_AppModulePTCore.m_instance.p_PlayerId());
            return 0;
        }
        // Reached only by tags 40, 44 and 240, which set title and help above; the editor keeps
        // the default tag 1.
        p_showEditDialogHelper("", title, help, text, -1);
        return 0;
    }

    /**
     * Closes the dialog; when m_freeApp is false the scene then goes to the main menu.
     */
    @Override public final int p_newsDialogDone(c_NewsDialog dialog) {
        p_CloseDialog();
        if (c_Data.m_freeApp()) {
            return 0;
        }
        c_GameApp.m_showMenu(false, false, false);
        return 0;
    }

    /**
     * Sets the Apple row from c_AppleSignIn and caches the state, so p_UpdateApple skips until it
     * changes. Returns null on every path, including when the row has no button 78.
     */
    public final c_ItemNode p_setupAppleSignInItem(c_ItemNode node, int index, int tag) {
        c_ButtonNode button = node.p_GetMButton(78, true);
        if (button == null) {
            return null;
        }
        this.m_appleConnected = c_AppleSignIn.m_Connected();
        this.m_appleConnecting = c_AppleSignIn.m_Connecting2();
        if (this.m_appleConnecting) {
            button.p_Locked2(true);
            node.p_GetMLabel(79, true).p_Text2("Signing in...");
            return null;
        }
        boolean connected = this.m_appleConnected;
        button.p_Locked2(false);
        node.p_GetMLabel(79, true).p_Text2(connected ? "Sign out of Apple" : "Sign in with Apple");
        return null;
    }

    public final c_ItemNode p_setupItemAdMediation(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        c_LabelNode titleLabel = node.p_GetMLabel(13, false);
        c_LabelNode valueLabel = node.p_GetMLabel(14, false);
        titleLabel.p_Text2("Check Ad Mediation");
        valueLabel.p_Text2("");
        node.p_GetMRectangle(18, false).p_Visible(true);
        return node;
    }

    /**
     * Labels match the volume cycle in p_listAction: 0 Off, 1 Low, 2 Normal; any other value
     * leaves the label blank.
     */
    public final c_ItemNode p_setupItemAmbiance(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        int volume = c_Data.m_getBackgroundVolume();
        String text = "";
        if (volume == 0) {
            text = "Off";
        } else if (volume == 1) {
            text = "Low";
        } else if (volume == 2) {
            text = "Normal";
        }
        node.p_GetMLabel(13, false).p_Text2("Ambiance Volume");
        node.p_GetMLabel(14, false).p_Text2(text);
        return node;
    }

    public final c_ItemNode p_setupItemAnalyticsId(c_ItemNode node, int index, int tag) {
        String userId = c_Analytics.m_GetUserID();
        node.p_Tag2(tag);
        c_LabelNode titleLabel = node.p_GetMLabel(13, false);
        c_LabelNode valueLabel = node.p_GetMLabel(14, false);
        titleLabel.p_Text2("Analytics Id");
        valueLabel.p_Text2(userId);
        node.p_GetMRectangle(18, false).p_Visible(true);
        return node;
    }

    public final c_ItemNode p_setupItemAnalyticsViewer(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        c_LabelNode titleLabel = node.p_GetMLabel(13, false);
        c_LabelNode valueLabel = node.p_GetMLabel(14, false);
        titleLabel.p_Text2("Analytics Viewer");
        valueLabel.p_Text2("");
        node.p_GetMRectangle(18, false).p_Visible(true);
        return node;
    }

    /**
     * The label follows m_mFBLoginMode like p_UpdateFacebook does, but a mode other than 2, 3 or 4
     * sets it to empty text instead of leaving it alone.
     */
    public final c_ItemNode p_setupItemConnect(c_ItemNode node, int index, int tag) {
        c_ButtonNode button = node.p_GetMButton(46, true);
        button.p_AlphaOnLock2(true);
        String text = "";
        if (this.m_mFBLoginMode == 2) {
            button.p_Locked2(false);
            text = "Sign out of Facebook";
        } else if (this.m_mFBLoginMode == 4) {
            button.p_Locked2(false);
            text = "Sign in with Facebook";
        } else if (this.m_mFBLoginMode == 3) {
            button.p_Locked2(true);
            text = "Connecting...";
        }
        c_LabelNode label = node.p_GetMLabel(76, false);
        if (label == null) {
            return node;
        }
        label.p_Text2(text);
        return node;
    }

    /**
     * "Accessing..." wins while a load runs; otherwise permission 2 reads Enabled and anything
     * else Disabled.
     */
    public final c_ItemNode p_setupItemContactSearch(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        String text = "Disabled";
        if (this.m_mSetAccessing) {
            text = "Accessing...";
        } else {
            int permission = c_Data.m_getAddressBookPermission();
            if (permission == 2) {
                text = "Enabled";
            } else if (permission == 1) {
                text = "Disabled";
            }
        }
        node.p_GetMLabel(13, false).p_Text2("Contact Player Search");
        node.p_GetMLabel(14, false).p_Text2(text);
        node.p_GetMRectangle(18, false).p_Visible(true);
        return node;
    }

    public final c_ItemNode p_setupItemDebugBoost(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        c_LabelNode titleLabel = node.p_GetMLabel(13, false);
        c_LabelNode valueLabel = node.p_GetMLabel(14, false);
        // On while the boost has time left.
        String text = bb_enif.g_EnIf(c_Data.m_getStatsData().p_getBoostRemainingTime() > 0, "On", "Off");
        titleLabel.p_Text2("Test XP Boost");
        valueLabel.p_Text2(text);
        node.p_GetMRectangle(18, false).p_Visible(true);
        return node;
    }

    public final c_ItemNode p_setupItemDebugHaptic(c_ItemNode node, int index, int tag) {
        String text;
        node.p_Tag2(tag);
        c_LabelNode titleLabel = node.p_GetMLabel(13, false);
        c_LabelNode valueLabel = node.p_GetMLabel(14, false);
        String prefix = "";
        // Labels the pattern p_listAction will play next and prepares the matching kind: impact
        // for 0 to 2, notification for 3 to 5, selection for 6. A mode outside 0 to 6 gets an
        // empty label.
        if (this.m_mDebugHapticMode == 0) {
            text = prefix + "Impact-Light";
            c_Haptic.m_PrepareImpact();
        } else if (this.m_mDebugHapticMode == 1) {
            text = prefix + "Impact-Medium";
            c_Haptic.m_PrepareImpact();
        } else if (this.m_mDebugHapticMode == 2) {
            text = prefix + "Impact-Heavy";
            c_Haptic.m_PrepareImpact();
        } else if (this.m_mDebugHapticMode == 3) {
            text = prefix + "Notification-Success";
            c_Haptic.m_PrepareNotification();
        } else if (this.m_mDebugHapticMode == 4) {
            text = prefix + "Notification-Warning";
            c_Haptic.m_PrepareNotification();
        } else if (this.m_mDebugHapticMode == 5) {
            text = prefix + "Notification-Error";
            c_Haptic.m_PrepareNotification();
        } else if (this.m_mDebugHapticMode != 6) {
            text = prefix;
        } else {
            text = prefix + "Selection";
            c_Haptic.m_PrepareSelection();
        }
        titleLabel.p_Text2("Test Haptic");
        valueLabel.p_Text2(text);
        node.p_GetMRectangle(18, false).p_Visible(true);
        return node;
    }

    public final c_ItemNode p_setupItemDebugOffer(c_ItemNode node, int index, int tag) {
        String text;
        node.p_Tag2(tag);
        node.p_GetMLabel(13, false).p_Text2("Test Coin Offer");
        // A running offer shows its remaining time, expiration minus now, formatted by
        // c_Data.m_getCountdownTimeAsStringNumeric.
        if (c_Offers.m_HasTimedOffer(1002) != 0) {
            text = c_Data.m_getCountdownTimeAsStringNumeric(c_Offers.m_GetExpirationForTimedOffer(1002) - c_Util.m_UTCTime());
        } else {
            text = "Off";
        }
        node.p_GetMLabel(14, false).p_Text2(text);
        node.p_GetMRectangle(18, false).p_Visible(true);
        return node;
    }

    /**
     * Email rows are told apart by index and retagged 41 to 43 so taps and edits know which slot
     * they stand for; the three values come from different getters: the user email, search key
     * slot 4 and the extra email.
     */
    public final c_ItemNode p_setupItemEmail(c_ItemNode node, int index, int tag) {
        String email = "";
        String title = "";
        if (index == 0) {
            title = "Email 1";
            email = c_Data.m_getUserEmail();
            node.p_Tag2(41);
        } else if (index == 1) {
            title = "Email 2";
            email = c_Data.m_getTextFromSearchKey(c_Data.m_getUserSearchKey(4));
            node.p_Tag2(42);
        } else if (index == 2) {
            title = "Email 3";
            email = c_Data.m_getExtraEmail();
            node.p_Tag2(43);
        }
        node.p_GetMLabel(13, false).p_Text2(title);
        node.p_GetMLabel(14, false).p_DontProcessTildes();
        node.p_GetMLabel(14, false).p_Text2(email);
        node.p_GetMLabel(14, false).p_SmartNameShrink2(true);
        return node;
    }

    public final c_ItemNode p_setupItemFPS(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        c_LabelNode titleLabel = node.p_GetMLabel(13, false);
        c_LabelNode valueLabel = node.p_GetMLabel(14, false);
        titleLabel.p_Text2("Show FPS");
        valueLabel.p_Text2("");
        node.p_GetMRectangle(18, false).p_Visible(true);
        return node;
    }

    public final c_ItemNode p_setupItemFacebookPosts(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        node.p_GetMLabel(13, false).p_Text2("Facebook Posts");
        node.p_GetMLabel(14, false).p_Text2(c_Data.m_getPostBestOnFB() ? "After Asking" : "Never");
        node.p_GetMRectangle(18, false).p_Visible(false);
        return node;
    }

    /**
     * Every header shares tag 11, so the index picks its title: 0 Account through 4 Developer, and
     * any other index clears the label.
     */
    public final c_ItemNode p_setupItemHeader(c_ItemNode node, int index, int tag) {
        String text = "";
        if (index == 0) {
            text = "Account";
        } else if (index == 1) {
            text = "Social";
        } else if (index == 2) {
            text = "Sound & Notices";
        } else if (index == 3) {
            text = "Other";
        } else if (index == 4) {
            text = "Developer";
        }
        node.p_GetMLabel(12, false).p_Text2(text);
        return node;
    }

    /**
     * Action row; a tap moves the first-run time back one day in p_listAction.
     */
    public final c_ItemNode p_setupItemInstallAdd(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        node.p_GetMLabel(13, false).p_Text2("Install Time");
        node.p_GetMLabel(14, false).p_Text2("+1 Day");
        node.p_GetMRectangle(18, false).p_Visible(true);
        return node;
    }

    public final c_ItemNode p_setupItemInstallDays(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        node.p_GetMLabel(13, false).p_Text2("Days Since Install");
        node.p_GetMLabel(14, false).p_Text2(String.valueOf(c_Data.m_GetDaysSinceInstall()));
        node.p_GetMRectangle(18, false).p_Visible(true);
        return node;
    }

    public final c_ItemNode p_setupItemInstallReset(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        node.p_GetMLabel(13, false).p_Text2("Install Time");
        node.p_GetMLabel(14, false).p_Text2("Reset");
        node.p_GetMRectangle(18, false).p_Visible(true);
        return node;
    }

    public final c_ItemNode p_setupItemInterstitialInfo(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        node.p_GetMRectangle(18, false).p_Visible(true);
        node.p_GetMLabel(13, false).p_Text2("Interstitials / turns");
        // E.g. a shown share of 0.337 and a frequency of 0.25 read "33% vs target 25%"; the int
        // casts truncate.
        node.p_GetMLabel(14, false).p_Text2(String.valueOf((int) (c_Interstitials.m_ShownPercent(c_Interstitials.m_numTurns) * 100.0f)) + "% vs target " + String.valueOf((int) (c_Interstitials.m_GetFrequency() * 100.0f)) + "%");
        return node;
    }

    public final c_ItemNode p_setupItemInterstitialTimer(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        node.p_GetMRectangle(18, false).p_Visible(true);
        node.p_GetMLabel(13, false).p_Text2("Seconds since interstitial: ");
        node.p_GetMLabel(14, false).p_Text2(String.valueOf(c_Interstitials.m_SecondsSinceLastShown()));
        return node;
    }

    /**
     * Adds the build text under the legal button: " - F" for the free app, with "+" when ads are
     * disabled for spenders, else " - P"; e.g. "Build 1778 - F+".
     */
    public final c_ItemNode p_setupItemLegal(c_ItemNode node, int index, int tag) {
        String text = "Build 1778";
        if (c_Data.m_freeApp()) {
            String freeText = text + " - F";
            if (c_Data.m_GetDisableAdsForSpenders()) {
                freeText = freeText + "+";
            }
            text = freeText;
        } else {
            text = text + " - P";
        }
        node.p_GetMLabel(62, true).p_Text2(text);
        return node;
    }

    /**
     * Labels match the cycle in p_listAction: 0 None, 1 Vibrate, 2 Banner.
     */
    public final c_ItemNode p_setupItemNotification(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        c_LabelNode titleLabel = node.p_GetMLabel(13, false);
        c_LabelNode valueLabel = node.p_GetMLabel(14, false);
        int notification = c_Data.m_getInGameNotification();
        String text = "";
        if (notification == 0) {
            text = "None";
        } else if (notification == 1) {
            text = "Vibrate";
        } else if (notification == 2) {
            text = "Banner";
        }
        titleLabel.p_Text2("In-Game Notices");
        valueLabel.p_Text2(text);
        return node;
    }

    /**
     * The stored phone (search key slot 1) is scrubbed and formatted, the same form
     * p_editDialogDone compares new input against.
     */
    public final c_ItemNode p_setupItemPhone(c_ItemNode node, int index, int tag) {
        node.p_GetMLabel(13, false).p_Text2("Phone Number");
        node.p_GetMLabel(14, false).p_Text2(c_ExternalFriend.m_formatPhone(c_ExternalFriend.m_scrubPhone(c_Data.m_getTextFromSearchKey(c_Data.m_getUserSearchKey(1)))));
        node.p_GetMRectangle(18, false).p_Visible(false);
        node.p_Tag2(tag);
        return node;
    }

    public final c_ItemNode p_setupItemPtPlayerId(c_ItemNode node, int index, int tag) {
        String playerId = c_AppModulePTCore.m_instance.p_PlayerId();
        // Shows "No User ID" when the PT player id is empty.
        String text = playerId.compareTo("") == 0 ? "No User ID" : playerId;
        node.p_Tag2(tag);
        c_LabelNode titleLabel = node.p_GetMLabel(13, false);
        c_LabelNode valueLabel = node.p_GetMLabel(14, false);
        titleLabel.p_Text2("User ID");
        valueLabel.p_Text2(text);
        node.p_GetMRectangle(18, false).p_Visible(true);
        return node;
    }

    /**
     * 0 Off, 1 No Alert, 2 Vibrate, 3 Sound + Vibrate; p_listAction steps downward through these.
     */
    public final c_ItemNode p_setupItemPushNotifications(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        int push = c_Data.m_getPushNotification();
        String text = "";
        if (push == 0) {
            text = "Off";
        } else if (push == 1) {
            text = "No Alert";
        } else if (push == 2) {
            text = "Vibrate";
        } else if (push == 3) {
            text = "Sound + Vibrate";
        }
        node.p_GetMLabel(13, false).p_Text2("Push Notifications");
        node.p_GetMLabel(14, false).p_Text2(text);
        return node;
    }

    public final c_ItemNode p_setupItemReminder(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        c_LabelNode titleLabel = node.p_GetMLabel(13, false);
        c_LabelNode valueLabel = node.p_GetMLabel(14, false);
        int reminder = c_Data.m_getHintReminder();
        String text = "";
        if (reminder == 0) {
            text = "Off";
        } else if (reminder == 1) {
            text = "On";
        }
        titleLabel.p_Text2("Hint/Bomb Reminder");
        valueLabel.p_Text2(text);
        node.p_GetMRectangle(18, false).p_Visible(true);
        return node;
    }

    public final c_ItemNode p_setupItemRemoteConfigViewer(c_ItemNode node, int index, int tag) {
        // Same readiness check as the viewer action in p_listAction.
        String text = (c_AppModulePTRemoteConfig.m_Shared == null || c_AppModulePTRemoteConfig.m_Shared.p_Response() == null) ? "Not received" : "";
        node.p_Tag2(tag);
        c_LabelNode titleLabel = node.p_GetMLabel(13, false);
        c_LabelNode valueLabel = node.p_GetMLabel(14, false);
        titleLabel.p_Text2("Remote Config Viewer");
        valueLabel.p_Text2(text);
        node.p_GetMRectangle(18, false).p_Visible(true);
        return node;
    }

    public final c_ItemNode p_setupItemSeasonPromo(c_ItemNode node, int index, int tag) {
        node.p_GetMLabel(13, false).p_Text2("Gear Month");
        node.p_GetMLabel(14, false).p_Text2(String.valueOf(c_Data.m_getSeasonPromo()));
        node.p_Tag2(tag);
        return node;
    }

    /**
     * The button names the server a tap switches to, and the subtitle shows that server's URL: the
     * fixed production URL while on the test server, otherwise the test URL from c_Data.
     */
    public final c_ItemNode p_setupItemServerURL(c_ItemNode node, int index, int tag) {
        String url;
        node.p_Tag2(tag);
        c_LabelNode titleLabel = c_WordChumsScene.m_GetStandardButtonTitleLabel(node.p_GetMButton(81, true));
        c_LabelNode subtitleLabel = c_WordChumsScene.m_GetStandardButtonSubtitleLabel(node.p_GetMButton(81, true));
        if (c_GameApp.m_usingTestServer()) {
            titleLabel.p_Text2("USE PRODUCTION SERVER");
            url = "https://wordchums-api.gamestudio.example/app/";
        } else {
            titleLabel.p_Text2("USE TEST SERVER");
            url = c_Data.m_getTestServerUrl();
        }
        subtitleLabel.p_Text2(url);
        return node;
    }

    public final c_ItemNode p_setupItemShowToasts(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        c_LabelNode titleLabel = node.p_GetMLabel(13, false);
        c_LabelNode valueLabel = node.p_GetMLabel(14, false);
        String text = "Off";
        if (c_GameApp.m_getShowToasts()) {
            text = "On";
        }
        titleLabel.p_Text2("Show toasts");
        valueLabel.p_Text2(text);
        node.p_GetMRectangle(18, false).p_Visible(true);
        return node;
    }

    public final c_ItemNode p_setupItemSound(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        int volume = c_Data.m_getSoundVolume();
        String text = "";
        if (volume == 0) {
            text = "Off";
        } else if (volume == 1) {
            text = "Low";
        } else if (volume == 2) {
            text = "Normal";
        }
        node.p_GetMLabel(13, false).p_Text2("Sound Volume");
        node.p_GetMLabel(14, false).p_Text2(text);
        return node;
    }

    public final c_ItemNode p_setupItemTestInterstitials(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        node.p_GetMRectangle(18, false).p_Visible(true);
        node.p_GetMLabel(13, false).p_Text2("Test Interstitials");
        if (c_Interstitials.m_TestModeEnabled2()) {
            node.p_GetMLabel(14, false).p_Text2("On");
            return node;
        }
        node.p_GetMLabel(14, false).p_Text2("Off");
        return node;
    }

    public final c_ItemNode p_setupItemTurns(c_ItemNode node, int index, int tag) {
        node.p_GetMLabel(13, false).p_Text2("# Turns");
        node.p_GetMLabel(14, false).p_Text2(String.valueOf(c_Data.m_WordsPlayed()));
        node.p_Tag2(tag);
        return node;
    }

    /**
     * Shows the stored user name; p_listAction reads the same value to prefill the editor.
     */
    public final c_ItemNode p_setupItemUserName(c_ItemNode node, int index, int tag) {
        node.p_GetMLabel(13, false).p_Text2("User Name");
        node.p_GetMLabel(14, false).p_DontProcessTildes();
        node.p_GetMLabel(14, false).p_Text2(c_Data.m_getUserName());
        node.p_Tag2(tag);
        return node;
    }

    public final c_ItemNode p_setupItemZoom(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        c_LabelNode titleLabel = node.p_GetMLabel(13, false);
        c_LabelNode valueLabel = node.p_GetMLabel(14, false);
        String text = "Off";
        if (c_Data.m_getAutoZoom()) {
            text = "On";
        }
        titleLabel.p_Text2("Auto-Zoom Board");
        valueLabel.p_Text2(text);
        node.p_GetMRectangle(18, false).p_Visible(true);
        return node;
    }

    /**
     * An empty provider name reads None.
     */
    public final c_ItemNode p_setupLastBannerProvider(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        node.p_GetMRectangle(18, false).p_Visible(true);
        node.p_GetMLabel(13, false).p_Text2("Last Banner");
        node.p_GetMLabel(14, false).p_Text2(bb_enif.g_EnIf(c_MaxAds.m_GetBannerAdProvider().compareTo("") == 0, "None", c_MaxAds.m_GetBannerAdProvider()));
        return node;
    }

    public final c_ItemNode p_setupLastInterstitialProvider(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        node.p_GetMRectangle(18, false).p_Visible(true);
        node.p_GetMLabel(13, false).p_Text2("Last Interstitial");
        node.p_GetMLabel(14, false).p_Text2(bb_enif.g_EnIf(c_MaxAds.m_GetInterstitialAdProvider().compareTo("") == 0, "None", c_MaxAds.m_GetInterstitialAdProvider()));
        return node;
    }

    public final c_ItemNode p_setupLastRewardedProvider(c_ItemNode node, int index, int tag) {
        node.p_Tag2(tag);
        node.p_GetMRectangle(18, false).p_Visible(true);
        node.p_GetMLabel(13, false).p_Text2("Last Rewarded");
        node.p_GetMLabel(14, false).p_Text2(bb_enif.g_EnIf(c_MaxAds.m_GetRewardedAdProvider().compareTo("") == 0, "None", c_MaxAds.m_GetRewardedAdProvider()));
        return node;
    }

    /**
     * Hides the back button until the editor is cancelled or completed, creates the editor with a
     * SAVE button and shows it as this scene's dialog. The tag 1 set here is the phone's key slot,
     * which email callers overwrite.
     */
    public final int p_showEditDialogHelper(String label, String title, String help, String text, int i) {
        p_GetMButton(4, true).p_Visible(false);
        this.m_mEditDialog = new c_EditDialogScene().m_EditDialogScene_new(title, help, text, i, "SAVE", this);
        this.m_mEditDialog.p_Tag2(1);
        p_Dialog(this.m_mEditDialog);
        return 0;
    }
}
