package com.solvelix.wordchums;

/**
 * Base of the old JSON library's values; m_dataType tells which kind (2 array, 6 bool, ...).
 */
abstract class c_JSONDataItem{
	int m_dataType=0;
	public final c_JSONDataItem m_JSONDataItem_new(){
		return this;
	}
	public abstract String p_ToString();
}
