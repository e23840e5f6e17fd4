/*
 * Orders String keys with compareTo; a prefix sorts before its longer extensions.
 */
package com.solvelix.wordchums;

class c_StringMap12 extends c_Map19
{
	public final c_StringMap12 m_StringMap_new(){
		super.m_Map_new();
		return this;
	}
	public final int p_Compare(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
