package com.solvelix.wordchums;

/**
 * Base of a map type that is never instantiated.
 */
class c_Map6{
	public final c_Map6 m_Map_new(){
		return this;
	}
}
