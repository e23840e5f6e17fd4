package com.solvelix.wordchums;

/**
 * Growable stack of c_IOnLoadDataComplete2. Only the first m_length slots of m_data are live.
 */
class c_Stack95
{
	c_IOnLoadDataComplete2[] m_data = new c_IOnLoadDataComplete2[0];
	int m_length = 0;
	public final c_IOnLoadDataComplete2 p_Get2(int t_index){
		return m_data[t_index];
	}
	public final int p_Length(){
		return m_length;
	}
}
