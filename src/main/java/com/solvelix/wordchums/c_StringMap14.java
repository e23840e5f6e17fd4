/*
 * Orders String keys with compareTo, so uppercase letters sort before lowercase ones.
 */
package com.solvelix.wordchums;

class c_StringMap14 extends c_Map23
{
	public final c_StringMap14 m_StringMap_new(){
		super.m_Map_new();
		return this;
	}
	public final int p_Compare(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
