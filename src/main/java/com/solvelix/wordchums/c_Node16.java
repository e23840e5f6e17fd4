package com.solvelix.wordchums;

/**
 * Tree node of c_Map16: String key, c_EconItem value.
 */
class c_Node16{
	String m_key="";
	c_Node16 m_right=null;
	c_Node16 m_left=null;
	c_EconItem m_value=null;
	int m_color=0;
	c_Node16 m_parent=null;
	public final c_Node16 m_Node_new(String t_key,c_EconItem t_value,int t_color,c_Node16 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
