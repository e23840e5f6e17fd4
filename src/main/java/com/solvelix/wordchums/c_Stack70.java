package com.solvelix.wordchums;

/**
 * Growable stack of c_AnimaticPanelNode. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack70
{
	c_AnimaticPanelNode[] m_data = new c_AnimaticPanelNode[0];
	int m_length = 0;
	public final c_Stack70 m_Stack_new(){
		return this;
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_Enumerator15 p_ObjectEnumerator(){
		return (new c_Enumerator15()).m_Enumerator_new(this);
	}
	static c_AnimaticPanelNode m_NIL;
}
