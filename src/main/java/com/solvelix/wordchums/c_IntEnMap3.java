package com.solvelix.wordchums;

/**
 * Engine map from int keys to c_Timer values, ordered by the key difference.
 */
class c_IntEnMap3 extends c_EnMap4{
	public final c_IntEnMap3 m_IntEnMap_new(){
		super.m_EnMap_new();
		return this;
	}
	public final int p_Compare2(int t_lhs,int t_rhs){
		return t_lhs-t_rhs;
	}
}
