package com.solvelix.wordchums;

/**
 * Tree node of c_EnMap5: int key, int value.
 */
class c_EnMapNode5{
	int m_key=0;
	c_EnMapNode5 m_right=null;
	c_EnMapNode5 m_left=null;
	int m_value=0;
	int m_color=0;
	c_EnMapNode5 m_parent=null;
	public final c_EnMapNode5 m_EnMapNode_new(int t_key,int t_value,int t_color,c_EnMapNode5 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
