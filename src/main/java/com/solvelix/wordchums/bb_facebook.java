/*
 * Static bridge functions that pass login errors, the access token, user id and fields, friend,
 * request and permission data, scores and send responses straight to c_Facebook, doing no work of
 * their own and always returning 0.
 */
package com.solvelix.wordchums;

/**
 * Callbacks of the facebook module: NativeFacebook reports through these, and each hands its
 * values to the matching c_Facebook setter, which honours apply.
 */
class bb_facebook{
	/**
	 * Code, subcode, category and message go over in one call, so c_Facebook receives the whole
	 * error together.
	 */
	public static int g_FacebookSetLoginError(int t_code,int t_subcode,int t_category,String t_message,boolean t_apply){
		c_Facebook.m_SetLoginError(t_code,t_subcode,t_category,t_message,t_apply);
		return 0;
	}
	public static int g_FacebookSetAccessToken(String t_accessToken,boolean t_apply){
		c_Facebook.m_SetAccessToken(t_accessToken,t_apply);
		return 0;
	}
	public static int g_FacebookSetUserId(String t_userId,boolean t_apply){
		c_Facebook.m_SetUserId(t_userId,t_apply);
		return 0;
	}
	public static int g_FacebookSetField(String t_name,String t_value,boolean t_apply){
		c_Facebook.m_SetField(t_name,t_value,t_apply);
		return 0;
	}
	/**
	 * The JSON text is handed over as a string with no parsing here; the invitable-friend, request
	 * and permission-status lists below work the same way.
	 */
	public static int g_FacebookSetFriends(String t_json,boolean t_apply){
		c_Facebook.m_SetFriends(t_json,t_apply);
		return 0;
	}
	public static int g_FacebookSetInvitableFriends(String t_json,boolean t_apply){
		c_Facebook.m_SetInvitableFriends(t_json,t_apply);
		return 0;
	}
	public static int g_FacebookSetRequests(String t_json,boolean t_apply){
		c_Facebook.m_SetRequests(t_json,t_apply);
		return 0;
	}
	public static int g_FacebookSetScores(String t_scores,boolean t_apply){
		c_Facebook.m_SetScores(t_scores,t_apply);
		return 0;
	}
	/**
	 * The user ids array goes over together with the request id, error code and message, all in
	 * one call.
	 */
	public static int g_FacebookSetSendResponse(String t_requestId,String[] t_userIds,int t_errorCode,String t_errorMessage,boolean t_apply){
		c_Facebook.m_SetSendResponse(t_requestId,t_userIds,t_errorCode,t_errorMessage,t_apply);
		return 0;
	}
	public static int g_FacebookSetPermissionStatusList(String t_json,boolean t_apply){
		c_Facebook.m_SetPermissionStatusList(t_json,t_apply);
		return 0;
	}
	public static int g_FacebookSetPermissionResponse(String t_response,boolean t_apply){
		c_Facebook.m_SetPermissionResponse(t_response,t_apply);
		return 0;
	}
	public static int g_FacebookSetPermission(String t_data,boolean t_apply){
		c_Facebook.m_SetPermission(t_data,t_apply);
		return 0;
	}
	/**
	 * The only callback with no apply flag: the status reaches c_Facebook on its own.
	 */
	public static int g_FacebookSetPermissionStatus(int t_status){
		c_Facebook.m_SetPermissionStatus(t_status);
		return 0;
	}
}
