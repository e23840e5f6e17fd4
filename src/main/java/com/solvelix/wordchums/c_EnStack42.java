package com.solvelix.wordchums;

/**
 * Engine stack of c_EnList2; nothing pushes to it, so it keeps no slots.
 */
class c_EnStack42
{
	c_EnStack42(){
	}
	public final c_EnStack42 m_EnStack_new(){
		return this;
	}
}
