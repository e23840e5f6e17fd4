/*
 * Float stack built on c_EnStack64, with helpers that start it from an array, from another such
 * stack, or empty.
 */
package com.solvelix.wordchums;

class c_FloatEnStack extends c_EnStack64{
	public final c_FloatEnStack m_FloatEnStack_new(float[] t_arr){
		super.m_EnStack_new3(t_arr);
		return this;
	}
	public final c_FloatEnStack m_FloatEnStack_new2(c_EnStack64 t_enStack){
		super.m_EnStack_new2(t_enStack);
		return this;
	}
	public final c_FloatEnStack m_FloatEnStack_new3(){
		super.m_EnStack_new();
		return this;
	}
}
