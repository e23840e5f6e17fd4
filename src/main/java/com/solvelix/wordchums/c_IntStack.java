/*
 * Int stack built empty or from an array, with elements compared by plain ==.
 */
package com.solvelix.wordchums;

class c_IntStack extends c_Stack30{
	public final c_IntStack m_IntStack_new(int[] t_data){
		super.m_Stack_new2(t_data);
		return this;
	}
	public final c_IntStack m_IntStack_new2(){
		super.m_Stack_new();
		return this;
	}
	public final boolean p_Equals5(int t_lhs,int t_rhs){
		return t_lhs==t_rhs;
	}
}
