/*
 * Orders this map's String keys with compareTo, lexicographically and case-sensitively by code
 * unit.
 */
package com.solvelix.wordchums;

class c_StringEnMap7 extends c_EnMap16
{
	public final c_StringEnMap7 m_StringEnMap_new(){
		super.m_EnMap_new();
		return this;
	}
	public final int p_Compare(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
