/*
 * Pooled, tagged value holder for event arguments. Each setter stores one value and ORs a bit into
 * m_dataType (1 int, 2 float, 4 string, 8 vector, 16 bool, 32 object), and each guarded getter
 * returns its value only when that bit is set. The static Create factories take an instance
 * through m_GetEventData, which also records it in m_actives. m_Update later clears every active
 * instance and returns it to m_pool, so an instance from a factory is recycled at the next
 * m_Update and must not be kept past it.
 */
package com.solvelix.wordchums;

class c_EventData  {
	/**
	 * Neither stack is created in this class, yet m_GetEventData and m_Update dereference both, so
	 * they must be assigned before either is called.
	 */
	static c_EnStack7 m_pool;
	static c_EnStack7 m_actives;
	boolean m_b = false;
	/**
	 * Bit mask that can hold several types at once; for example m_Create6 leaves 1|2 = 3, so both
	 * p_IsInt and p_IsFloat report true.
	 */
	int m_dataType = 0;
	int m_i = 0;
	float m_f = 0.0f;
	/**
	 * Recycling only zeroes m_dataType, so these fields keep stale values that the guarded getters
	 * hide until the matching setter runs again.
	 */
	String m_s = "";
	c_Vector m_v = null;
	Object m_o = null;
	public c_EventData() {
	}
	final public int p_B(boolean t_b) {
		m_b = t_b;
		m_dataType |= 16;
		return 0;
	}
	final public int p_F(float t_f) {
		m_f = t_f;
		m_dataType |= 2;
		return 0;
	}
	/**
	 * Returns false both for a stored false and for no bool at all; callers that must tell these
	 * apart check p_IsBool first.
	 */
	final public boolean p_GetBool3() {
		if (p_IsBool()) {
			return m_b;
		}
		return false;
	}
	final public float p_GetFloat3() {
		if (p_IsFloat()) {
			return m_f;
		}
		return 0.0f;
	}
	final public int p_GetInt3() {
		if (p_IsInt()) {
			return m_i;
		}
		return 0;
	}
	final public String p_GetString3() {
		if (p_IsString()) {
			return m_s;
		}
		return "";
	}
	final public int p_I(int t_i) {
		m_i = t_i;
		m_dataType |= 1;
		return 0;
	}
	final public boolean p_IsBool() {
		return (m_dataType & 16) != 0;
	}
	final public boolean p_IsFloat() {
		return (m_dataType & 2) != 0;
	}
	final public boolean p_IsInt() {
		return (m_dataType & 1) != 0;
	}
	final public boolean p_IsString() {
		return (m_dataType & 4) != 0;
	}
	final public int p_O(Object t_o) {
		m_o = t_o;
		m_dataType |= 32;
		return 0;
	}
	final public int p_S(String t_s) {
		m_s = t_s;
		m_dataType |= 4;
		return 0;
	}
	/**
	 * Same effect as p_F; p_SetVector below likewise matches p_V.
	 */
	final public int p_SetFloat(float t_val) {
		m_dataType |= 2;
		m_f = t_val;
		return 0;
	}
	final public int p_SetVector(c_Vector t_vec) {
		m_dataType |= 8;
		m_v = t_vec;
		return 0;
	}
	final public int p_V(c_Vector t_v) {
		m_v = t_v;
		m_dataType |= 8;
		return 0;
	}
	/**
	 * A pooled instance arrives with m_dataType 0, so only the bits for the values passed here end
	 * up set.
	 */
	static public c_EventData m_Create(boolean t_valB) {
		c_EventData t_data = m_GetEventData();
		t_data.p_B(t_valB);
		return t_data;
	}
	static public c_EventData m_Create2(int t_valI) {
		c_EventData t_data = m_GetEventData();
		t_data.p_I(t_valI);
		return t_data;
	}
	static public c_EventData m_Create3(float t_valF) {
		c_EventData t_data = m_GetEventData();
		t_data.p_F(t_valF);
		return t_data;
	}
	static public c_EventData m_Create4(String t_valS) {
		c_EventData t_data = m_GetEventData();
		t_data.p_S(t_valS);
		return t_data;
	}
	static public c_EventData m_Create5(c_Vector t_valV) {
		c_EventData t_data = m_GetEventData();
		t_data.p_V(t_valV);
		return t_data;
	}
	static public c_EventData m_Create6(int t_valI,float t_valF) {
		c_EventData t_data = m_GetEventData();
		t_data.p_I(t_valI);
		t_data.p_F(t_valF);
		return t_data;
	}
	static public c_EventData m_Create7(int t_valI,String t_valS) {
		c_EventData t_data = m_GetEventData();
		t_data.p_I(t_valI);
		t_data.p_S(t_valS);
		return t_data;
	}
	static public c_EventData m_Create8(boolean t_valB,String t_valS) {
		c_EventData t_data = m_GetEventData();
		t_data.p_B(t_valB);
		t_data.p_S(t_valS);
		return t_data;
	}
	static public c_EventData m_Create9(int t_valI,float t_valF,String t_valS) {
		c_EventData t_data = m_GetEventData();
		t_data.p_I(t_valI);
		t_data.p_F(t_valF);
		t_data.p_S(t_valS);
		return t_data;
	}
	static public c_EventData m_CreateObjectData(Object t_data) {
		c_EventData t_newData = m_GetEventData();
		t_newData.p_O(t_data);
		return t_newData;
	}
	/**
	 * Reuses a pooled instance when one exists and allocates otherwise; either way it is pushed
	 * onto m_actives so the next m_Update reclaims it.
	 */
	static public c_EventData m_GetEventData() {
		c_EventData t_data=null;
		if (m_pool.p_IsEmpty()) {
			t_data = (new c_EventData()).m_EventData_new();
		} else {
			t_data = m_pool.p_Pop();
		}
		m_actives.p_Push54(t_data);
		return t_data;
	}
	final public c_EventData m_EventData_new() {
		return this;
	}
	/**
	 * t_delta is unused. Draining m_actives and clearing each instance's flags makes a recycled
	 * object read as empty to every getter.
	 */
	static public int m_Update(float t_delta) {
		while(!(m_actives.p_IsEmpty())) {
			c_EventData t_event = m_actives.p_Pop();
			t_event.m_dataType = 0;
			m_pool.p_Push54(t_event);
		}
		return 0;
	}
}
