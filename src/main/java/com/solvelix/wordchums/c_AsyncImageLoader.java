/*
 * Loads an image through NativeAsyncImageLoader and polls for it as an async event source. Each
 * poll ends in one of three ways: a failure reports null, a finished bitmap becomes a c_Image, or,
 * if neither has happened yet, the loader keeps waiting.
 */
package com.solvelix.wordchums;

import android.graphics.Bitmap;

class c_AsyncImageLoader extends Object implements c_IAsyncEventSource {
	/**
	 * m_mpath is the path the caller gave and is what the listener gets back; m_path is the fixed
	 * data path used for the native calls.
	 */
	String m_mpath="";String m_path="";
	int m_frames=0;
	int m_flags=0;
	c_IOnLoadImageComplete m_onComplete = null;
	int[] m_bitmapInfo = new int[2];
	c_Image m_image = null;

	final public c_AsyncImageLoader m_AsyncImageLoader_new( String mpath,int frames,int flags,c_IOnLoadImageComplete onComplete ){
		this.m_mpath=mpath;
		m_path=bb_data.g_FixDataPath(mpath);
		this.m_frames=frames;
		this.m_flags=flags;
		this.m_onComplete=onComplete;
		return this;
	}
	
	final public void p_Start(){
		bb_asyncevent.g_AddAsyncEventSource(this, "AsyncImageLoader");
		NativeAsyncImageLoader.Load(m_path);
	}

	@Override
	final public void p_UpdateAsyncEvents() {
		if (NativeAsyncImageLoader.HasLoadingFailed(m_path) != 0)
		{
			m_onComplete.p_OnLoadImageComplete(null, m_mpath, this);
			bb_asyncevent.g_RemoveAsyncEventSource(this, "AsyncImageLoader");
			return;
		}

		// GetBitmap fills m_bitmapInfo with the width and height. It returns null until the bitmap
		// is ready, and then the poll simply returns.
		Bitmap bitmap = NativeAsyncImageLoader.GetBitmap(m_path, m_bitmapInfo);
		if (bitmap != null)
		{
			c_Texture texture = new c_Texture().m_Texture_new2(m_bitmapInfo[0], m_bitmapInfo[1], 4, 15, bitmap);
			c_Material material = new c_Material().m_Material_new(null);
			material.p_SetTexture("ColorTexture", texture);
			texture.p_Release();
			m_image = new c_Image().m_Image_new3(material,0.5f,0.5f);
			// The image is built with a centred handle and then moved to its top-left corner.
			m_image.p_SetHandle(0.0f, 0.0f, false);
			m_onComplete.p_OnLoadImageComplete(m_image, m_mpath, this);
			bb_asyncevent.g_RemoveAsyncEventSource(this, "AsyncImageLoader");
		}
	}
	
	final public c_AsyncImageLoader m_AsyncImageLoader_new2(){
		
		return this;
	}
}
