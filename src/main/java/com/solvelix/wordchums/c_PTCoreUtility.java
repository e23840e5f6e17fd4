/*
 * Static helpers for the player identity. The install id and the auth token are kept in
 * preferences under PTInstallId and PTAuthToken. Getting the device id and decoding a JWT go
 * through native code, and readers pull fields out of the decoded payload.
 */
package com.solvelix.wordchums;

class c_PTCoreUtility {
	public static String m_CreateDeviceId() {
		return NativePTCoreUtility.CreateDeviceId();
	}
	public static String m_CreateInstallId() {
		// Each call makes a fresh UUID and overwrites the stored one.
		String t_installId = c_UUID.m_GenerateUUID();
		c_Util.m_SetPref("PTInstallId", t_installId);
		return t_installId;
	}
	public static String m_DecodeJWT(String t_jwt) {
		return NativePTCoreUtility.DecodeJWT(t_jwt);
	}
	public static c_EnJsonObject m_DecodeJWTObject(String t_jwt) {
		c_EnJsonObject t_obj = (new c_EnJsonObject()).m_EnJsonObject_new();
		// An empty token skips native decoding and yields an empty object, so the expiration
		// reader returns 0 and the user id reader returns an empty string.
		if (t_jwt.length() == 0) {
			return t_obj;
		}
		t_obj.p_FromString(c_PTCoreUtility.m_DecodeJWT(t_jwt));
		return t_obj;
	}
	public static String m_GetDeviceId() {
		return NativePTCoreUtility.GetDeviceId();
	}
	public static String m_GetInstallId() {
		return c_Util.m_GetPref("PTInstallId");
	}
	public static String m_GetJWT() {
		return c_Util.m_GetPref("PTAuthToken");
	}
	public static int m_GetJWTExpiration(String t_jwt) {
		c_EnJsonObject t_obj = c_PTCoreUtility.m_DecodeJWTObject(t_jwt);
		return t_obj.p_GetInt2("exp", 0);
	}
	public static String m_GetJWTUserId(String t_jwt) {
		c_EnJsonObject t_obj = c_PTCoreUtility.m_DecodeJWTObject(t_jwt);
		// The user id is the cid-wordchums entry of the identities object, and is empty when that
		// object is absent.
		c_EnJsonObject t_identities = t_obj.p_GetObject2("identities");
		if (t_identities != null) {
			return t_identities.p_GetString2("cid-wordchums", "");
		}
		return "";
	}
	public static void m_Reset() {
		NativePTCoreUtility.Reset();
		c_Util.m_SetPref("PTInstallId", "");
		c_Util.m_SetPref("PTAuthToken", "");
	}
	public static void m_SetJWT(String t_jwt) {
		c_Util.m_SetPref("PTAuthToken", t_jwt);
	}
}
