/*
 * A queued data-load result; p_DoOnComplete passes the text and the file's path to the stored
 * listener.
 */
package com.solvelix.wordchums;

class c_AssetDataComplete
{
	String m_data = "";
	c_AssetFile2 m_file = null;
	c_IOnLoadDataComplete2 m_onComplete = null;
	public c_AssetDataComplete() { }
	public final int p_DoOnComplete(){
		m_onComplete.p_OnLoadDataComplete2(this.m_data,this.m_file.m_path);
		return 0;
	}
}
