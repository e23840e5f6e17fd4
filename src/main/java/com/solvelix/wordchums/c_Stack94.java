package com.solvelix.wordchums;

/**
 * Growable stack of c_AssetGroup. Only the first m_length slots of m_data are live.
 */
class c_Stack94
{
	c_AssetGroup[] m_data = new c_AssetGroup[0];
	int m_length = 0;
	public final c_AssetGroup p_Get2(int t_index){
		return m_data[t_index];
	}
	public final int p_Length(){
		return m_length;
	}
}
