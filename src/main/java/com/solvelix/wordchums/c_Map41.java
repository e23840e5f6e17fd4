package com.solvelix.wordchums;

/**
 * Base of a map type whose maps are only created, never filled or read.
 */
class c_Map41{
	public final c_Map41 m_Map_new(){
		return this;
	}
}
