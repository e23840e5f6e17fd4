/*
 * Force that steers a moving particle around the force's point by a fixed angle offset while
 * keeping the particle's speed.
 */
package com.solvelix.wordchums;

class c_AngularForce extends c_Force
{
	public final c_AngularForce m_AngularForce_new( float t_angle,float t_friction ){
		super.m_Force_new();
		this.m_angle=t_angle;
		m_type=3;
		return this;
	}
	public final c_AngularForce m_AngularForce_new2( c_EnJsonObject t_data ){
		super.m_Force_new();
		// Reads the offset in degrees from the "ang" key, defaulting to 0.
		m_angle=t_data.p_Get10( "ang",0.0f );
		m_type=3;
		return this;
	}
	public final c_AngularForce m_AngularForce_new3(){
		super.m_Force_new();
		return this;
	}
	float m_angle=0.0f;
	/**
	 * Direction is measured from +Y via atan2(dx, dy), so sin gives X and cos gives Y; e.g.
	 * particle one unit right of the point (90°) with m_angle 90 gives 180°, so velocity becomes
	 * (0, -speed). Resting particles, or ones exactly on the point, are left unchanged.
	 */
	public final void p_Apply( float t_time,float t_friction,float t_slop ){
		if(m_partVX!=0.0f || m_partVY!=0.0f){
			float t_vmag=(float)Math.sqrt(m_partVX*m_partVX+m_partVY*m_partVY);
			if(m_partX!=m_x || m_partY!=m_y){
				float t_angle=(float)(Math.atan2(m_partX-m_x,m_partY-m_y)*bb_std_lang.R2D)+m_angle;
				m_partVX=((float)Math.sin(bb_std_lang.D2R*t_angle))*t_vmag;
				m_partVY=((float)Math.cos(bb_std_lang.D2R*t_angle))*t_vmag;
			}
		}
	}
}
