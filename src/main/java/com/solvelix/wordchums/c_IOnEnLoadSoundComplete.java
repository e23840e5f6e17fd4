package com.solvelix.wordchums;

/**
 * Load callback handing over the loaded sound and its file path.
 */
interface c_IOnEnLoadSoundComplete{
	public void p_OnEnLoadSoundComplete(c_EnSound t_snd,String t_filePath);
}
