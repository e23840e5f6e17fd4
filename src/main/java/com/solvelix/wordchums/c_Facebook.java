/*
 * Holds the signed-in user's social session as static state and forwards actions to
 * NativeFacebook. Results come back through setter methods that take an apply flag and change
 * nothing when it is false. Friends, invitable friends and requests arrive as JSON arrays and are
 * rebuilt into typed lists, with user-id maps for friends. Each request flag is raised by the
 * outgoing call and cleared by the matching setter. A change in connection is recorded in
 * m_SetUserId and is only fired as an event when m_Update is polled.
 */
package com.solvelix.wordchums;

class c_Facebook {
    static c_Stack89 m_friends;
    static c_Stack89 m_invitableFriends;
    static int m_sendErrorCode = 0;
    static boolean m_requestingInvitableFriends = false;
    static boolean m_requestingFriends = false;
    static c_EnJsonObject m_permissionStatusList = null;
    static int m_loginErrorCode = 0;
    static String[] m_sendUserIDs = null;
    static c_StringMap17 m_fields;
    static c_Stack88 m_requests;
    /**
     * Starts at 0. It is set to 1 by m_SendRequest and m_ShowInviteDialog, and to 2 or 3 by
     * m_SetSendResponse.
     */
    static int m_sendRequestStatus = 0;
    /**
     * Raised by m_Login and cleared by m_SetUserId, whether or not an id arrived.
     */
    static boolean m_connecting = false;
    /**
     * Lookup by user id for m_GetFriend2; it is cleared and refilled together with m_friends.
     */
    static c_StringMap28 m_friendsMap;
    static c_StringMap28 m_invitableFriendsMap;
    static int m_loginErrorSubcode = 0;
    static boolean m_requestingRequests = false;
    /**
     * An empty string means not connected. It must be non-null before m_GetConnected runs, which
     * m_ResetUser ensures.
     */
    static String m_userId;
    static String m_permissionResponse;
    static int m_permissionRequestStatus = 0;
    static String m_sendRequestID;
    static boolean m_requestingScores = false;
    static int m_loginErrorCategory = 0;
    static String m_accessToken;
    static String m_appId;
    static String m_scores;
    static boolean m_connectionStateConnected;
    static String m_loginErrorMessage;
    static String m_sendErrorMessage;
    static String m_permissionData;
    /**
     * Pending flag consumed by m_Update, which pairs it with m_connectionStateConnected.
     */
    static boolean m_connectionStateChanged;

    public static boolean m_Cached() {
        return NativeFacebook.Cached();
    }

    /**
     * True while a cached session exists, a user id is set, or the native side reports it is
     * updating, so a login still in progress counts as valid.
     */
    public static boolean m_ValidSession() {
        return m_Cached() || m_GetConnected() || m_Updating();
    }

    /**
     * Clears user state with apply false for every bb_facebook setter. The direct clears at the
     * end of m_ResetUser run either way, so the collections and m_userId are ready before the
     * native layer starts.
     */
    public static int m_Create(String appId, String extra, int mode, boolean flag1, boolean flag2) {
        m_appId = appId;
        m_ResetUser(false);
        c_Util.m_EncodeString("");
        c_Util.m_DecodeString("");
        NativeFacebook.Create(appId, extra, mode, flag1, flag2);
        return 0;
    }

    public static String m_FetchInviterData() {
        NativeFacebook.FetchInviterData();
        return "";
    }

    public static String m_GetAccessToken() {
        return m_accessToken;
    }

    public static boolean m_GetConnected() {
        return m_userId.compareTo("") != 0;
    }

    public static boolean m_GetConnecting() {
        return m_connecting;
    }

    public static String m_GetField(String name) {
        return m_fields.p_Get(name);
    }

    /**
     * Out-of-range indexes return null instead of failing, e.g. index 3 with 3 friends returns
     * null.
     */
    public static c_FacebookFriend m_GetFriend(int index) {
        return (index < 0 || index >= m_friends.p_Length()) ? null : m_friends.p_Get2(index);
    }

    public static c_FacebookFriend m_GetFriend2(String userId) {
        return m_friendsMap.p_Get(userId);
    }

    public static c_FacebookFriend m_GetInvitableFriend(int index) {
        return (index < 0 || index >= m_invitableFriends.p_Length()) ? null : m_invitableFriends.p_Get2(index);
    }

    public static c_FacebookFriend m_GetInvitableFriend2(String userId) {
        return m_invitableFriendsMap.p_Get(userId);
    }

    public static String m_GetInviterData() {
        return NativeFacebook.GetInviterData();
    }

    public static int m_GetLastPostStatus() {
        return NativeFacebook.GetLastPostStatus();
    }

    public static int m_GetNumFriends() {
        return m_friends.p_Length();
    }

    public static int m_GetNumInvitableFriends() {
        return m_invitableFriends.p_Length();
    }

    public static boolean m_GetRequestingFriends() {
        return m_requestingFriends;
    }

    public static boolean m_GetRequestingInvitableFriends() {
        return m_requestingInvitableFriends;
    }

    public static int m_GetSendStatus() {
        return m_sendRequestStatus;
    }

    public static String[] m_GetSendUserIDs() {
        return m_sendUserIDs;
    }

    public static String m_GetUserId() {
        return m_userId;
    }

    public static int m_Init() {
        NativeFacebook.Init();
        return 0;
    }

    public static boolean m_Inited() {
        return NativeFacebook.Inited();
    }

    public static boolean m_IsAppInstalled() {
        return NativeFacebook.IsAppInstalled();
    }

    public static void m_LogEvent(String eventName) {
        NativeFacebook.LogEvent(eventName);
    }

    /**
     * Does nothing when already connected. Otherwise it marks connecting until m_SetUserId
     * delivers a result.
     */
    public static int m_Login(boolean allowUI) {
        if (!m_GetConnected()) {
            m_connecting = true;
            NativeFacebook.Login(allowUI);
        }
        return 0;
    }

    public static int m_Logout() {
        m_ResetUser(true);
        NativeFacebook.Logout();
        return 0;
    }

    /**
     * m_requestingFriends stays true until m_SetFriends runs with apply true.
     */
    public static void m_RequestFriends(int limit) {
        m_requestingFriends = true;
        NativeFacebook.GetFriends(limit);
    }

    public static void m_RequestInvitableFriends(int limit) {
        m_requestingInvitableFriends = true;
        NativeFacebook.GetInvitableFriends(limit);
    }

    /**
     * Pushes empty values through the bb_facebook setters with the given apply flag, then clears
     * local fields and collections unconditionally. The permission response resets to "declined",
     * and m_SetPermissionStatus takes no apply flag, so it always runs.
     */
    public static int m_ResetUser(boolean apply) {
        bb_facebook.g_FacebookSetLoginError(0, 0, 0, "", apply);
        bb_facebook.g_FacebookSetUserId("", apply);
        bb_facebook.g_FacebookSetAccessToken("", apply);
        bb_facebook.g_FacebookSetRequests("", apply);
        bb_facebook.g_FacebookSetFriends("", apply);
        bb_facebook.g_FacebookSetInvitableFriends("", apply);
        bb_facebook.g_FacebookSetScores("", apply);
        bb_facebook.g_FacebookSetField("name", "", apply);
        bb_facebook.g_FacebookSetPermissionStatusList("", apply);
        bb_facebook.g_FacebookSetPermissionResponse("declined", apply);
        bb_facebook.g_FacebookSetPermission("", apply);
        bb_facebook.g_FacebookSetPermissionStatus(0);
        bb_facebook.g_FacebookSetSendResponse("", bb_std_lang.emptyStringArray, -1, "", apply);
        m_userId = "";
        m_fields.p_Clear();
        m_requests.p_Clear();
        m_requestingRequests = false;
        m_friends.p_Clear();
        m_friendsMap.p_Clear();
        m_requestingFriends = false;
        m_invitableFriends.p_Clear();
        m_invitableFriendsMap.p_Clear();
        m_requestingInvitableFriends = false;
        m_scores = "";
        m_requestingScores = false;
        return 0;
    }

    public static int m_Resume() {
        NativeFacebook.Resume();
        return 0;
    }

    /**
     * Status 1 marks the send as pending until m_SetSendResponse reports the outcome.
     */
    public static int m_SendRequest(String userIds, String message, String title, String data, String action,
            String objectId) {
        m_sendRequestStatus = 1;
        NativeFacebook.SendRequest(userIds, message, title, data, action, objectId);
        return 0;
    }

    public static int m_SetAccessToken(String accessToken, boolean apply) {
        if (apply) {
            m_accessToken = accessToken;
        }
        return 0;
    }

    public static int m_SetField(String name, String value, boolean apply) {
        if (apply) {
            m_fields.p_Set10(name, value);
        }
        return 0;
    }

    /**
     * With apply true, it replaces the friend list and map from a JSON array of friend objects.
     */
    public static int m_SetFriends(String json, boolean apply) {
        int i;
        c_FacebookFriend friend;
        if (apply) {
            m_friends.p_Clear();
            m_friendsMap.p_Clear();
            // An empty string leaves both collections empty but still ends the pending request.
            if (json.length() != 0) {
                c_EnJsonArray array = new c_EnJsonArray().m_EnJsonArray_new5(json);
                int count = array.p_Length();
                for (i = 0; i < count; i++) {
                    c_EnJsonObject object = array.p_GetObject(i);
                    // Non-object entries are skipped, so the list can end up shorter than the
                    // array.
                    if (object != null) {
                        friend = new c_FacebookFriend().m_FacebookFriend_new(object);
                        m_friends.p_Push609(friend);
                        m_friendsMap.p_Set67(friend.p_UserId(), friend);
                    }
                }
            }
            m_requestingFriends = false;
        }
        return 0;
    }

    /**
     * Same rebuild as m_SetFriends, but into the invitable list and map, and it clears only the
     * invitable request flag.
     */
    public static int m_SetInvitableFriends(String json, boolean apply) {
        int i;
        c_FacebookFriend friend;
        if (apply) {
            m_invitableFriends.p_Clear();
            m_invitableFriendsMap.p_Clear();
            if (json.length() != 0) {
                c_EnJsonArray array = new c_EnJsonArray().m_EnJsonArray_new5(json);
                int count = array.p_Length();
                for (i = 0; i < count; i++) {
                    c_EnJsonObject object = array.p_GetObject(i);
                    if (object != null) {
                        friend = new c_FacebookFriend().m_FacebookFriend_new(object);
                        m_invitableFriends.p_Push609(friend);
                        m_invitableFriendsMap.p_Set67(friend.p_UserId(), friend);
                    }
                }
            }
            m_requestingInvitableFriends = false;
        }
        return 0;
    }

    public static int m_SetLoginError(int code, int subcode, int category, String message, boolean apply) {
        if (apply) {
            m_loginErrorCode = code;
            m_loginErrorSubcode = subcode;
            m_loginErrorCategory = category;
            m_loginErrorMessage = message;
        }
        return 0;
    }

    public static String m_SetPermission(String data, boolean apply) {
        m_permissionData = data;
        return "";
    }

    public static void m_SetPermissionResponse(String response, boolean apply) {
        if (apply) {
            m_permissionResponse = response;
        }
    }

    public static void m_SetPermissionStatus(int status) {
        m_permissionRequestStatus = status;
    }

    /**
     * An empty string stores null rather than an empty parsed object.
     */
    public static void m_SetPermissionStatusList(String json, boolean apply) {
        if (apply) {
            m_permissionStatusList = json.compareTo("") == 0 ? null : new c_EnJsonObject().m_EnJsonObject_new2(json);
        }
    }

    /**
     * Rebuilds the request list from a JSON array, skipping non-object entries. An empty string
     * yields an empty list, and the pending flag is cleared in both cases.
     */
    public static int m_SetRequests(String json, boolean apply) {
        int i;
        if (apply) {
            m_requests.p_Clear();
            if (json.length() != 0) {
                c_EnJsonArray array = new c_EnJsonArray().m_EnJsonArray_new5(json);
                int count = array.p_Length();
                for (i = 0; i < count; i++) {
                    c_EnJsonObject object = array.p_GetObject(i);
                    if (object != null) {
                        m_requests.p_Push606(new c_FacebookRequest().m_FacebookRequest_new(object));
                    }
                }
            }
            m_requestingRequests = false;
        }
        return 0;
    }

    public static int m_SetScores(String scores, boolean apply) {
        if (apply) {
            m_scores = scores;
            m_requestingScores = false;
        }
        return 0;
    }

    /**
     * requestId must be non-null, because its length decides the status. A non-empty id gives 2
     * and an empty one gives 3.
     */
    public static void m_SetSendResponse(String requestId, String[] userIds, int errorCode, String errorMessage,
            boolean apply) {
        if (apply) {
            m_sendRequestID = requestId;
            m_sendUserIDs = userIds;
            m_sendErrorCode = errorCode;
            // Plus signs become spaces, e.g. "User+cancelled" is stored as "User cancelled".
            m_sendErrorMessage = bb_std_lang.replace(errorMessage, "+", " ");
            m_SetSendStatus(m_sendRequestID.length() != 0 ? 2 : 3);
        }
    }

    public static int m_SetSendStatus(int status) {
        m_sendRequestStatus = status;
        return 0;
    }

    /**
     * Only a change between empty and non-empty ids flags an event. Swapping "123" for "456" keeps
     * connected true and raises nothing.
     */
    public static int m_SetUserId(String userId, boolean apply) {
        if (apply) {
            boolean wasConnected = m_GetConnected();
            m_userId = userId;
            m_connecting = false;
            boolean connected = m_GetConnected();
            // Going from "" to "123" gives wasConnected false and connected true, so a connected
            // change is queued for m_Update.
            if (wasConnected != connected) {
                m_connectionStateConnected = connected;
                m_connectionStateChanged = true;
            }
        }
        return 0;
    }

    public static void m_ShareImage(int[] pixels, int width, int height) {
        NativeFacebook.ShareImage(pixels, width, height);
    }

    public static int m_ShareLink(String url) {
        NativeFacebook.ShareLink(url);
        return 0;
    }

    public static int m_ShareLink2(String url, String title, String description, String imageUrl) {
        NativeFacebook.ShareLink(url, title, description, imageUrl);
        return 0;
    }

    public static int m_ShowInviteDialog(String appLinkUrl, String previewImageUrl) {
        m_sendRequestStatus = 1;
        NativeFacebook.ShowInviteDialog(appLinkUrl, previewImageUrl);
        return 0;
    }

    public static int m_Suspend() {
        NativeFacebook.Suspend();
        return 0;
    }

    /**
     * Fires at most one event per call, for the latest state only. If a connect and then a
     * disconnect both happen before the next poll, only 501 fires.
     */
    public static int m_Update() {
        if (m_connectionStateChanged) {
            m_connectionStateChanged = false;
            c_EventManager.m_CallEvent(m_connectionStateConnected ? 500 : 501, null, null, null);
        }
        return 0;
    }

    public static boolean m_Updating() {
        return NativeFacebook.Updating();
    }
}
