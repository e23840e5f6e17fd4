/*
 * Plain record of one attachment request: target node, name, bone name, x/y offset, x/y scale,
 * rotation, visibility and auto-kill flag.
 */
package com.solvelix.wordchums;

class c_QueuedAttachment
{
	c_BaseNode m_node = null;
	String m_name = "";
	String m_boneName = "";
	float m_offsetX = .0f;
	float m_offsetY = .0f;
	float m_scaleX = .0f;
	float m_scaleY = .0f;
	float m_rotation = .0f;
	boolean m_vis = false;
	boolean m_autoKill = false;
	/**
	 * Copies all ten arguments into the fields and returns this, so construction can be chained.
	 */
	public final c_QueuedAttachment m_QueuedAttachment_new(c_BaseNode t_node,String t_name,String t_boneName,float t_offsetX,
		float t_offsetY,float t_scaleX,float t_scaleY,float t_rotation,boolean t_vis,
		boolean t_autoKill)
	{
		m_node = t_node;
		m_name = t_name;
		m_boneName = t_boneName;
		m_offsetX = t_offsetX;
		m_offsetY = t_offsetY;
		m_scaleX = t_scaleX;
		m_scaleY = t_scaleY;
		m_rotation = t_rotation;
		m_vis = t_vis;
		m_autoKill = t_autoKill;
		return this;
	}
	/**
	 * Leaves every field at its default: null node, empty strings, zero numbers and false flags.
	 */
	public final c_QueuedAttachment m_QueuedAttachment_new2()
	{
		return this;
	}
}
