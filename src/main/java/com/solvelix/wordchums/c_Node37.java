/*
 * Filling a node takes one m_Node_new call that sets key, value, color and parent and returns the
 * same node; both child links stay null.
 */
package com.solvelix.wordchums;

/**
 * Tree node of c_Map35: String key, c_AccessoryData value.
 */
class c_Node37{
	String m_key="";
	c_Node37 m_right=null;
	c_Node37 m_left=null;
	c_AccessoryData m_value=null;
	int m_color=0;
	c_Node37 m_parent=null;
	public final c_Node37 m_Node_new(String t_key,c_AccessoryData t_value,int t_color,c_Node37 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
