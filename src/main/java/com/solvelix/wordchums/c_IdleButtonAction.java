/*
 * A pooled node action that makes a node pulse in scale around 1. Instances come from object pool
 * 119 and are set up by p_OnNewAction3, which turns the duration and offset into degrees. On each
 * visible update, a c_IdleSyncTimer shared by all actions with the same pulse rate supplies the
 * phase, so those actions pulse in step. CleanUp restores scale 1, and OnDestroy zeroes the fields
 * so a pooled instance starts fresh.
 */
package com.solvelix.wordchums;

class c_IdleButtonAction extends c_NodeAction{
	float m_timer=0.0f;
	float m_pulseTime=0.0f;
	float m_pulseScale=0.0f;
	float m_pulseOffset=0.0f;
	c_IdleSyncTimer m_syncTimer=null;
	public final c_IdleButtonAction m_IdleButtonAction_new(int t_actionId){
		super.m_NodeAction_new(t_actionId);
		return this;
	}
	/**
	 * A null continued action yields null, so callers must check the result.
	 */
	public static c_IdleButtonAction m_CreateIdleButtonAction(c_NodeAction t_continued,float t_pulseScale,float t_pulseDuration,float t_pulseOffset){
		if(t_continued==null){
			return null;
		}
		c_IdleButtonAction t_action=bb_std_lang.as(c_IdleButtonAction.class, c_IdleButtonAction.m_GetFromPool());
		t_action.p_OnNewAction3(t_continued,t_pulseScale,t_pulseDuration,t_pulseOffset);
		return t_action;
	}
	public static c_IdleButtonAction m_CreateIdleButtonAction2(c_BaseNode t_button,float t_pulseScale,float t_pulseDuration,float t_pulseOffset){
		// A null or destroyed button yields null; otherwise the pulse is chained after the
		// button's current actions.
		if(t_button==null || t_button.p_Destroyed()){
			return null;
		}
		c_IdleButtonAction t_action=bb_std_lang.as(c_IdleButtonAction.class, c_IdleButtonAction.m_GetFromPool());
		t_action.p_OnNewAction3(t_button.p_Actions(),t_pulseScale,t_pulseDuration,t_pulseOffset);
		return t_action;
	}
	public static Object m_GetFromPool(){
		c_Stack15 t_pool=c_ObjectPool.m_GetPool(119);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}else{
			return new c_IdleButtonAction().m_IdleButtonAction_new(119);
		}
	}
	public final int p_OnNewAction3(c_NodeAction t_continued,float t_pulseScale,float t_pulseDuration,float t_pulseOffset){
		super.p_Init9(t_continued,65544,0,0);
		if(p_Done()){
			return 0;
		}
		// Rates are in degrees per time unit. A duration of 2 gives 180, and an offset of 0.5 with
		// that duration gives 90 degrees.
		m_pulseTime=360.0f/t_pulseDuration;
		m_pulseOffset=t_pulseOffset/t_pulseDuration*360.0f;
		m_pulseScale=t_pulseScale;
		return 0;
	}
	public final float p_GetTimer2(float t_deltaTime){
		// The shared timer is fetched lazily on the first visible update and then kept for the
		// life of the action.
		if(m_syncTimer==null){
			m_syncTimer=c_IdleSyncTimer.m_GetTimer(m_pulseTime);
			if(m_syncTimer==null){
				m_syncTimer=new c_IdleSyncTimer().m_IdleSyncTimer_new(m_pulseTime);
			}
		}
		m_syncTimer.p_Update(t_deltaTime);
		return m_syncTimer.m_timer;
	}
	public final int p_OnUpdate2(float t_deltaTime){
		// While the node is hidden, this action neither advances the shared timer nor changes the
		// node's scale.
		if(!p_Node().p_Visible2()){
			return 0;
		}
		if(t_deltaTime>0.0f){
			// X uses the phase plus one offset, and Y uses a cosine with the offset added twice.
			// With a pulse scale of 0.1 at phase 90, scaleX is 1.1 and scaleY is about 1.0 when
			// the offset is zero.
			m_timer=p_GetTimer2(t_deltaTime)+m_pulseOffset;
			float t_scaleX=(float)Math.sin((double)(m_timer*bb_std_lang.D2R))*m_pulseScale+1.0f;
			float t_scaleY=(float)Math.cos((double)((m_timer+m_pulseOffset)*bb_std_lang.D2R))*m_pulseScale+1.0f;
			p_Node().p_SetScale(t_scaleX,t_scaleY);
		}
		return 0;
	}
	public final int p_OnStart(){
		return 0;
	}
	public final int p_CleanUp(){
		// A finished action skips cleanup, so the scale is reset only once.
		if(p_Done()){
			return 0;
		}
		super.p_CleanUp();
		p_Node().p_ScaleX2(1.0f);
		p_Node().p_ScaleY2(1.0f);
		return 0;
	}
	public final int p_OnDestroy(){
		m_timer=0.0f;
		m_pulseTime=0.0f;
		m_pulseScale=0.0f;
		m_pulseOffset=0.0f;
		m_syncTimer=null;
		return 0;
	}
}
