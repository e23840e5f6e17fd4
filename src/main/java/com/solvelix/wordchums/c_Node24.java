/*
 * One m_Node_new call sets key, value, color and parent and returns the same node, so it can
 * follow new; children start null.
 */
package com.solvelix.wordchums;

/**
 * Tree node of c_Map24: float key, c_IdleSyncTimer value.
 */
class c_Node24{
	float m_key=0.0f;
	c_Node24 m_right=null;
	c_Node24 m_left=null;
	c_IdleSyncTimer m_value=null;
	int m_color=0;
	c_Node24 m_parent=null;
	public final c_Node24 m_Node_new(float t_key,c_IdleSyncTimer t_value,int t_color,c_Node24 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
}
