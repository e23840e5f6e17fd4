package com.solvelix.wordchums;

/**
 * One pending branch of the best-word search: the letters placed so far, the rack letters still
 * free and where the word-list walk stands. Items are pooled through m_Create/m_Release.
 */
class c_CheckWordsData{
	static c_Stack97 m_pool;
	int[] m_checkWord=new int[16];
	int[] m_playerLetters=new int[16];
	int m_numPlayerLetters=0;
	int m_playerLetterIndex=0;
	int m_playerLetter=0;
	boolean m_wildCard=false;
	int m_letterIndex=0;
	int m_letterCount=0;
	int m_letterEndIndex=0;
	int m_letterEndCount=0;
	int m_dir=0;
	int m_x=0;
	int m_y=0;
	int m_progressiveWS_Loc=0;
	public final c_CheckWordsData m_CheckWordsData_new(){
		return this;
	}
	/**
	 * Takes an item from the pool, or a new one when the pool is empty. The caller sets every
	 * field it reads.
	 */
	public static c_CheckWordsData m_Create(){
		if(m_pool==null){
			m_pool=(new c_Stack97()).m_Stack_new();
		}
		if(!m_pool.p_IsEmpty()){
			return m_pool.p_Pop();
		}
		return (new c_CheckWordsData()).m_CheckWordsData_new();
	}
	/**
	 * Returns an item to the pool; null is ignored, since released slots are set to null.
	 */
	public static int m_Release(c_CheckWordsData t_data){
		if(t_data!=null){
			if(m_pool==null){
				m_pool=(new c_Stack97()).m_Stack_new();
			}
			m_pool.p_Push642(t_data);
		}
		return 0;
	}
}
