/*
 * Stores one tree entry with a c_AnimaticData value, its colour, and its parent and child links.
 */
package com.solvelix.wordchums;

/**
 * Tree node of c_EnMap16: String key, c_AnimaticData value.
 */
class c_EnMapNode16{
	String m_key="";
	c_EnMapNode16 m_right=null;
	c_EnMapNode16 m_left=null;
	c_AnimaticData m_value=null;
	int m_color=0;
	c_EnMapNode16 m_parent=null;
	/**
	 * Returns this for chaining; both child links start null.
	 */
	public final c_EnMapNode16 m_EnMapNode_new(String t_key,c_AnimaticData t_value,int t_color,c_EnMapNode16 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
