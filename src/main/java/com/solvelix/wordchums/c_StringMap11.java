/*
 * Orders this map's String keys with compareTo, case-sensitively by code unit.
 */
package com.solvelix.wordchums;

class c_StringMap11 extends c_Map18
{
	public final c_StringMap11 m_StringMap_new(){
		super.m_Map_new();
		return this;
	}
	public final int p_Compare(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
