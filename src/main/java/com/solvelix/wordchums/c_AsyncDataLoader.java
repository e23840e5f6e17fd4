/*
 * Loads a file into a c_DataBuffer on a worker thread and reports the result on the poll side.
 * Start registers the loader as an async event source, and each p_UpdateAsyncEvents call waits
 * until the thread has stopped before it unregisters and calls the listener.
 */
package com.solvelix.wordchums;

class c_AsyncDataLoader extends c_Thread implements c_IAsyncEventSource{
	c_DataBuffer m_data=null;
	String m_path="";
	c_IOnLoadDataComplete m_onComplete=null;
	@Override
	final public void Run__UNSAFE__(){
		m_data._LoadAsync( c_Thread.m_Strdup(m_path), this);
	}
	@Override
	final public void Start(){
		// The loader is registered before the thread starts, so the poll sees it even when the
		// load ends at once.
		bb_asyncevent.g_AddAsyncEventSource( this,"AsyncDataLoader");
		super.Start();
	}
	final public c_AsyncDataLoader m_AsyncDataLoader_new( c_DataBuffer data,String path,c_IOnLoadDataComplete onComplete ) {
		super.m_Thread_new();
		this.m_data=data;this.m_path=path;this.m_onComplete=onComplete;
		return this;
	}
	final public c_AsyncDataLoader m_AsyncDataLoader_new2(){
		super.m_Thread_new();
		return this;
	}
	@Override
	final public void p_UpdateAsyncEvents(){
		if( IsRunning() ) return;
		bb_asyncevent.g_RemoveAsyncEventSource( this,"AsyncDataLoader");
		// The result goes through as(), so anything that is not a c_DataBuffer reaches the
		// listener as null.
		m_onComplete.p_OnLoadDataComplete(bb_std_lang.as(c_DataBuffer.class,Result()), m_path);
	}
}
