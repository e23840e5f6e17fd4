package com.solvelix.wordchums;

/**
 * Engine map from String keys to String values; keys order by String.compareTo (case-sensitive).
 */
class c_EnStringMap extends c_EnMap6{
	public final c_EnStringMap m_EnStringMap_new(){
		super.m_EnMap_new();
		return this;
	}
	public final int p_Compare(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
