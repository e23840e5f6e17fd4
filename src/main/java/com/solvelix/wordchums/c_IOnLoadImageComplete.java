package com.solvelix.wordchums;

/**
 * Image load callback, also given the async source that produced it.
 */
interface c_IOnLoadImageComplete{
	public void p_OnLoadImageComplete(c_Image t_img,String t_path,c_IAsyncEventSource t_source);
}
