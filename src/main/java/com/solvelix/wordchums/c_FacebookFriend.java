/*
 * Holds one friend built from a compact JSON object, or from explicit values.
 */
package com.solvelix.wordchums;

class c_FacebookFriend {
    String m_lastName = "";
    String m_firstName = "";
    String m_picURL = "";
    String m_userName = "";
    String m_userId = "";

    c_FacebookFriend() {
    }

    /**
     * Reads the keys uid, nm, fn, ln and pu. The three names pass through c_Util.m_DecodeString,
     * while the id and picture URL are kept as they are. A null object leaves every field "".
     */
    public final c_FacebookFriend m_FacebookFriend_new(c_EnJsonObject jsonObject) {
        if (jsonObject != null) {
            this.m_userId = jsonObject.p_Get9("uid", "");
            this.m_userName = c_Util.m_DecodeString(jsonObject.p_Get9("nm", ""));
            this.m_firstName = c_Util.m_DecodeString(jsonObject.p_Get9("fn", ""));
            this.m_lastName = c_Util.m_DecodeString(jsonObject.p_Get9("ln", ""));
            this.m_picURL = jsonObject.p_Get9("pu", "");
        }
        return this;
    }

    /**
     * Stores the values exactly as given, with no decoding.
     */
    public final c_FacebookFriend m_FacebookFriend_new2(String userId, String userName, String firstName,
            String lastName, String picURL) {
        this.m_userId = userId;
        this.m_userName = userName;
        this.m_firstName = firstName;
        this.m_lastName = lastName;
        this.m_picURL = picURL;
        return this;
    }

    public final String p_FirstName() {
        return this.m_firstName;
    }

    public final String p_LastName() {
        return this.m_lastName;
    }

    public final String p_UserId() {
        return this.m_userId;
    }
}
