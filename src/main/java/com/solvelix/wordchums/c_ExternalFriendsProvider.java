/*
 * Fetches friends from an external source, reports request status, and sends invites for
 * c_ExternalFriendsManager, which polls the status codes and may ask for cleaned friend copies
 * before saving.
 */
package com.solvelix.wordchums;

interface c_ExternalFriendsProvider {
    int p_getFilterOnType();

    int p_getFriendsFromSource();

    String p_getName();

    int p_invite(String recipients, String friendTiles, c_ExternalFriend friend, int contactType, c_ExternalFriendsManager manager);

    boolean p_isClean(c_ExternalFriend friend);

    c_ExternalFriend p_makeClean(c_ExternalFriend friend);

    int p_requestFriendsFromSource(c_ExternalFriendsManager manager, String source);

    int p_requestStatus();

    int p_reset();

    int p_setRetry(boolean retry);

    int p_updateInvite();
}
