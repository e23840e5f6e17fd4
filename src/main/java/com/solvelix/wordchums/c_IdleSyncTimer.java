/*
 * A phase counter in degrees, shared through a static map keyed by pulse rate. The constructor
 * registers itself under its rate, replacing any earlier entry. Update advances the counter at
 * most once per engine update number, so many users of it do not speed it up.
 */
package com.solvelix.wordchums;

class c_IdleSyncTimer{
	static c_FloatMap m_syncTimers;
	int m_update=-1;
	float m_pulseTime=0.0f;
	float m_timer=0.0f;
	public final c_IdleSyncTimer m_IdleSyncTimer_new(float t_pulseTime){
		this.m_pulseTime=t_pulseTime;
		m_syncTimers.p_Set42(t_pulseTime,this);
		return this;
	}
	public static c_IdleSyncTimer m_GetTimer(float t_pulseTime){
		return m_syncTimers.p_Get17(t_pulseTime);
	}
	public final c_IdleSyncTimer m_IdleSyncTimer_new2(){
		return this;
	}
	public final int p_Update(float t_deltaTime){
		if(m_update!=c_EngineApp.m_GetUpdateNumber()){
			m_update=c_EngineApp.m_GetUpdateNumber();
			m_timer=m_timer+t_deltaTime*m_pulseTime;
			// Only one 360 is subtracted: 350 plus 20 wraps to 10, but a large step can leave the
			// value above 360.
			if(m_timer>360.0f){
				m_timer=m_timer-360.0f;
			}
		}
		return 0;
	}
}
