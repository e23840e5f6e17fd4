/*
 * String set backed by a c_Map7: values are stored as keys with null values, and membership and
 * enumeration go through the map.
 */
package com.solvelix.wordchums;

class c_Set{
	c_Map7 m_map=null;
	public final c_Set m_Set_new(c_Map7 t_map){
		m_map=t_map;
		return this;
	}
	public final boolean p_Contains(String t_value){
		return m_map.p_Contains(t_value);
	}
	public final int p_Insert4(String t_value){
		m_map.p_Insert5(t_value,null);
		return 0;
	}
	public final c_KeyEnumerator3 p_ObjectEnumerator(){
		return m_map.p_Keys().p_ObjectEnumerator();
	}
	public final c_Set m_Set_new2(){
		return this;
	}
}
