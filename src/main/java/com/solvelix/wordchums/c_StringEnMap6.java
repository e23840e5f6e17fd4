/*
 * Orders String keys with compareTo; a prefix such as "ab" sorts before "abc".
 */
package com.solvelix.wordchums;

class c_StringEnMap6 extends c_EnMap15
{
	public final c_StringEnMap6 m_StringEnMap_new(){
		super.m_EnMap_new();
		return this;
	}
	public final int p_Compare(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
