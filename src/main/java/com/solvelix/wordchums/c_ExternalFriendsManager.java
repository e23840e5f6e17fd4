/*
 * Keeps the list of friends loaded from an external provider, merges a fresh download into that
 * list, and runs the invite flow for those friends. Loading starts in p_requestFriends, which sets
 * m_mStatus to 3. Callers then poll p_requestStatus. When the provider reports 2, its data is
 * fetched, p_loadDone prunes friends that were not refreshed, and the refreshed contact keys go to
 * the server. Incoming friends are merged through p_addFriend. Inviting starts in p_inviteFriend
 * or p_inviteByAddress, which record the target in m_mInvitingFriendIndex and
 * m_mFriendGettingInvited. Callers then poll p_updateInvite until the provider finishes, the
 * server request is sent, and its reply is applied.
 */
package com.solvelix.wordchums;

class c_ExternalFriendsManager {
    public final c_ExternalFriendsManager m_ExternalFriendsManager_new() {
        return this;
    }

    public final c_ExternalFriendsManager m_ExternalFriendsManager_new2(c_ExternalFriendsProvider provider) {
        this.m_mProvider = provider;
        return this;
    }

    /**
     * Friends in display order; an index into this stack is what invite state and the server's
     * "iids" pairs refer to.
     */
    c_Stack83 m_mExtFriends = new c_Stack83().m_Stack_new();
    /**
     * -1 means no invite in progress, -2 means several friends or an address, and any other value
     * is the index of the single friend being invited.
     */
    int m_mInvitingFriendIndex = -1;
    /**
     * Set only when exactly one friend is being invited; null for multi-select and address
     * invites.
     */
    c_ExternalFriend m_mFriendGettingInvited = null;
    /**
     * 1 idle, 3 loading, 2 loaded with friends, 4 loaded but empty; any other provider status is
     * copied in unchanged.
     */
    int m_mStatus = 1;
    /**
     * Counts friends matched only by name during a refresh; p_requestStatus resets and reloads
     * when it grows past its limits.
     */
    int m_mNumFoundByNameOnly = 0;
    c_ExternalFriendsProvider m_mProvider = null;
    /**
     * When true, p_addFriend merges into existing entries and p_loadDone drops entries not seen
     * again; p_requestFriends recomputes it from whether the list is non-empty.
     */
    boolean m_mRefreshing = false;
    /**
     * Server request that records a sent invite; while non-null, p_updateInvite only waits on it.
     */
    c_EnHttpRequest m_mInviteRequest = null;
    /**
     * Non-empty only for an invite started by p_inviteByAddress, which makes p_updateInvite send a
     * search key built from it.
     */
    String m_mInviteByAddress = "";
    /**
     * When true, each multi-select entry sent to the server gets "bo":"1".
     */
    boolean m_mBonusActive = false;
    /**
     * One contact-key CSV per invited friend, rebuilt on each p_inviteFriend call.
     */
    c_Stack m_mInvitedFriendContactIDs = new c_Stack().m_Stack_new();
    /**
     * Sent as rt/et for single-friend invites and stored with each invite record; cleared once the
     * server reply is handled.
     */
    String m_mUserTiles = "";
    String m_mFriendTiles = "";

    /**
     * Without a refresh, the friend is always appended as new. During a refresh it is matched
     * first by external ID, which overwrites names and picture URL, and then by first+last name,
     * which keeps the old ID and only updates the picture. Either match marks the friend refreshed
     * so p_loadDone keeps it. An empty picData keeps the stored picture data.
     */
    public final c_ExternalFriend p_addFriend(String firstName, String lastName, String id, String picUrl, String picData, boolean flag) {
        c_ExternalFriend friend = this.m_mRefreshing ? p_getFriendByExternalID(id) : null;
        if (friend == null) {
            if (this.m_mRefreshing) {
                friend = p_getFriendByName(firstName, lastName);
            }
            if (friend == null) {
                c_ExternalFriend newFriend = new c_ExternalFriend().m_ExternalFriend_new(firstName, lastName, id, picUrl, picData);
                this.m_mExtFriends.p_Push570(newFriend);
                return newFriend;
            }
            // A name-only match counts toward m_mNumFoundByNameOnly. Past 999999 the friend is
            // returned as null and not marked refreshed, so p_loadDone will drop it.
            this.m_mNumFoundByNameOnly++;
            if (this.m_mNumFoundByNameOnly > 999999) {
                return null;
            }
            if (friend.p_getPicURL().compareTo(picUrl) != 0) {
                friend.p_setPicURL(picUrl);
            }
            if (picData.length() != 0) {
                friend.p_setPicData2(picData);
            }
            friend.p_setRefreshed(true);
        } else {
            friend.p_setRefreshed(true);
            friend.p_setFirstName(firstName);
            friend.p_setLastName(lastName);
            friend.p_setPicURL(picUrl);
            if (picData.length() != 0) {
                friend.p_setPicData2(picData);
            }
        }
        return friend;
    }

    /**
     * Forces the next p_addFriend calls to merge instead of append, until p_requestFriends
     * recomputes the flag.
     */
    public final int p_clearInitialLoad() {
        this.m_mRefreshing = true;
        return 0;
    }

    /**
     * Invite targets are cleared because they are indices into the list being emptied.
     */
    public final int p_clearListData() {
        int count = this.m_mExtFriends.p_Length();
        for (int i = 0; i < count; i++) {
            this.m_mExtFriends.p_Set63(i, null);
        }
        this.m_mExtFriends.p_Clear();
        this.m_mInvitingFriendIndex = -1;
        this.m_mFriendGettingInvited = null;
        return 0;
    }

    /**
     * Returns false with nothing changed while a load is pending; otherwise returns true if any
     * friend's new flag was cleared. p_requestStatus is a poll, so it may also advance the load.
     */
    public final boolean p_clearNewFriends() {
        boolean changed = false;
        if (p_requestStatus() == 3) {
            return false;
        }
        int count = p_numFriends();
        for (int i = 0; i < count; i++) {
            c_ExternalFriend friend = p_getFriend(i);
            if (friend != null && friend.p_isNewFriend()) {
                friend.p_setNewFriend(false);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Same rule as p_clearNewFriends, applied to the selected flag.
     */
    public final boolean p_clearSelected() {
        boolean changed = false;
        if (p_requestStatus() == 3) {
            return false;
        }
        int count = p_numFriends();
        for (int i = 0; i < count; i++) {
            c_ExternalFriend friend = p_getFriend(i);
            if (friend != null && friend.p_isSelected()) {
                friend.p_setSelected(false);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Sends one request per contact, with sk as type:text (for example 2:abc), and does not wait
     * for the replies. It then clears the local invite record and saves both the friend list and
     * the invites inside one open/close pair.
     */
    public final int p_expireInvitations(c_ExternalFriend friend) {
        int contactCount = friend.p_numContacts();
        for (int i = 0; i < contactCount; i++) {
            c_ExternalContact contact = friend.p_getContactInfo(i);
            c_GameApp.m_newHashIdHttpRequest(1, c_GameApp.m_getServerUrl() + "/cain?us=" + c_Data.m_getUserID(false) + "&sk=" + String.valueOf(contact.p_getKeyType()) + ":" + contact.p_getKeyText(), 3, false).p_Start();
        }
        friend.p_setLastInvited("");
        c_Data.m_clearInvite(friend.p_getInviteID());
        c_Data.m_open();
        c_Data.m_saveExternalFriends(p_getProviderName(), p_getAsJsonArray());
        c_Data.m_saveInvites();
        c_Data.m_close(false);
        return 0;
    }

    /**
     * Unlike p_getFriend, the index is not range-checked here.
     */
    public final int p_expireInvitations2(int index) {
        p_expireInvitations(this.m_mExtFriends.p_Get2(index));
        return 0;
    }

    /**
     * The provider may swap in a cleaned copy for serialising, and a null result skips that
     * friend; the stored list keeps the original objects.
     */
    public final c_EnJsonArray p_getAsJsonArray() {
        c_EnJsonArray array = new c_EnJsonArray().m_EnJsonArray_new();
        int count = this.m_mExtFriends.p_Length();
        for (int i = 0; i < count; i++) {
            c_ExternalFriend friend = this.m_mExtFriends.p_Get2(i);
            if (!this.m_mProvider.p_isClean(friend)) {
                friend = this.m_mProvider.p_makeClean(friend);
            }
            if (friend != null) {
                array.p_Add(friend.p_getAsJsonObject());
            }
        }
        return array;
    }

    /**
     * Out-of-range indices return null rather than failing.
     */
    public final c_ExternalFriend p_getFriend(int i) {
        if (i < 0 || i >= this.m_mExtFriends.p_Length()) {
            return null;
        }
        return this.m_mExtFriends.p_Get2(i);
    }

    /**
     * Returns the first friend with a contact whose key type and key text both match.
     */
    public final c_ExternalFriend p_getFriendByContactKey(String keyText, int keyType) {
        int count = this.m_mExtFriends.p_Length();
        for (int i = 0; i < count; i++) {
            c_ExternalFriend friend = this.m_mExtFriends.p_Get2(i);
            int contactCount = friend.p_numContacts();
            for (int j = 0; j < contactCount; j++) {
                c_ExternalContact contact = friend.p_getContactInfo(j);
                if (contact.p_getKeyType() == keyType && contact.p_getKeyText().compareTo(keyText) == 0) {
                    return friend;
                }
            }
        }
        return null;
    }

    /**
     * Null slots are skipped.
     */
    public final c_ExternalFriend p_getFriendByExternalID(String id) {
        int count = this.m_mExtFriends.p_Length();
        for (int i = 0; i < count; i++) {
            c_ExternalFriend friend = this.m_mExtFriends.p_Get2(i);
            if (friend != null && friend.p_getID().compareTo(id) == 0) {
                return friend;
            }
        }
        return null;
    }

    public final c_ExternalFriend p_getFriendByInviteID(String inviteId) {
        int count = this.m_mExtFriends.p_Length();
        for (int i = 0; i < count; i++) {
            c_ExternalFriend friend = this.m_mExtFriends.p_Get2(i);
            if (friend.p_getInviteID().compareTo(inviteId) == 0) {
                return friend;
            }
        }
        return null;
    }

    public final c_ExternalFriend p_getFriendByName(String firstName, String lastName) {
        int count = this.m_mExtFriends.p_Length();
        for (int i = 0; i < count; i++) {
            c_ExternalFriend friend = this.m_mExtFriends.p_Get2(i);
            if (friend.p_getFirstName().compareTo(firstName) == 0 && friend.p_getLastName().compareTo(lastName) == 0) {
                return friend;
            }
        }
        return null;
    }

    public final c_Stack p_getInvitedFriendContactIDs() {
        return this.m_mInvitedFriendContactIDs;
    }

    public final c_ExternalFriendsProvider p_getProvider() {
        return this.m_mProvider;
    }

    public final String p_getProviderName() {
        return this.m_mProvider.p_getName();
    }

    /**
     * Any pending server request is aborted before the provider check, so a false return still
     * cancels it. The provider gets no manager reference on this path.
     */
    public final boolean p_inviteByAddress(String address) {
        c_EnHttpRequest request = this.m_mInviteRequest;
        if (request != null) {
            request.p_Abort();
            this.m_mInviteRequest = null;
        }
        if (this.m_mProvider == null) {
            return false;
        }
        this.m_mInvitingFriendIndex = -2;
        this.m_mFriendGettingInvited = null;
        this.m_mInviteByAddress = address;
        c_Analytics.m_Event("inviteSelected", 0).p_Parameter3("inviteType", this.m_mProvider.p_getName()).p_Track();
        this.m_mProvider.p_invite(address, "", this.m_mFriendGettingInvited, 0, null);
        return true;
    }

    /**
     * Returns false only when there is no provider; by then the previous request is aborted and
     * m_mInvitedFriendContactIDs is already cleared. A contactType of -1 or -2 means the
     * provider's filter type.
     */
    public final boolean p_inviteFriend(int friendIndex, int contactType, String userTiles, String friendTiles, boolean bonusActive) {
        String separator = "";
        c_Util.m_Log2("in efm:inviteFriend. type " + String.valueOf(contactType) + ". ord ", friendIndex);
        int firstIndex = -1;
        c_ExternalFriend firstFriend = null;
        String recipients = "";
        this.m_mInviteByAddress = "";
        c_EnHttpRequest request = this.m_mInviteRequest;
        if (request != null) {
            request.p_Abort();
            this.m_mInviteRequest = null;
        }
        this.m_mBonusActive = bonusActive;
        this.m_mInvitedFriendContactIDs.p_Clear();
        if (this.m_mProvider == null) {
            return false;
        }
        bb_lang.g_DebugLog("provider not null");
        this.m_mUserTiles = userTiles;
        this.m_mFriendTiles = friendTiles;
        if (contactType == -2 || contactType == -1) {
            contactType = this.m_mProvider.p_getFilterOnType();
        }
        // An index of -2 invites every selected friend (at most 50).
        if (friendIndex == -2) {
            int count = p_numFriends();
            int selectedCount = 0;
            for (int i = 0; i < count; i++) {
                c_ExternalFriend friend = p_getFriend(i);
                if (friend != null && friend.p_isSelected()) {
                    this.m_mInvitedFriendContactIDs.p_Push8(friend.p_getContactKeysAsCSV(true, contactType));
                    recipients = recipients + separator + friend.p_getContactKeysAsCSV(true, contactType);
                    separator = ",";
                    selectedCount++;
                    // The check runs after the push, so the 50th selected friend is still included
                    // before the loop stops.
                    if (selectedCount > 49) {
                        break;
                    }
                    if (selectedCount == 1) {
                        firstIndex = i;
                        firstFriend = friend;
                    }
                }
            }
            // Exactly one selection is handled like a single-friend invite. Zero or several
            // selections use -2, and with zero the recipient string stays empty.
            if (selectedCount == 1) {
                this.m_mInvitingFriendIndex = firstIndex;
                this.m_mFriendGettingInvited = firstFriend;
            } else {
                this.m_mInvitingFriendIndex = -2;
                this.m_mFriendGettingInvited = null;
            }
        } else {
            // On this path recipients stays empty; the friend goes to the provider as an object,
            // and its keys go only into m_mInvitedFriendContactIDs.
            this.m_mFriendGettingInvited = this.m_mExtFriends.p_Get2(friendIndex);
            this.m_mInvitedFriendContactIDs.p_Push8(this.m_mFriendGettingInvited.p_getContactKeysAsCSV(true, contactType));
            this.m_mInvitingFriendIndex = friendIndex;
        }
        c_Analytics.m_Event("inviteSelected", 0).p_Parameter3("inviteType", this.m_mProvider.p_getName()).p_Track();
        // Only contact type 2 passes this manager to the provider.
        if (contactType == 2) {
            this.m_mProvider.p_invite(recipients, friendTiles, this.m_mFriendGettingInvited, contactType, this);
        } else {
            this.m_mProvider.p_invite(recipients, friendTiles, this.m_mFriendGettingInvited, contactType, null);
        }
        return true;
    }

    public final boolean p_isInitialLoad() {
        return !this.m_mRefreshing;
    }

    /**
     * Walks backwards so that removing index i does not shift entries not yet visited. Kept
     * friends add each refreshed contact to a flat list of type, text pairs (for example
     * [1,"a",2,"b"]) and have that contact's flag reset. Removing any friend invalidates the
     * stored invite index. A non-empty list is posted to the server.
     */
    public final int p_loadDone() {
        c_EnJsonArray array = new c_EnJsonArray().m_EnJsonArray_new();
        int removedCount = 0;
        for (int i = this.m_mExtFriends.p_Length() - 1; i >= 0; i--) {
            c_ExternalFriend friend = this.m_mExtFriends.p_Get2(i);
            if (this.m_mRefreshing && !friend.p_isRefreshed()) {
                this.m_mExtFriends.p_Remove(i);
                removedCount++;
            } else {
                int contactCount = friend.p_numContacts();
                for (int j = 0; j < contactCount; j++) {
                    c_ExternalContact contact = friend.p_getContactInfo(j);
                    if (contact.p_isRefreshed()) {
                        array.p_Add3(contact.p_getKeyType());
                        array.p_Add6(contact.p_getKeyText());
                        contact.p_setRefreshed(false);
                    }
                }
            }
        }
        if (removedCount != 0) {
            this.m_mInvitingFriendIndex = -1;
            this.m_mFriendGettingInvited = null;
        }
        if (array.p_Length() > 0) {
            p_requestFriendsCheck(array);
        }
        return 0;
    }

    /**
     * Returns -1 without starting anything while a load is pending.
     */
    public final int p_loadFriends(String source) {
        if (p_requestStatus() == 3) {
            return -1;
        }
        return p_requestFriends(source);
    }

    public final int p_loadFriends2(c_ExternalFriendsProvider provider, String source) {
        if (p_requestStatus() == 3) {
            return -1;
        }
        this.m_mProvider = provider;
        return p_requestFriends(source);
    }

    /**
     * Appends to the current list without clearing it.
     */
    public final int p_loadFromData(c_EnJsonArray array) {
        int count = array.p_Length();
        for (int i = 0; i < count; i++) {
            this.m_mExtFriends.p_Push570(new c_ExternalFriend().m_ExternalFriend_new2(array.p_GetObject(i)));
        }
        return 0;
    }

    public final int p_numFriends() {
        return this.m_mExtFriends.p_Length();
    }

    /**
     * The name-match counter restarts for each load. Refresh mode applies only if friends are
     * already listed, so after p_reset the reload is an initial load.
     */
    public final int p_requestFriends(String source) {
        this.m_mNumFoundByNameOnly = 0;
        this.m_mRefreshing = this.m_mExtFriends.p_Length() > 0;
        this.m_mProvider.p_requestFriendsFromSource(this, source);
        this.m_mStatus = 3;
        return 0;
    }

    /**
     * With no user ID, nothing is sent and an analytics debug event is tracked instead.
     */
    public final int p_requestFriendsCheck(c_EnJsonArray array) {
        if (c_Data.m_getUserID(false).compareTo("") != 0) {
            c_EnHttpRequest request = c_GameApp.m_newHashIdHttpRequest(1, c_GameApp.m_getServerUrl() + "/fnfr?us=" + c_Data.m_getUserID(false), 3, false);
            request.p_SetContentType(2);
            request.p_SetContentData(array.p_ToJson());
            request.p_Start();
        } else {
            c_Analytics.m_Event("debug", 0).p_Parameter3("debugName", "requestFriendsNoUserID").p_Track();
        }
        return 0;
    }

    /**
     * Advances the load only while the status is 3. If name-only matches exceed 10000000 while the
     * provider is not busy, or exceed 1000000 after its data arrives, the list is reset and
     * reloaded, and the status returns as 3. Example: the provider reports 2, the counter is 0 and
     * friends were added, so p_loadDone runs and the status becomes 2; with no friends it becomes
     * 4.
     */
    public final int p_requestStatus() {
        if (this.m_mStatus == 3) {
            int providerStatus = this.m_mProvider.p_requestStatus();
            if (this.m_mNumFoundByNameOnly <= 10000000 || providerStatus == 3) {
                if (providerStatus != 3) {
                    if (providerStatus == 2) {
                        this.m_mProvider.p_getFriendsFromSource();
                        if (this.m_mNumFoundByNameOnly > 1000000) {
                            p_reset();
                            p_requestFriends("friendsManagerFoundByName");
                            return this.m_mStatus;
                        } else if (this.m_mExtFriends.p_Length() > 0) {
                            p_loadDone();
                            this.m_mStatus = 2;
                        } else {
                            this.m_mStatus = 4;
                        }
                    } else {
                        this.m_mStatus = providerStatus;
                    }
                }
            } else {
                p_reset();
                p_requestFriends("friendsManagerFoundByName");
            }
        }
        return this.m_mStatus;
    }

    /**
     * m_mRefreshing is left alone because p_requestFriends recomputes it from the list, which is
     * now empty.
     */
    public final int p_reset() {
        p_clearListData();
        this.m_mStatus = 1;
        this.m_mNumFoundByNameOnly = 0;
        this.m_mProvider.p_reset();
        return 0;
    }

    /**
     * Return codes: 5 means the server request is still running, 2 means the reply was applied, -1
     * means the provider or server failed, 3 means the provider is still working or the server
     * request has just started, and 1 means no invite is in progress.
     */
    public final int p_updateInvite() {
        int result = 2;
        String content = "";
        c_AnalyticsEvent event = null;
        c_EnJsonArray recipients = null;
        c_EnJsonObject recipient;
        c_EnHttpRequest request = this.m_mInviteRequest;
        if (request != null) {
            if (!request.p_GetDone()) {
                return 5;
            }
            // A response code of 0 counts as success; any other code returns -1 after the invite
            // state is cleared.
            if (this.m_mInviteRequest.p_GetResponseCode() == 0) {
                // "inc" is the user's running total of sent invites; it is stored and checked
                // against achievement type 19.
                int invitationsSent = this.m_mInviteRequest.p_GetObjectInt("inc");
                c_StatsData stats = c_Data.m_getStatsData();
                stats.p_setInvitationsSent(invitationsSent);
                if (stats.p_checkAchievementForTypeAtLeast(19, invitationsSent)) {
                    stats.p_updateAchievementsOnServer();
                }
                c_EnJsonArray inviteIds = this.m_mInviteRequest.p_GetObjectArray("iids");
                if (inviteIds == null) {
                    inviteIds = new c_EnJsonArray().m_EnJsonArray_new3(0);
                }
                String inviteId = this.m_mInviteRequest.p_GetObjectString("iid");
                // A single invite ID is added as one more index/ID pair, but only when a single
                // friend was targeted.
                if (inviteId.length() != 0 && this.m_mInvitingFriendIndex > -1) {
                    inviteIds.p_Add3(this.m_mInvitingFriendIndex);
                    inviteIds.p_Add6(inviteId);
                }
                // Send user IDs are consumed in order, one for each friend found in the pairs; the
                // first such friend gets entry 0.
                String[] sendUserIds = c_Facebook.m_GetSendUserIDs();
                c_Data.m_open();
                int count = inviteIds.p_Length();
                int userIdIndex = 0;
                // Entries come in pairs: friend index, invite ID.
                for (int i = 0; i < count; i += 2) {
                    int friendIndex = inviteIds.p_GetInt(i, 0);
                    String friendInviteId = inviteIds.p_GetString(i + 1, "");
                    c_ExternalFriend friend = this.m_mExtFriends.p_Get2(friendIndex);
                    if (friend != null) {
                        friend.p_setLastInvited(String.valueOf(c_Util.m_UTCTime()));
                        friend.p_setInviteID(friendInviteId);
                        c_Data.m_addInvite(friendInviteId, friend.p_getContactName(), 0, this.m_mUserTiles);
                        if (bb_std_lang.length(sendUserIds) > userIdIndex) {
                            friend.p_setID2(sendUserIds[userIdIndex]);
                            if (friend.p_numContacts() == 0) {
                                friend.p_addContact(this.m_mProvider.p_getFilterOnType(), sendUserIds[userIdIndex]);
                            }
                            userIdIndex++;
                        }
                    }
                }
                c_Data.m_saveInvites();
                c_Data.m_close(false);
            } else {
                result = -1;
            }
            // Cleared on success and on failure, so the next call returns 1 until a new invite
            // starts.
            this.m_mInviteRequest = null;
            this.m_mFriendGettingInvited = null;
            this.m_mInvitingFriendIndex = -1;
            this.m_mUserTiles = "";
            this.m_mFriendTiles = "";
            return result;
        }
        // Address invites set the index to -2, so they pass this check.
        if (this.m_mProvider == null || this.m_mInvitingFriendIndex == -1) {
            return 1;
        }
        int providerStatus = this.m_mProvider.p_updateInvite();
        if (providerStatus == 3) {
            return 3;
        }
        if (providerStatus == -1) {
            return -1;
        }
        // The provider has finished, so a /svin request is built in one of three shapes: a search
        // key for an address, a JSON body for multi-select, or query parameters for a single
        // friend.
        if (providerStatus == 2) {
            String url = c_GameApp.m_getServerUrl() + "/svin?us=" + c_Data.m_getUserID(false);
            if (this.m_mInviteByAddress.length() != 0) {
                url = url + "&sk=" + c_Data.m_makeSearchKey(this.m_mProvider.p_getFilterOnType(), this.m_mInviteByAddress);
                event = c_Analytics.m_Event("inviteSent", 0).p_Parameter3("inviteType", this.m_mProvider.p_getName()).p_Parameter3("uniqueTracking", "0");
                recipient = new c_EnJsonObject().m_EnJsonObject_new();
                recipient.p_Set10("recipientID", "0");
                recipients = new c_EnJsonArray().m_EnJsonArray_new();
                recipients.p_Add(recipient);
            } else if (this.m_mInvitingFriendIndex < 0) {
                // If a load is pending, no body is built and the request goes out with no friend
                // keys.
                if (p_requestStatus() != 3) {
                    String separator = "[";
                    // One entry object is reused, and it is serialised after each friend's fields
                    // are set. Two selected friends give a body like [{"ix":0,...},{"ix":3,...}],
                    // and none give "[]".
                    c_EnJsonObject entry = new c_EnJsonObject().m_EnJsonObject_new();
                    int count = p_numFriends();
                    int selectedCount = 0;
                    for (int i = 0; i < count; i++) {
                        c_ExternalFriend friend = p_getFriend(i);
                        if (friend != null && friend.p_isSelected()) {
                            entry.p_Set13("ix", i);
                            entry.p_Set10("sk", friend.p_getContactKeysAsCSV(false, -1));
                            entry.p_Set10("nm", c_Util.m_EncodeString(friend.p_getContactName()));
                            if (this.m_mBonusActive) {
                                entry.p_Set10("bo", "1");
                            }
                            content = content + separator + entry.p_ToJson();
                            separator = ",";
                            selectedCount++;
                        }
                    }
                    content = content + "]";
                    // This event is tracked here with one recipient per selected friend, so event
                    // stays null and the shared tracking below is skipped.
                    c_AnalyticsEvent sentEvent = c_Analytics.m_Event("inviteSent", 0).p_Parameter3("inviteType", this.m_mProvider.p_getName()).p_Parameter3("uniqueTracking", "0");
                    c_EnJsonArray sentRecipients = new c_EnJsonArray().m_EnJsonArray_new();
                    for (int i = 0; i < selectedCount; i++) {
                        c_EnJsonObject sentRecipient = new c_EnJsonObject().m_EnJsonObject_new();
                        sentRecipient.p_Set10("recipientID", "0");
                        sentRecipients.p_Add(sentRecipient);
                    }
                    sentEvent.p_Parameter5("recipients", sentRecipients).p_Track();
                }
            } else {
                url = url + "&sk=" + this.m_mFriendGettingInvited.p_getContactKeysAsCSV(false, -1) + "&nm=" + this.m_mFriendGettingInvited.p_getContactName().trim() + "&rt=" + this.m_mUserTiles + "&et=" + this.m_mFriendTiles;
                event = c_Analytics.m_Event("inviteSent", 0).p_Parameter3("inviteType", this.m_mProvider.p_getName()).p_Parameter3("uniqueTracking", "0");
                recipient = new c_EnJsonObject().m_EnJsonObject_new();
                recipient.p_Set10("recipientID", "0");
                recipients = new c_EnJsonArray().m_EnJsonArray_new();
                recipients.p_Add(recipient);
            }
            if (event != null) {
                event.p_Parameter5("recipients", recipients).p_Track();
            }
            if (this.m_mInviteRequest != null) {
                this.m_mInviteRequest.p_Abort();
            }
            this.m_mInviteRequest = c_GameApp.m_newHashIdHttpRequest(1, url, 0, false);
            this.m_mInviteRequest.p_SetContentData(content);
            this.m_mInviteRequest.p_Start();
            // The next call sees m_mInviteRequest and waits on the server reply.
            return 3;
        }
        return 1;
    }

    /**
     * Reports no update while loading; otherwise returns true as soon as any friend reports being
     * updated.
     */
    public final boolean p_updated() {
        if (this.m_mStatus == 3) {
            return false;
        }
        int count = this.m_mExtFriends.p_Length();
        for (int i = 0; i < count; i++) {
            if (this.m_mExtFriends.p_Get2(i).p_updated()) {
                return true;
            }
        }
        return false;
    }
}
