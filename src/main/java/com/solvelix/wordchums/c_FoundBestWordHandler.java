package com.solvelix.wordchums;

/**
 * Callback interface with one method that receives a c_Game and returns an int.
 */
interface c_FoundBestWordHandler
{
	public int p_FoundBestWord(c_Game t_game);
}
