/*
 * Set of strings backed by a newly built c_StringMap5.
 */
package com.solvelix.wordchums;

class c_StringSet extends c_Set{
	public final c_StringSet m_StringSet_new(){
		super.m_Set_new(new c_StringMap5().m_StringMap_new());
		return this;
	}
}
