package com.solvelix.wordchums;

/**
 * Engine map from int keys to c_Event values, ordered by the key difference.
 */
class c_IntEnMap extends c_EnMap2{
	public final c_IntEnMap m_IntEnMap_new(){
		super.m_EnMap_new();
		return this;
	}
	public final int p_Compare2(int t_lhs,int t_rhs){
		return t_lhs-t_rhs;
	}
}
