package com.solvelix.wordchums;

/**
 * Tree node of c_Map42: int key; nothing reads the values, so the node keeps none.
 */
class c_Node46{
	int m_key=0;
	c_Node46 m_right=null;
	c_Node46 m_left=null;
	int m_color=0;
	c_Node46 m_parent=null;
	public final c_Node46 m_Node_new(int t_key,c_EconItem t_value,int t_color,c_Node46 t_parent){
		m_key=t_key;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
