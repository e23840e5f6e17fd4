/*
 * Orders this map's String keys lexicographically through compareTo, comparing code units left to
 * right.
 */
package com.solvelix.wordchums;

class c_StringMap13 extends c_Map20
{
	public final c_StringMap13 m_StringMap_new(){
		super.m_Map_new();
		return this;
	}
	public final int p_Compare(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
