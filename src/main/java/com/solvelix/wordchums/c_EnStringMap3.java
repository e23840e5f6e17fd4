package com.solvelix.wordchums;

/**
 * Engine map from String keys to boolean values; keys order by String.compareTo (case-sensitive).
 */
class c_EnStringMap3 extends c_EnMap7{
	public final c_EnStringMap3 m_EnStringMap_new(){
		super.m_EnMap_new();
		return this;
	}
	public final int p_Compare(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
