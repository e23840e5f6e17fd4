package com.solvelix.wordchums;

/**
 * Base of an engine map type whose maps are never created.
 */
class c_EnMap14{
	public final c_EnMap14 m_EnMap_new(){
		return this;
	}
}
