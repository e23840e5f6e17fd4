/*
 * Map keyed by strings, ordered by String.compareTo, which compares lexicographically.
 */
package com.solvelix.wordchums;

class c_StringMap7 extends c_Map11{
	public final c_StringMap7 m_StringMap_new(){
		super.m_Map_new();
		return this;
	}
	public final int p_Compare(String lhs,String rhs){
		return lhs.compareTo(rhs);
	}
}
