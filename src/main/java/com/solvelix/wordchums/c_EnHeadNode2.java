/*
 * Self-linked sentinel node with no data, standing for an empty circular list.
 */
package com.solvelix.wordchums;

class c_EnHeadNode2 extends c_EnNode2{
	public final c_EnHeadNode2 m_EnHeadNode_new(){
		super.m_EnNode_new3();
		m_nextNode=this;
		m_prevNode=this;
		m_data=null;
		return this;
	}
}
