/*
 * Axis-aligned rectangle stored as origin plus size, with derived right and bottom edges.
 * Containment uses strict bounds, so edges are outside; the edge setters resize rather than move.
 */
package com.solvelix.wordchums;

class c_Rectangle
{
	float m_X;
	float m_Y;
	float m_Width;
	float m_Height;
	public c_Rectangle(){
		m_X=.0f;
		m_Y=.0f;
		m_Width=.0f;
		m_Height=.0f;
	}
	public final c_Rectangle m_Rectangle_new(){
		return this;
	}
	public final c_Rectangle m_Rectangle_new2(float t_x,float t_y,float t_w,float t_h){
		m_X=t_x;
		m_Y=t_y;
		m_Width=t_w;
		m_Height=t_h;
		return this;
	}
	public final boolean p_ContainsPoint(float t_px,float t_py){
		// With X 10 and width 20, px 10 and px 30 both fail; only points strictly between them
		// pass.
		if(m_X<t_px && t_px<p_MaxX() && m_Y<t_py){
			return t_py<p_MaxY();
		}
		return false;
	}
	public final float p_MaxX(){
		return m_X+m_Width;
	}
	/**
	 * Keeps X fixed and changes the width so that the right edge lands on the value; a value left
	 * of X gives a negative width.
	 */
	public final int p_MaxX2(float t_value){
		m_Width=t_value-m_X;
		return 0;
	}
	public final float p_MaxY(){
		return m_Y+m_Height;
	}
	public final int p_MaxY2(float t_value){
		m_Height=t_value-m_Y;
		return 0;
	}
}
