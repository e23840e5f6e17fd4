package com.solvelix.wordchums;

/**
 * Base of a map type whose maps are only created, never filled or read.
 */
class c_Map33{
	public final c_Map33 m_Map_new(){
		return this;
	}
}
