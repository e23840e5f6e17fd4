/*
 * Holds one row of a grid layout: a stack of its nodes plus a width and a height, both starting at
 * zero.
 */
package com.solvelix.wordchums;

class c_LayoutGridLine
{
	float m_Width=.0f;
	c_EnStack19 m_Nodes=new c_EnStack19().m_EnStack_new();
	float m_Height=.0f;
	public final c_LayoutGridLine m_LayoutGridLine_new(float t_width){
		this.m_Width=-t_width;
		return this;
	}
	public final c_LayoutGridLine m_LayoutGridLine_new2(){
		return this;
	}
}
