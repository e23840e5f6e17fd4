/*
 * Orders this map's String keys with compareTo, so uppercase letters sort before lowercase ones.
 */
package com.solvelix.wordchums;

class c_StringEnMap9 extends c_EnMap19
{
	public final c_StringEnMap9 m_StringEnMap_new(){
		super.m_EnMap_new();
		return this;
	}
	public final int p_Compare(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
