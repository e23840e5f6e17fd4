/*
 * Drives one emitter over time on behalf of a particle group. Init23 grabs the emitter's image and
 * calls Reset, which loads the delay, duration and initial-count timers from the emitter's
 * settings. Each Update3 then does three things: it counts the delay down, clips the frame time to
 * the duration left, and adds rate times time to an accumulator. Whole particles go to the group
 * and the fraction is carried to the next frame. IsActive reports, as 1 or 0, whether that process
 * can still produce particles.
 */
package com.solvelix.wordchums;

class c_EmitterControl extends Object{
	c_ParticleGroup m_group=null;
	c_Emitter m_emitter=null;
	float m_emitDelayTimer=.0f;
	float m_emitDurationTimer=.0f;
	float m_emitAccumulator=.0f;
	public final c_EmitterControl m_EmitterControl_new(c_ParticleGroup t_group,c_Emitter t_emitter){
		p_Init23(t_group,t_emitter);
		return this;
	}
	public final c_EmitterControl m_EmitterControl_new2(){
		return this;
	}
	/**
	 * Releases the image grabbed in Init23, so the two calls pair up.
	 */
	public final int p_Destroy(){
		m_group=null;
		m_emitter.p_ReleaseImage();
		return 0;
	}
	public final c_EmitterControl p_Init23(c_ParticleGroup t_group,c_Emitter t_emitter){
		m_group=t_group;
		m_emitter=t_emitter;
		m_emitter.p_GrabImage2();
		p_Reset();
		return this;
	}
	/**
	 * The checks run in order, so a pending delay counts as active even when the duration or rate
	 * would say otherwise.
	 */
	public final int p_IsActive(){
		if(m_emitter.m_subEmitOnly){
			return 0;
		}
		if(m_emitter.m_emitDelay>.0 && m_emitDelayTimer>.0){
			return 1;
		}
		if(m_emitter.m_emitDuration>.0 && m_emitDurationTimer<=.0){
			return 0;
		}
		// With no positive rate, the control stays active only while the initial count still holds
		// at least one whole particle.
		if(m_emitter.m_emitRate<=.0 && ((m_emitAccumulator)<1.0)){
			return 0;
		}
		return 1;
	}
	public final boolean p_Loaded(){
		return m_emitter.p_Loaded();
	}
	public final int p_Reset(){
		m_emitDelayTimer=m_emitter.m_emitDelay;
		m_emitDurationTimer=m_emitter.m_emitDuration;
		m_emitAccumulator=m_emitter.m_emitInitial;
		return 0;
	}
	public final int p_Update3(float t_dt,float t_angle,float t_x,float t_y){
		if(this.m_emitter.m_subEmitOnly){
			return 0;
		}
		if(!this.m_emitter.p_Loaded()){
			return 0;
		}
		// degrees to radians
		float t_c=t_angle*0.017453292f;
		if(this.m_emitter.m_emitDelay>.0){
			if(this.m_emitDelayTimer>.0){
				this.m_emitDelayTimer-=t_dt;
				if(this.m_emitDelayTimer>=.0){
					return 0;
				}
				// Only the part of the frame past the delay is used, e.g. timer 0.1 and dt 0.3
				// leave the timer at -0.2, so 0.2 seconds are emitted.
				t_dt=-this.m_emitDelayTimer;
			}
		}
		if(this.m_emitter.m_emitDuration>.0){
			if(this.m_emitDurationTimer<=.0){
				return 0;
			}
			if(this.m_emitDurationTimer<t_dt){
				t_dt=this.m_emitDurationTimer;
				this.m_emitDurationTimer=0.0f;
			}else{
				this.m_emitDurationTimer-=t_dt;
			}
		}
		// Rate 30 with dt 0.05 adds 1.5: one particle is emitted and 0.5 is kept.
		this.m_emitAccumulator+=this.m_emitter.m_emitRate*t_dt;
		int t_numToEmit=(int)(this.m_emitAccumulator);
		if(t_numToEmit>0){
			this.m_emitter.p_Emit4(this.m_group,t_numToEmit,t_c,t_x,t_y);
			this.m_emitAccumulator-=(float)(t_numToEmit);
		}
		return 0;
	}
}
