/*
 * Orders String keys lexicographically by UTF-16 code unit, using compareTo.
 */
package com.solvelix.wordchums;

class c_StringMap15 extends c_Map25
{
	public final c_StringMap15 m_StringMap_new(){
		super.m_Map_new();
		return this;
	}
	public final int p_Compare(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
