/*
 * Float stack on c_Stack12, created from an array or empty.
 */
package com.solvelix.wordchums;

class c_FloatStack extends c_Stack12{
	public final c_FloatStack m_FloatStack_new(float[] t_arr){
		super.m_Stack_new2(t_arr);
		return this;
	}
	public final c_FloatStack m_FloatStack_new2(){
		super.m_Stack_new();
		return this;
	}
}
