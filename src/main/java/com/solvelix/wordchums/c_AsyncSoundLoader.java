package com.solvelix.wordchums;

class c_AsyncSoundLoader extends c_AsyncSoundLoaderThread implements c_IAsyncEventSource{
	String m_mpath="";
	c_IOnLoadSoundComplete m_onComplete=null;

	/**
	 * The loader is registered before the thread runs. p_UpdateAsyncEvents then waits until
	 * IsRunning is false.
	 */
	@Override
	final public void Start(){
		bb_asyncevent.g_AddAsyncEventSource( this,"AsyncSoundLoader");
		super.Start();
	}
	final public c_AsyncSoundLoader m_AsyncSoundLoader_new( String mpath,c_IOnLoadSoundComplete onComplete ){
		super.m_AsyncSoundLoaderThread_new();
		m_device=bb_audio.g_GetAudioDevice();
		this.m_mpath=mpath;
		// The device and the fixed path are stored for the worker thread. m_mpath keeps the
		// caller's path, which is what gets reported.
		m_path=bb_data.g_FixDataPath(mpath);
		this.m_onComplete=onComplete;
		return this;
	}
	final public c_AsyncSoundLoader m_AsyncSoundLoader_new2(){
		super.m_AsyncSoundLoaderThread_new();
		return this;
	}
	@Override
	final public void p_UpdateAsyncEvents(){
		if( IsRunning() ) return;
		bb_asyncevent.g_RemoveAsyncEventSource( this,"AsyncSoundLoader");
		// On success the loaded sample is wrapped in a c_Sound; on failure the listener gets null.
		if( m_result ){
			c_Sound s=new c_Sound().m_Sound_new(m_sample);
			m_onComplete.p_OnLoadSoundComplete(s, m_mpath, this);
			return;
		}
		m_onComplete.p_OnLoadSoundComplete(null, m_mpath, this);
	}
}
