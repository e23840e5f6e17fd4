/*
 * Holds a named sound's timer, priority, variation count and retry data, and links itself both
 * ways with a c_SoundId through that id's m_delaySound field.
 */
package com.solvelix.wordchums;

class c_DelaySound
{
	String m_name;
	float m_timer;
	int m_priority;
	int m_variations;
	c_SoundId m_soundId;
	int m_retryCounter;
	c_SoundData m_retrySoundData;
	public c_DelaySound() {
		m_name="";
		m_timer=0.0f;
		m_priority=0;
		m_variations=0;
		m_soundId=null;
		m_retryCounter=0;
		m_retrySoundData=null;
	}
	public final c_DelaySound m_DelaySound_new(String t_name,float t_timer,int t_variations,
		float t_priority,c_SoundId t_soundId,int t_retryCounter,c_SoundData t_retrySoundData) {
		// Priority arrives as a float and is truncated to an int, so 2.7 becomes 2.
		p_Set49(t_name,t_timer,t_variations,(int)t_priority,t_soundId,t_retryCounter,t_retrySoundData);
		return this;
	}
	public final c_DelaySound m_DelaySound_new2() {
		return this;
	}
	public final int p_Destroy() {
		// The back-link is cleared only if it still points here, so a newer record set on the same
		// id stays attached.
		if((m_soundId)!=null && m_soundId.m_delaySound==this){
			m_soundId.m_delaySound=null;
		}
		m_soundId=null;
		m_retrySoundData=null;
		return 0;
	}
	public final c_DelaySound p_Set49(String t_name,float t_timer,int t_variations,int t_priority,
		c_SoundId t_soundId,int t_retryCounter,c_SoundData t_retrySoundData) {
		m_name=t_name;
		m_timer=t_timer;
		m_priority=t_priority;
		m_variations=t_variations;
		m_soundId=t_soundId;
		m_retryCounter=t_retryCounter;
		m_retrySoundData=t_retrySoundData;
		// Registers this record on the id, replacing any record already there.
		if((m_soundId)!=null){
			m_soundId.m_delaySound=this;
		}
		return this;
	}
}
