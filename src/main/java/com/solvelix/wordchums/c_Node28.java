package com.solvelix.wordchums;

/**
 * Tree node of c_Map28: String key, c_PartData value.
 */
class c_Node28{
	String m_key="";
	c_Node28 m_right=null;
	c_Node28 m_left=null;
	c_PartData m_value=null;
	int m_color=0;
	c_Node28 m_parent=null;
	public final c_Node28 m_Node_new(String t_key,c_PartData t_value,int t_color,c_Node28 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
