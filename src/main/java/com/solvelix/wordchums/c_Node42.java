package com.solvelix.wordchums;

/**
 * Tree node of c_Map38: String key, c_Game value.
 */
class c_Node42{
	String m_key="";
	c_Node42 m_right=null;
	c_Node42 m_left=null;
	c_Game m_value=null;
	int m_color=0;
	c_Node42 m_parent=null;
	public final c_Node42 m_Node_new(String t_key,c_Game t_value,int t_color,c_Node42 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
