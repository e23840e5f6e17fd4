package com.solvelix.wordchums;

/**
 * Base of an engine map type whose maps are never created.
 */
class c_EnMap12{
	public final c_EnMap12 m_EnMap_new(){
		return this;
	}
}
