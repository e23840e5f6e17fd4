package com.solvelix.wordchums;

/**
 * Base of a map type that is never instantiated.
 */
class c_Map33{
	public final c_Map33 m_Map_new(){
		return this;
	}
}
