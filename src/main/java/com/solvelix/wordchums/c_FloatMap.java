/*
 * Map keyed by floats and ordered by p_Compare7: -1 when below, 1 when above, 0 otherwise (NaN
 * included).
 */
package com.solvelix.wordchums;

class c_FloatMap extends c_Map24{
	public final c_FloatMap m_FloatMap_new(){
		super.m_Map_new();
		return this;
	}
	public final int p_Compare7(float t_lhs,float t_rhs){
		int t_result=0;
		if(t_lhs<t_rhs){
			t_result=-1;
		}else{
			t_result=t_lhs>t_rhs ? 1 : 0;
		}
		return t_result;
	}
}
