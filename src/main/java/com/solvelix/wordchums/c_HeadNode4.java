/*
 * Builds a list sentinel whose successor and predecessor are itself.
 */
package com.solvelix.wordchums;

class c_HeadNode4 extends c_Node40{
	public final c_HeadNode4 m_HeadNode_new(){
		super.m_Node_new2();
		this.m__succ=this;
		this.m__pred=this;
		return this;
	}
}
