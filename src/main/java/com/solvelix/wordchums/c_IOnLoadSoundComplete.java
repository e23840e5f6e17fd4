package com.solvelix.wordchums;

/**
 * Sound load callback, likewise given the async source that loaded it.
 */
interface c_IOnLoadSoundComplete{
	public void p_OnLoadSoundComplete(c_Sound t_snd,String t_path,c_IAsyncEventSource t_source);
}
