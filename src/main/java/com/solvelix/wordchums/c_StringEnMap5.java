/*
 * Orders this map's String keys with compareTo, comparing them lexicographically by UTF-16 code
 * unit.
 */
package com.solvelix.wordchums;

class c_StringEnMap5 extends c_EnMap14
{
	public final c_StringEnMap5 m_StringEnMap_new(){
		super.m_EnMap_new();
		return this;
	}
	public final int p_Compare(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
