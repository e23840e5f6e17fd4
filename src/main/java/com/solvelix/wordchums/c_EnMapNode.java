/*
 * Stores one tree entry: a key, an int value, a colour, and the parent and child links that the
 * owning map rewires.
 */
package com.solvelix.wordchums;

/**
 * Tree node of c_EnMap: String key, int value.
 */
class c_EnMapNode{
	String m_key="";
	c_EnMapNode m_right=null;
	c_EnMapNode m_left=null;
	int m_value=0;
	int m_color=0;
	c_EnMapNode m_parent=null;
	/**
	 * Leaves both child links null and returns this.
	 */
	public final c_EnMapNode m_EnMapNode_new(String t_key,int t_value,int t_color,c_EnMapNode t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
	public final int p_Value(){
		return m_value;
	}
}
