/*
 * Stores one tree entry with a String key and a String value, plus colour and links.
 */
package com.solvelix.wordchums;

/**
 * Tree node of c_EnMap6: String key, String value.
 */
class c_EnMapNode6{
	String m_key="";
	c_EnMapNode6 m_right=null;
	c_EnMapNode6 m_left=null;
	String m_value="";
	int m_color=0;
	c_EnMapNode6 m_parent=null;
	/**
	 * Returns this; both child links start null.
	 */
	public final c_EnMapNode6 m_EnMapNode_new(String t_key,String t_value,int t_color,c_EnMapNode6 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
