package com.solvelix.wordchums;

/**
 * Tree node of c_Map26: String key, c_MovieData value.
 */
class c_Node26{
	String m_key="";
	c_Node26 m_right=null;
	c_Node26 m_left=null;
	c_MovieData m_value=null;
	int m_color=0;
	c_Node26 m_parent=null;
	public final c_Node26 m_Node_new(String t_key,c_MovieData t_value,int t_color,c_Node26 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
