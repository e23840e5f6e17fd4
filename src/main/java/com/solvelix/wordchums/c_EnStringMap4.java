package com.solvelix.wordchums;

/**
 * Engine map from String keys to c_CDNFile values; keys order by String.compareTo (case-sensitive).
 */
class c_EnStringMap4 extends c_EnMap8{
	public final c_EnStringMap4 m_EnStringMap_new(){
		super.m_EnMap_new();
		return this;
	}
	public final int p_Compare(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
