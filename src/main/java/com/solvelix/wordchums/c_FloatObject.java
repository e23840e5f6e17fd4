/*
 * Boxes one float. The int helper converts its argument to float, and the no-argument helper keeps
 * the constructor's 0.0.
 */
package com.solvelix.wordchums;

class c_FloatObject
{
	float m_value;
	public final c_FloatObject m_FloatObject_new(int t_newValue){
		m_value=(float)(t_newValue);
		return this;
	}
	public final c_FloatObject m_FloatObject_new2(float t_newValue){
		m_value=t_newValue;
		return this;
	}
	public final c_FloatObject m_FloatObject_new3(){
		return this;
	}
	public final float p_ToFloat(){
		return m_value;
	}
	public final String p_ToString(){
		return String.valueOf(m_value);
	}
	c_FloatObject(){
		m_value=0.0f;
	}
}
