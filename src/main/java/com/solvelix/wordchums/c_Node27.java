/*
 * m_Node_new fills key, value, color and parent and returns the node; p_Count walks the subtree
 * recursively.
 */
package com.solvelix.wordchums;

/**
 * Tree node of c_Map27: String key, String value.
 */
class c_Node27{
	String m_key="";
	c_Node27 m_right=null;
	c_Node27 m_left=null;
	String m_value="";
	int m_color=0;
	c_Node27 m_parent=null;
	public final c_Node27 m_Node_new(String t_key,String t_value,int t_color,c_Node27 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
	/**
	 * Returns t_n plus the subtree's size: two leaf children and t_n 0 give 1, then 2, then 3.
	 */
	public final int p_Count(int t_n){
		if(m_left!=null){
			t_n=m_left.p_Count(t_n);
		}
		if(m_right!=null){
			t_n=m_right.p_Count(t_n);
		}
		return t_n+1;
	}
}
