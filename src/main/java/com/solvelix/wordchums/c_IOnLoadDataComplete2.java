package com.solvelix.wordchums;

/**
 * Text variant: receives the path and the data as strings, path first.
 */
interface c_IOnLoadDataComplete2{
	public void p_OnLoadDataComplete2(String t_path,String t_data);
}
