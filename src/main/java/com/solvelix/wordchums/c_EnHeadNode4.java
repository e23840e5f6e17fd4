/*
 * Self-linked sentinel node with no data whose p_GetNode returns null, standing for an empty
 * circular list.
 */
package com.solvelix.wordchums;

class c_EnHeadNode4 extends c_EnNode4{
	public final c_EnHeadNode4 m_EnHeadNode_new(){
		super.m_EnNode_new3();
		m_nextNode=this;
		m_prevNode=this;
		m_data=null;
		return this;
	}
	@Override
	public final c_EnNode4 p_GetNode(){
		return null;
	}
}
