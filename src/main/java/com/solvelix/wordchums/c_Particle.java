package com.solvelix.wordchums;

/**
 * One live particle: position and velocity in its node's space, life left of its life span,
 * rotation (radians), scale, colour (0..255) and alpha, each with start and end values, the
 * sprite frame, and the timers its emitter's sub-emitter uses. Particles are reused by
 * c_ParticleGroup.
 */
class c_Particle{
	c_Emitter m_emitter=null;
	c_EnNode2 m_listNode=null;
	int m_z=0;
	float m_x=0.0f;
	float m_y=0.0f;
	float m_velocityX=0.0f;
	float m_velocityY=0.0f;
	float m_life=0.0f;
	float m_lifeSpan=0.0f;
	float m_rotation=0.0f;
	float m_rotationSpeed=0.0f;
	float m_scale=1.0f;
	float m_startScale=1.0f;
	float m_endScale=1.0f;
	int m_red=255;
	int m_green=255;
	int m_blue=255;
	int m_startRed=255;
	int m_startGreen=255;
	int m_startBlue=255;
	int m_endRed=255;
	int m_endGreen=255;
	int m_endBlue=255;
	float m_alpha=1.0f;
	float m_startAlpha=1.0f;
	float m_endAlpha=1.0f;
	int m_frame=0;
	float m_animTimer=0.0f;
	float m_emitDelayTimer=0.0f;
	float m_emitDurationTimer=0.0f;
	float m_emitAccumulator=0.0f;
	public c_Particle(){
	}
	public final c_Particle m_Particle_new(){
		return this;
	}
	/**
	 * Back to the defaults before the particle is reused.
	 */
	public final int p_Reset(){
		m_emitter=null;
		m_listNode=null;
		m_z=0;
		m_x=0.0f;
		m_y=0.0f;
		m_velocityX=0.0f;
		m_velocityY=0.0f;
		m_life=0.0f;
		m_lifeSpan=0.0f;
		m_rotation=0.0f;
		m_rotationSpeed=0.0f;
		m_scale=1.0f;
		m_startScale=1.0f;
		m_endScale=1.0f;
		m_red=255;
		m_green=255;
		m_blue=255;
		m_startRed=255;
		m_startGreen=255;
		m_startBlue=255;
		m_endRed=255;
		m_endGreen=255;
		m_endBlue=255;
		m_alpha=1.0f;
		m_startAlpha=1.0f;
		m_endAlpha=1.0f;
		m_frame=0;
		m_animTimer=0.0f;
		m_emitDelayTimer=0.0f;
		m_emitDurationTimer=0.0f;
		m_emitAccumulator=0.0f;
		return 0;
	}
}
