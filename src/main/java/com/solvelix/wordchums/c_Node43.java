/*
 * A single m_Node_new call sets key, value, color and parent and returns this same node for
 * chaining after new, leaving left and right null.
 */
package com.solvelix.wordchums;

/**
 * Tree node of c_Map39: String key, c_IOnStoreBuyProductComplete value.
 */
class c_Node43{
	String m_key="";
	c_Node43 m_right=null;
	c_Node43 m_left=null;
	c_IOnStoreBuyProductComplete m_value=null;
	int m_color=0;
	c_Node43 m_parent=null;
	public final c_Node43 m_Node_new(String t_key,c_IOnStoreBuyProductComplete t_value,int t_color,c_Node43 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
