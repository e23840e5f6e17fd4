package com.solvelix.wordchums;

/**
 * Tree node of c_Map10: int key; nothing reads the values, so the node keeps none.
 */
class c_Node10{
	int m_key=0;
	c_Node10 m_right=null;
	c_Node10 m_left=null;
	int m_color=0;
	c_Node10 m_parent=null;
	public final c_Node10 m_Node_new(int t_key,c_Glyph t_value,int t_color,c_Node10 t_parent){
		m_key=t_key;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
