/*
 * Stores one tree entry with a c_SpineBoneHandle value, its colour, and its parent and child
 * links.
 */
package com.solvelix.wordchums;

/**
 * Tree node of c_EnMap17: String key, c_SpineBoneHandle value.
 */
class c_EnMapNode17{
	String m_key="";
	c_EnMapNode17 m_right=null;
	c_EnMapNode17 m_left=null;
	c_SpineBoneHandle m_value=null;
	int m_color=0;
	c_EnMapNode17 m_parent=null;
	/**
	 * Returns this for chaining; both child links start null.
	 */
	public final c_EnMapNode17 m_EnMapNode_new(String t_key,c_SpineBoneHandle t_value,int t_color,c_EnMapNode17 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
