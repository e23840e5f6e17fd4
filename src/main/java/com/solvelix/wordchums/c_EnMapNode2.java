/*
 * Stores one tree entry keyed by an int with a c_Event value, plus colour and links.
 */
package com.solvelix.wordchums;

/**
 * Tree node of c_EnMap2: int key, c_Event value.
 */
class c_EnMapNode2{
	int m_key=0;
	c_EnMapNode2 m_right=null;
	c_EnMapNode2 m_left=null;
	c_Event m_value=null;
	int m_color=0;
	c_EnMapNode2 m_parent=null;
	/**
	 * Returns this; both child links start null.
	 */
	public final c_EnMapNode2 m_EnMapNode_new(int t_key,c_Event t_value,int t_color,c_EnMapNode2 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
