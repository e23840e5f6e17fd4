package com.solvelix.wordchums;

/**
 * Growable stack of c_AnimaticPanelNode. Only the first m_length slots of m_data are live.
 */
class c_Stack70
{
	c_AnimaticPanelNode[] m_data = new c_AnimaticPanelNode[0];
	int m_length = 0;
	public final int p_Length(){
		return m_length;
	}
}
