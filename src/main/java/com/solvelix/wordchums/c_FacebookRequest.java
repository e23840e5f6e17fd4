/*
 * Holds one incoming app request, filled from a compact JSON object or from explicit values.
 */
package com.solvelix.wordchums;

class c_FacebookRequest {
    String m_userId = "";
    String m_message = "";
    String m_action = "";
    String m_userName = "";
    String m_data = "";
    String m_objectId = "";
    String m_requestId = "";

    c_FacebookRequest() {
    }

    /**
     * Reads the keys rid, uid, nm, ms, dt, ac and ob. The name, message and data pass through
     * c_Util.m_DecodeString, and the ids and action are kept as they are. A null object leaves
     * every field "".
     */
    public final c_FacebookRequest m_FacebookRequest_new(c_EnJsonObject jsonObject) {
        if (jsonObject != null) {
            this.m_requestId = jsonObject.p_Get9("rid", "");
            this.m_userId = jsonObject.p_Get9("uid", "");
            this.m_userName = c_Util.m_DecodeString(jsonObject.p_Get9("nm", ""));
            this.m_message = c_Util.m_DecodeString(jsonObject.p_Get9("ms", ""));
            this.m_data = c_Util.m_DecodeString(jsonObject.p_Get9("dt", ""));
            this.m_action = jsonObject.p_Get9("ac", "");
            this.m_objectId = jsonObject.p_Get9("ob", "");
        }
        return this;
    }

    public final c_FacebookRequest m_FacebookRequest_new2(String requestId, String userId, String userName,
            String message, String data, String action, String objectId) {
        this.m_requestId = requestId;
        this.m_userId = userId;
        this.m_userName = userName;
        this.m_message = message;
        this.m_data = data;
        this.m_action = action;
        this.m_objectId = objectId;
        return this;
    }
}
