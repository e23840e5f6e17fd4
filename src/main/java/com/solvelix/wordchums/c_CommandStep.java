/*
 * One queued command: the sequence number it was queued under, an owner and action pair, and a
 * JSON object of arguments.
 */
package com.solvelix.wordchums;

class c_CommandStep {
	int m_mSequenceID = 0;
	String m_mAction = "";
	String m_mOwner = "";
	c_EnJsonObject m_mData = null;
	public final c_CommandStep m_CommandStep_new(int t_ID, String t_owner, String t_action,c_EnJsonObject t_data) {
		m_mSequenceID = t_ID;
		m_mAction = t_action;
		m_mOwner = t_owner;
		m_mData = t_data;
		// A null data argument is replaced with an empty object, so Data never returns null for
		// steps built here.
		if (m_mData == null) {
			m_mData = new c_EnJsonObject().m_EnJsonObject_new();
		}
		return this;
	}
	public final c_CommandStep m_CommandStep_new2() {
		return this;
	}
	public final String p_Action() {
		return m_mAction;
	}
	public final c_EnJsonObject p_Data() {
		return m_mData;
	}
	public final String p_Owner(){
		return m_mOwner;
	}
}
