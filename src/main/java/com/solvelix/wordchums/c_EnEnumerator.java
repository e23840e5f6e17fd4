/*
 * Queues enumerators on a shared static stack via p_Active; m_Recycle2 pops each and calls its
 * overridable p_Destroy.
 */
package com.solvelix.wordchums;

class c_EnEnumerator{
	static c_EnStack10 m_recycle;
	public static int m_Recycle2(){
		while(!m_recycle.p_IsEmpty()){
			m_recycle.p_Pop().p_Destroy();
		}
		return 0;
	}
	public int p_Destroy(){
		return 0;
	}
	public final int p_Active(){
		m_recycle.p_Push81(this);
		return 0;
	}
	public final c_EnEnumerator m_EnEnumerator_new(){
		return this;
	}
}
