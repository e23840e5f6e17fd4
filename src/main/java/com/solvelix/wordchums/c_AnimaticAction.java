/*
 * One timed step of an animatic, built from explicit values, by copying another action, or from
 * compact JSON keys.
 */
package com.solvelix.wordchums;

class c_AnimaticAction
{
	public final c_AnimaticAction m_AnimaticAction_new( int t_type,float t_time,float t_dur ){
		this.m_type=t_type;
		this.m_time=t_time;
		this.m_duration=t_dur;
		return this;
	}
	float m_time=0.0f;
	float m_duration=0.0f;
	int m_type=0;
	float m_x=0.0f;
	float m_y=0.0f;
	float m_val=0.0f;
	int m_flags=0;
	public final c_AnimaticAction m_AnimaticAction_new2( c_AnimaticAction t_source ){
		m_time=t_source.m_time;
		m_type=t_source.m_type;
		m_duration=t_source.m_duration;
		m_x=t_source.m_x;
		m_y=t_source.m_y;
		m_val=t_source.m_val;
		m_flags=t_source.m_flags;
		return this;
	}
	/**
	 * Short keys map as t=time, a=type, d=duration, x, y, v=value, f=flags; each missing key gives
	 * 0.
	 */
	public final c_AnimaticAction m_AnimaticAction_new3( c_EnJsonObject t_data ){
		m_time=t_data.p_Get10( "t",0.0f );
		m_type=t_data.p_Get12( "a",0 );
		m_duration=t_data.p_Get10( "d",0.0f );
		m_x=t_data.p_Get10( "x",0.0f );
		m_y=t_data.p_Get10( "y",0.0f );
		m_val=t_data.p_Get10( "v",0.0f );
		m_flags=t_data.p_Get12( "f",0 );
		return this;
	}
	public final c_AnimaticAction m_AnimaticAction_new4(){
		return this;
	}
	/**
	 * True when any bit of t_flag is set, e.g. flags 2 with t_flag 3 gives true, and t_flag 0
	 * always gives false.
	 */
	public final boolean p_HasFlagSet( int t_flag ){
		return (t_flag&m_flags)!=0;
	}
}
