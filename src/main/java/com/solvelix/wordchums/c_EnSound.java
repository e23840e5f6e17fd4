package com.solvelix.wordchums;

/**
 * A loaded sound effect: the audio device's sample. p_Discard frees the sample; the sound then
 * fails to play.
 */
class c_EnSound{
	gxtkSample m_sample=null;
	public final c_EnSound m_EnSound_new(gxtkSample t_sample){
		this.m_sample=t_sample;
		return this;
	}
	public final int p_Discard(){
		if(this.m_sample!=null){
			this.m_sample.Discard();
			this.m_sample=null;
		}
		return 0;
	}
}
