/*
 * Holds a contact's type code and text, plus a refreshed flag. The two-argument constructor marks
 * the contact refreshed, while the no-argument one leaves the defaults of type 0, empty text and
 * not refreshed. p_clone copies all three fields, taking the source's refreshed flag rather than
 * the true that the constructor sets.
 */
package com.solvelix.wordchums;

class c_ExternalContact {
	boolean m_mRefreshed = false;
	int m_mContactType = 0;
	String m_mContactInfo = "";
	public c_ExternalContact() {
	}
	final public c_ExternalContact m_ExternalContact_new(int t_contactType,String t_contactInfo) {
		m_mContactType = t_contactType;
		m_mContactInfo = t_contactInfo;
		m_mRefreshed = true;
		return this;
	}
	final public c_ExternalContact m_ExternalContact_new2() {
		return this;
	}
	final public c_ExternalContact p_clone() {
		c_ExternalContact t_dup = (new c_ExternalContact()).m_ExternalContact_new(m_mContactType,m_mContactInfo);
		t_dup.m_mRefreshed = m_mRefreshed;
		return t_dup;
	}
	final public String p_getKeyText() {
		return m_mContactInfo;
	}
	final public int p_getKeyType() {
		return m_mContactType;
	}
	final public boolean p_isRefreshed() {
		return m_mRefreshed;
	}
	final public int p_setKeyText(String t_newContactText) {
		m_mContactInfo = t_newContactText;
		return 0;
	}
	final public int p_setRefreshed(boolean t_newVal) {
		m_mRefreshed = t_newVal;
		return 0;
	}
}
