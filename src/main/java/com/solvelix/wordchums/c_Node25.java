package com.solvelix.wordchums;

/**
 * Tree node of c_Map25: String key, c_AnimData value.
 */
class c_Node25{
	String m_key="";
	c_Node25 m_right=null;
	c_Node25 m_left=null;
	c_AnimData m_value=null;
	int m_color=0;
	c_Node25 m_parent=null;
	public final c_Node25 m_Node_new(String t_key,c_AnimData t_value,int t_color,c_Node25 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
