package com.solvelix.wordchums;

/**
 * Element of the stack of an animatic's panel nodes (c_Stack70); the present code only stores
 * and enumerates it.
 */
class c_AnimaticPanelNode{
	public c_AnimaticPanelNode(){
	}
}
