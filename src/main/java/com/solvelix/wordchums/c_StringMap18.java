/*
 * Orders this map's String keys lexicographically with compareTo, by UTF-16 code unit.
 */
package com.solvelix.wordchums;

class c_StringMap18 extends c_Map28
{
	public final c_StringMap18 m_StringMap_new(){
		super.m_Map_new();
		return this;
	}
	public final int p_Compare(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
