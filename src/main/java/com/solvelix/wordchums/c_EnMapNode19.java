package com.solvelix.wordchums;

/**
 * Tree node of c_EnMap19: String key; nothing reads the values, so the node keeps none.
 */
class c_EnMapNode19{
	String m_key="";
	c_EnMapNode19 m_right=null;
	c_EnMapNode19 m_left=null;
	int m_color=0;
	c_EnMapNode19 m_parent=null;
	public final c_EnMapNode19 m_EnMapNode_new(String t_key,c_EnJsonObject t_value,int t_color,c_EnMapNode19 t_parent){
		m_key=t_key;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
