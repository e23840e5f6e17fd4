package com.solvelix.wordchums;

/**
 * What was last started on one sound channel: the sound, its priority and the update it started
 * in.
 */
class c_ChannelInfo{
	c_SoundData m_soundData=null;
	int m_priority=0;
	int m_updateNumber=-1;
	public final c_ChannelInfo m_ChannelInfo_new(){
		return this;
	}
	public final int p_Set48(c_SoundData t_snd,int t_priority){
		m_soundData=t_snd;
		m_priority=t_priority;
		m_updateNumber=c_EngineApp.m_GetUpdateNumber();
		return 0;
	}
	/**
	 * True while the channel still plays the sound started in that update, false once another
	 * play has taken the channel.
	 */
	public final boolean p_Verify(c_SoundData t_snd,int t_updateNumber){
		return m_soundData==t_snd && m_updateNumber==t_updateNumber;
	}
}
