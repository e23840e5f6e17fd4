/*
 * A queued image-load result; p_DoOnComplete passes the image (possibly null) and the file's path
 * to the stored listener, with no event source.
 */
package com.solvelix.wordchums;

class c_AssetImageComplete
{
	c_AssetFile2 m_file = null;
	c_Image m_image = null;
	c_IOnLoadImageComplete m_onComplete = null;
	public c_AssetImageComplete() { }
	public final c_AssetImageComplete m_AssetImageComplete_new(c_AssetFile2 a_file,c_Image a_image,c_IOnLoadImageComplete a_onComplete){
		this.m_file=a_file;
		this.m_image=a_image;
		this.m_onComplete=a_onComplete;
		return this;
	}
	public final int p_DoOnComplete(){
		m_onComplete.p_OnLoadImageComplete(this.m_image,this.m_file.m_path,null);
		return 0;
	}
	/**
	 * Leaves all fields at their defaults, so m_file and m_onComplete must be set before
	 * p_DoOnComplete runs.
	 */
	public final c_AssetImageComplete m_AssetImageComplete_new2(){
		return this;
	}
}
