/*
 * Adapts the social login to c_ExternalLogin as a polled state machine. p_requestLogin2 starts an
 * attempt, and p_requestStatus is called repeatedly until it returns 2 (success) or -1 (failure).
 * Once connected, p_setFacebookUserInfo copies profile data and may start a server request that
 * updates search keys. p_requestStatus then waits on that request before saving locally or logging
 * out. Stored user data goes through c_Data, which is opened, changed, saved and closed in one
 * sequence.
 */
package com.solvelix.wordchums;

class c_FacebookLogin implements c_ExternalLogin {
    String m_mToken = "";
    String m_mPicURL = "";
    /**
     * 1 means waiting for native init, 2 means login running, 3 means connected and 4 means
     * failed.
     */
    int m_mLoginStatus = 0;
    boolean m_mAllowUI = false;
    String m_mEmail = "";
    boolean m_mSessionWasValid = false;
    String m_mFirstName = "";
    c_EnHttpRequest m_mRequestSetContactKey = null;
    int m_mLoginStartTime = 0;
    String m_mFBID = "";
    /**
     * 1 at start, 3 while an attempt runs, 2 on success and -1 on failure.
     */
    int m_mStatus = 1;
    String m_mContext = "";
    static int m_mDialogStatus;

    c_FacebookLogin() {
    }

    public static int m_getDialogStatus() {
        return m_mDialogStatus;
    }

    public static boolean m_isSessionValid() {
        return c_Facebook.m_ValidSession();
    }

    public static int m_postBoardOnWall(String board) {
        m_setDialogStatus(3);
        return 0;
    }

    public static int m_postImage(int[] pixels, int width, int height) {
        c_Facebook.m_ShareImage(pixels, width, height);
        return 0;
    }

    public static int m_postLike() {
        c_Facebook.m_ShareLink(c_Data.m_getURLWithReferrer2(5, 97));
        return 0;
    }

    /**
     * Clears every stored profile value and the email search-key slot 4, then saves and closes
     * c_Data.
     */
    public static int m_resetSavedFacebookUserInfo() {
        c_Data.m_open();
        c_Data.m_setFacebookID("");
        c_Data.m_setFacebookPicURL("");
        c_Data.m_setUserSearchKey(4, "", true);
        c_Data.m_setFacebookToken("");
        c_Data.m_setUserFirstName("");
        c_Data.m_saveUserData();
        c_Data.m_close(false);
        return 0;
    }

    public static int m_setDialogStatus(int status) {
        m_mDialogStatus = status;
        return 0;
    }

    public final c_FacebookLogin m_FacebookLogin_new() {
        return this;
    }

    public final String p_getEmail() {
        return this.m_mEmail;
    }

    @Override // com.solvelix.wordchums.c_ExternalLogin
    public final String p_getID() {
        return this.m_mFBID;
    }

    /**
     * Ends the native session first, then wipes the saved profile.
     */
    public final int p_logout2() {
        c_Facebook.m_Logout();
        m_resetSavedFacebookUserInfo();
        return 0;
    }

    @Override // com.solvelix.wordchums.c_ExternalLogin
    public final int p_mainKeyType() {
        return 2;
    }

    /**
     * Sends the account-connected analytics event only when no account was connected before. It
     * then saves the id, first name, picture URL and email search key. The token is not saved.
     */
    public final int p_persistUserInfoLocal() {
        if (!c_GameApp.m_AccountConnected()) {
            c_AppAnalytics.m_AccountConnected("facebook", this.m_mContext);
        }
        c_Data.m_open();
        c_Data.m_setFacebookID(this.m_mFBID);
        c_Data.m_setUserFirstName(this.m_mFirstName);
        c_Data.m_setFacebookPicURL(this.m_mPicURL);
        c_Data.m_setUserSearchKey(4, c_Data.m_makeSearchKey(0, this.m_mEmail), false);
        c_Data.m_saveUserData();
        c_Data.m_close(false);
        return 0;
    }

    /**
     * Returns early when an attempt is already running. When already connected, it finishes at
     * once with status 2 without refreshing profile data. Otherwise it waits for init or starts a
     * native login, unless one is already in progress.
     */
    public final int p_requestLogin2(String context) {
        if (this.m_mStatus == 3) {
            return 0;
        }
        this.m_mFBID = c_Data.m_getFacebookID();
        if (!c_Facebook.m_Inited()) {
            this.m_mLoginStatus = 1;
        } else if (c_Facebook.m_GetConnected()) {
            this.m_mLoginStatus = 3;
            this.m_mStatus = 2;
            return 0;
        } else {
            this.m_mLoginStatus = 2;
            this.m_mLoginStartTime = c_Util.m_Millisecs();
            if (!c_Facebook.m_GetConnecting()) {
                c_Facebook.m_Login(this.m_mAllowUI);
            }
        }
        this.m_mStatus = 3;
        return 0;
    }

    @Override // com.solvelix.wordchums.c_ExternalLogin
    public final int p_requestStatus() {
        // This branch is reached after p_setFacebookUserInfo started a key update, and it waits
        // for the update to finish. Response code 2 fails the login and logs out. Any other code
        // saves the profile and succeeds.
        if (this.m_mStatus == 3 && this.m_mRequestSetContactKey != null) {
            if (this.m_mRequestSetContactKey.p_GetDone()) {
                if (this.m_mRequestSetContactKey.p_GetResponseCode() == 2) {
                    this.m_mStatus = -1;
                    p_logout2();
                } else {
                    p_persistUserInfoLocal();
                    this.m_mStatus = 2;
                }
                this.m_mRequestSetContactKey = null;
            }
        } else if (this.m_mStatus == 3 && this.m_mRequestSetContactKey == null) {
            // Starts the deferred login once the native layer reports it is initialised.
            if (this.m_mLoginStatus == 1 && c_Facebook.m_Inited()) {
                this.m_mLoginStatus = 2;
                this.m_mLoginStartTime = c_Util.m_Millisecs();
                c_Facebook.m_Login(this.m_mAllowUI);
            }
            // Without UI, the wait is limited to 30000 ms. For a start at 1000 and a poll at
            // 31000, the elapsed time is 30000 and the attempt fails. Because && binds tighter
            // than ||, a stopped native login fails the attempt whether or not UI is allowed.
            if (this.m_mLoginStatus == 2) {
                if (c_Facebook.m_GetConnected()) {
                    if (!this.m_mSessionWasValid) {
                        this.m_mSessionWasValid = true;
                    }
                    p_setFacebookUserInfo();
                    p_persistUserInfoLocal();
                    // When a key update was started, the status stays 3 and the next poll takes
                    // the first branch.
                    if (this.m_mRequestSetContactKey == null) {
                        this.m_mLoginStatus = 3;
                        this.m_mStatus = 2;
                        c_GameApp.m_OnFacebookConnected();
                    }
                } else if (!this.m_mAllowUI && c_Util.m_Millisecs() - this.m_mLoginStartTime >= 30000
                        || !c_Facebook.m_GetConnecting()) {
                    // Silent login timed out, or the native login finished without a user
                    this.m_mLoginStatus = 4;
                    this.m_mStatus = -1;
                    c_Analytics.m_Event("debug", 0).p_Parameter3("debugName", "facebookLoginFailed").p_Track();
                }
            }
        }
        return this.m_mStatus;
    }

    /**
     * Copies token, email, picture, id and first name from c_Facebook, then compares them with the
     * saved values to decide which server search keys to replace.
     */
    public final int p_setFacebookUserInfo() {
        String oldFacebookKey;
        this.m_mToken = c_Facebook.m_GetAccessToken();
        this.m_mEmail = c_Facebook.m_GetField("email");
        this.m_mPicURL = c_Facebook.m_GetField("picture_url");
        this.m_mFBID = c_Facebook.m_GetUserId();
        this.m_mFirstName = c_Facebook.m_GetField("first_name");
        String savedFacebookId = c_Data.m_getFacebookID();
        String savedEmail = c_Data.m_getTextFromSearchKey(c_Data.m_getUserSearchKey(4));
        c_Data.m_getUserID(false);
        // Runs only for a stored user id that is neither empty nor "-1". Otherwise no server
        // request starts and the login completes.
        if (c_Data.m_getUserID(false).length() != 0 && c_Data.m_getUserID(false).compareTo("-1") != 0) {
            c_EnJsonArray keys = new c_EnJsonArray().m_EnJsonArray_new();
            // Each change adds a triple of new key, old key (or "" when nothing was saved) and a
            // type code. For example, saved id "" and new id "42" add the key for "42", then "",
            // then 2.
            if (savedFacebookId.compareTo(this.m_mFBID) != 0) {
                keys.p_Add6(c_Data.m_makeSearchKey(2, this.m_mFBID));
                if (savedFacebookId.length() != 0) {
                    oldFacebookKey = c_Data.m_makeSearchKey(2, savedFacebookId);
                } else {
                    oldFacebookKey = "";
                }
                keys.p_Add6(oldFacebookKey);
                keys.p_Add3(2);
            }
            if (this.m_mEmail.length() != 0 && this.m_mEmail.compareTo(savedEmail) != 0) {
                keys.p_Add6(c_Data.m_makeSearchKey(0, this.m_mEmail));
                if (savedEmail.length() != 0) {
                    savedEmail = c_Data.m_makeSearchKey(0, savedEmail);
                }
                keys.p_Add6(savedEmail);
                keys.p_Add3(4);
            }
            // No server request is made when neither the id nor the email changed.
            if (keys.p_Length() != 0) {
                this.m_mRequestSetContactKey = c_Data.m_updateSearchKeysOnServer(keys, false);
            }
        }
        return 0;
    }

    public final int p_setRetry(boolean allowUI) {
        this.m_mAllowUI = allowUI;
        return 0;
    }
}
