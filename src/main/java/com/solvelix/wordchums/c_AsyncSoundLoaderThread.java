/*
 * Loads a sound into a fresh sample on a worker thread and records whether the load worked.
 */
package com.solvelix.wordchums;

class c_AsyncSoundLoaderThread extends c_Thread{
	gxtkAudio m_device=null;
	String m_path="";
	gxtkSample m_sample=null;
	boolean m_result=false;

	@Override
	final public void Run__UNSAFE__(){
		m_result=m_device.LoadSample__UNSAFE__(m_sample, c_Thread.m_Strdup(m_path));
	}

	@Override
	public void Start(){
		// A new sample is made each time the thread starts, before the worker fills it.
		m_sample=new gxtkSample();
		super.Start();
	}
	final public c_AsyncSoundLoaderThread m_AsyncSoundLoaderThread_new(){
		super.m_Thread_new();
		return this;
	}
}
