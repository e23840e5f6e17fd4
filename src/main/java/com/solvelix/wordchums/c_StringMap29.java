/*
 * Map subclass whose constructor only runs the base map setup and returns itself.
 */
package com.solvelix.wordchums;

class c_StringMap29 extends c_Map41{
	public final c_StringMap29 m_StringMap_new(){
		super.m_Map_new();
		return this;
	}
}
