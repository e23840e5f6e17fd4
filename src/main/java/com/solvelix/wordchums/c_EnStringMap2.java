package com.solvelix.wordchums;

/**
 * Engine map from String keys to int values; keys order by String.compareTo (case-sensitive).
 */
class c_EnStringMap2 extends c_EnMap{
	public final c_EnStringMap2 m_EnStringMap_new(){
		super.m_EnMap_new();
		return this;
	}
	public final int p_Compare(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
