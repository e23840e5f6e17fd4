/*
 * Holds a matrix stack pointer, which starts at zero.
 */
package com.solvelix.wordchums;

class c_GraphicsContext{
	int m_matrixSp=0;
	public final c_GraphicsContext m_GraphicsContext_new(){
		return this;
	}
}
