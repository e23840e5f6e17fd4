/*
 * Map keyed by strings, ordered by String.compareTo, which compares lexicographically.
 */
package com.solvelix.wordchums;

class c_StringMap21 extends c_Map31{
	public final c_StringMap21 m_StringMap_new(){
		super.m_Map_new();
		return this;
	}
	public final int p_Compare(String lhs,String rhs){
		return lhs.compareTo(rhs);
	}
}
