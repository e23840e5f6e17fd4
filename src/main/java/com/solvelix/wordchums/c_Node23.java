package com.solvelix.wordchums;

/**
 * Tree node of c_Map23: String key, c_Font2 value.
 */
class c_Node23{
	String m_key="";
	c_Node23 m_right=null;
	c_Node23 m_left=null;
	c_Font2 m_value=null;
	int m_color=0;
	c_Node23 m_parent=null;
	public final c_Node23 m_Node_new(String t_key,c_Font2 t_value,int t_color,c_Node23 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
