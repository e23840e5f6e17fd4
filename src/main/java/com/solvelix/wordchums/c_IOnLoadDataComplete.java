package com.solvelix.wordchums;

/**
 * Receives a loaded data buffer together with the path it came from.
 */
interface c_IOnLoadDataComplete{
	public void p_OnLoadDataComplete(c_DataBuffer t_data,String t_path);
}
