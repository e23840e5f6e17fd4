/*
 * Orders String keys lexicographically by UTF-16 code unit through compareTo.
 */
package com.solvelix.wordchums;

class c_StringMap extends c_Map
{
	public final c_StringMap m_StringMap_new(){
		super.m_Map_new();
		return this;
	}
	public final int p_Compare(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
