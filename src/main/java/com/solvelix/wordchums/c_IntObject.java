/*
 * Wraps a single int that starts at 0 when no value is given.
 */
package com.solvelix.wordchums;

class c_IntObject{
	int m_value=0;
	public final c_IntObject m_IntObject_new(int t_value){
		this.m_value=t_value;
		return this;
	}
	public final c_IntObject m_IntObject_new2(float t_value){
		// The cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
		this.m_value=(int)(t_value);
		return this;
	}
	public final c_IntObject m_IntObject_new3(){
		return this;
	}
	public final int p_ToInt(){
		return this.m_value;
	}
	public final String p_ToString(){
		return String.valueOf(this.m_value);
	}
}
