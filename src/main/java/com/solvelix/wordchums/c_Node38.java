/*
 * One m_Node_new call sets key, value, color and parent and returns the same node, so it can
 * follow new; children start null.
 */
package com.solvelix.wordchums;

/**
 * Tree node of c_Map36: String key, c_PubnubChannel value.
 */
class c_Node38{
	String m_key="";
	c_Node38 m_right=null;
	c_Node38 m_left=null;
	c_PubnubChannel m_value=null;
	int m_color=0;
	c_Node38 m_parent=null;
	public final c_Node38 m_Node_new(String t_key,c_PubnubChannel t_value,int t_color,c_Node38 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
