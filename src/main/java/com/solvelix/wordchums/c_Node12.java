package com.solvelix.wordchums;

/**
 * Tree node of c_Map12: String key, float[] value.
 */
class c_Node12{
	String m_key="";
	c_Node12 m_right=null;
	c_Node12 m_left=null;
	float[] m_value=new float[0];
	int m_color=0;
	c_Node12 m_parent=null;
	public final c_Node12 m_Node_new(String t_key,float[] t_value,int t_color,c_Node12 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
