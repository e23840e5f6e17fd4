/*
 * Stores one tree entry keyed by a c_Event with an int value, which can be read or replaced.
 */
package com.solvelix.wordchums;

/**
 * Tree node of c_EnMap3: c_Event key, int value.
 */
class c_EnMapNode3{
	c_Event m_key=null;
	c_EnMapNode3 m_right=null;
	c_EnMapNode3 m_left=null;
	int m_value=0;
	int m_color=0;
	c_EnMapNode3 m_parent=null;
	public final c_EnMapNode3 m_EnMapNode_new(c_Event t_key,int t_value,int t_color,c_EnMapNode3 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
	public final c_Event p_Key(){
		return m_key;
	}
	public final int p_Value(){
		return m_value;
	}
	/**
	 * Replaces the value in place. The key and the node's position stay the same, so the tree
	 * order is untouched. Always returns 0.
	 */
	public final int p_Value2(int t_value){
		m_value=t_value;
		return 0;
	}
}
