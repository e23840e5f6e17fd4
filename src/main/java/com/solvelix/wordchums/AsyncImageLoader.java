package com.solvelix.wordchums;

import android.graphics.Bitmap;

class AsyncImageLoader extends Object implements IAsyncEventSource {
	String mpath="";String path="";
	int frames=0;
	int flags=0;
	IOnLoadImageComplete onComplete = null;
	int[] bitmapInfo = new int[2];
	Image image = null;

	final public AsyncImageLoader init( String mpath,int frames,int flags,IOnLoadImageComplete onComplete ){
		this.mpath=mpath;
		// The fixed path is used for native loading, while callbacks always report the caller's
		// mpath.
		path=Data.fixDataPath(mpath);
		this.frames=frames;
		this.flags=flags;
		this.onComplete=onComplete;
		return this;
	}
	
	final public void start(){
		AsyncEvent.addAsyncEventSource(this, "AsyncImageLoader");
		NativeAsyncImageLoader.Load(path);
	}

	@Override
	final public void updateAsyncEvents() {
		// Failure is checked first, so a failed load reports null and unregisters.
		if (NativeAsyncImageLoader.HasLoadingFailed(path) != 0)
		{
			onComplete.onLoadImageComplete(null, mpath, this);
			AsyncEvent.removeAsyncEventSource(this, "AsyncImageLoader");
			return;
		}

		Bitmap bitmap = NativeAsyncImageLoader.GetBitmap(path, bitmapInfo);
		// With neither failure nor bitmap yet, the source stays registered and is polled again on
		// the next update.
		if (bitmap != null)
		{
			Texture texture = new Texture().init2(bitmapInfo[0], bitmapInfo[1], 4, 15, bitmap);
			Material material = new Material().init(null);
			material.setTexture("ColorTexture", texture);
			texture.release();
			image = new Image().init3(material,0.5f,0.5f);
			image.setHandle(0.0f, 0.0f, false);
			onComplete.onLoadImageComplete(image, mpath, this);
			AsyncEvent.removeAsyncEventSource(this, "AsyncImageLoader");
		}
	}
	
	final public AsyncImageLoader init2(){
		
		return this;
	}
}
