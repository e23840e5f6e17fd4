package com.solvelix.wordchums;

class AsyncSoundLoaderThread extends Thread{
	gxtkAudio device=null;
	String path="";
	gxtkSample sample=null;
	boolean result=false;

	@Override
	final public void Run__UNSAFE__(){
		result=device.LoadSample__UNSAFE__(sample, Thread.strdup(path));
	}

	@Override
	public void Start(){
		// Each start gets a new sample, which the run fills and the subclass then wraps.
		sample=new gxtkSample();
		super.Start();
	}
	final public AsyncSoundLoaderThread init(){
		super.init();
		return this;
	}
}
