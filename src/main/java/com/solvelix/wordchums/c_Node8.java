package com.solvelix.wordchums;

/**
 * Tree node of c_Map8: int key, c_Texture value.
 */
class c_Node8{
	int m_key=0;
	c_Node8 m_right=null;
	c_Node8 m_left=null;
	c_Texture m_value=null;
	int m_color=0;
	c_Node8 m_parent=null;
	public final c_Node8 m_Node_new(int t_key,c_Texture t_value,int t_color,c_Node8 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
