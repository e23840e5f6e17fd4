/*
 * Orders this map's String keys with compareTo, which compares UTF-16 code units
 * lexicographically.
 */
package com.solvelix.wordchums;

class c_StringEnMap extends c_EnMap
{
	public final c_StringEnMap m_StringEnMap_new(){
		super.m_EnMap_new();
		return this;
	}
	public final int p_Compare(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
