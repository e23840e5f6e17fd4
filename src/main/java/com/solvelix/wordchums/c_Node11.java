package com.solvelix.wordchums;

/**
 * Tree node of c_Map11: String key, float value.
 */
class c_Node11{
	String m_key="";
	c_Node11 m_right=null;
	c_Node11 m_left=null;
	float m_value=0.0f;
	int m_color=0;
	c_Node11 m_parent=null;
	public final c_Node11 m_Node_new(String t_key,float t_value,int t_color,c_Node11 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
