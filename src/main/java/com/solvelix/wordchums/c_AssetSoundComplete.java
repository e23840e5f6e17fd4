/*
 * Holds a sound, the asset file it came from and a listener, so that loading can be reported later
 * through p_DoOnComplete.
 */
package com.solvelix.wordchums;

class c_AssetSoundComplete extends Object{
	c_AssetFile2 m_file=null;
	c_EnSound m_sound=null;
	c_IOnEnLoadSoundComplete m_onComplete=null;
	final public c_AssetSoundComplete m_AssetSoundComplete_new( c_AssetFile2 file,c_EnSound sound,c_IOnEnLoadSoundComplete onComplete ){this.m_file=file;this.m_sound=sound;this.m_onComplete=onComplete;return this;}
	final public c_AssetSoundComplete m_AssetSoundComplete_new2(){
		return this;
	}
	/**
	 * The listener and file come from the first constructor; the second leaves both null.
	 */
	final public int p_DoOnComplete(){
		m_onComplete.p_OnEnLoadSoundComplete(m_sound, m_file.m_path);
		return 0;
	}
}
