/*
 * Orders String keys with compareTo, so "B" sorts before "a" by code unit.
 */
package com.solvelix.wordchums;

class c_StringEnMap2 extends c_EnMap8
{
	public final c_StringEnMap2 m_StringEnMap_new(){
		super.m_EnMap_new();
		return this;
	}
	public final int p_Compare(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
