/*
 * Orders c_Event keys by ascending m_id, so a watcher's map finds events by id.
 */
package com.solvelix.wordchums;

class c_EventMap extends c_EnMap3 {
	public c_EventMap() {
	}
	final public c_EventMap m_EventMap_new() {
		super.m_EnMap_new();
		return this;
	}
	@Override final public int p_Compare3(c_Event t_lhs,c_Event t_rhs) {
		return t_lhs.m_id-t_rhs.m_id;
	}
}
