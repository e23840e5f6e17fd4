package com.solvelix.wordchums;

class AsyncDataLoader extends Thread implements IAsyncEventSource{
	DataBuffer data=null;
	String path="";
	IOnLoadDataComplete onComplete=null;
	@Override
	final public void Run__UNSAFE__(){
		data._LoadAsync( Thread.strdup(path), this);
	}
	@Override
	final public void Start(){
		// Registered before the thread starts, so the finished thread is always seen by the
		// polling.
		AsyncEvent.addAsyncEventSource( this,"AsyncDataLoader");
		super.Start();
	}
	final public AsyncDataLoader init( DataBuffer data,String path,IOnLoadDataComplete onComplete ) {
		super.init();
		this.data=data;this.path=path;this.onComplete=onComplete;
		return this;
	}
	final public AsyncDataLoader init2(){
		super.init();
		return this;
	}
	@Override
	final public void updateAsyncEvents(){
		// While the thread runs this does nothing; once it ends it unregisters and reports the
		// result once.
		if( IsRunning() ) return;
		AsyncEvent.removeAsyncEventSource( this,"AsyncDataLoader");
		onComplete.onLoadDataComplete(StdLang.as(DataBuffer.class,Result()), path);
	}
}
