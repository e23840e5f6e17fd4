/*
 * Stores one tree entry with a String key and a boolean value, plus colour and links.
 */
package com.solvelix.wordchums;

/**
 * Tree node of c_EnMap7: String key, boolean value.
 */
class c_EnMapNode7{
	String m_key="";
	c_EnMapNode7 m_right=null;
	c_EnMapNode7 m_left=null;
	boolean m_value=false;
	int m_color=0;
	c_EnMapNode7 m_parent=null;
	/**
	 * New nodes get their colour from the caller; c_EnMap7 passes -1.
	 */
	public final c_EnMapNode7 m_EnMapNode_new(String t_key,boolean t_value,int t_color,c_EnMapNode7 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
