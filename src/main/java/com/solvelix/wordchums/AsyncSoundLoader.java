package com.solvelix.wordchums;

class AsyncSoundLoader extends AsyncSoundLoaderThread implements IAsyncEventSource{
	String mpath="";
	IOnLoadSoundComplete onComplete=null;

	@Override
	final public void Start(){
		AsyncEvent.addAsyncEventSource( this,"AsyncSoundLoader");
		super.Start();
	}
	final public AsyncSoundLoader init( String mpath,IOnLoadSoundComplete onComplete ){
		super.init();
		// The device must be set before Start, because the thread's run loads through it.
		device=Audio.getAudioDevice();
		this.mpath=mpath;
		path=Data.fixDataPath(mpath);
		this.onComplete=onComplete;
		return this;
	}
	final public AsyncSoundLoader init2(){
		super.init();
		return this;
	}
	@Override
	final public void updateAsyncEvents(){
		// Waits for the thread to end. It then unregisters and reports a Sound on success or null
		// on failure, always with mpath.
		if( IsRunning() ) return;
		AsyncEvent.removeAsyncEventSource( this,"AsyncSoundLoader");
		if( result ){
			Sound s=new Sound().init(sample);
			onComplete.onLoadSoundComplete(s, mpath, this);
			return;
		}
		onComplete.onLoadSoundComplete(null, mpath, this);
	}
}
