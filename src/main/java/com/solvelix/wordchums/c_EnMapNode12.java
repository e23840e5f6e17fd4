/*
 * Stores one tree entry with a c_SpineAtlasData value, its colour, and its parent and child links.
 */
package com.solvelix.wordchums;

/**
 * Tree node of c_EnMap12: String key, c_SpineAtlasData value.
 */
class c_EnMapNode12{
	String m_key="";
	c_EnMapNode12 m_right=null;
	c_EnMapNode12 m_left=null;
	c_SpineAtlasData m_value=null;
	int m_color=0;
	c_EnMapNode12 m_parent=null;
	/**
	 * Returns this for chaining; both child links start null.
	 */
	public final c_EnMapNode12 m_EnMapNode_new(String t_key,c_SpineAtlasData t_value,int t_color,c_EnMapNode12 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
