/*
 * Orders String keys with compareTo, so "B" sorts before "a".
 */
package com.solvelix.wordchums;

class c_StringMap10 extends c_Map17
{
	public final c_StringMap10 m_StringMap_new(){
		super.m_Map_new();
		return this;
	}
	public final int p_Compare(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
