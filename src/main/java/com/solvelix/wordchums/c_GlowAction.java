/*
 * Animates a node's alpha, or its opacity when flag 262144 is set, as a sine wave around a
 * midpoint. Instances come from object pool 126 when one is available. A create method calls
 * p_OnNewAction to turn the period and offset into degrees. p_OnStart reads the node's current
 * value to fix the wave's centre and amplitude, and p_OnUpdate2 then drives the wave from a timer.
 * p_CleanUp writes back the value read at start, and p_OnDestroy zeroes the fields so the instance
 * can be reused.
 */
package com.solvelix.wordchums;

class c_GlowAction extends c_NodeAction{
	/**
	 * Holds the wave speed in degrees per second (360 divided by the period), not a duration.
	 */
	float m_glowTime=0.0f;
	float m_glowOffset=0.0f;
	/**
	 * The target value passed in; after p_OnStart it is the centre of the wave.
	 */
	float m_glowAlpha=0.0f;
	float m_timer=0.0f;
	/**
	 * Half the gap between the start value and the target; this is the wave's amplitude.
	 */
	float m_glowAlphaDelta=.0f;
	c_IdleSyncTimer m_syncTimer=null;
	c_GlowAction(){
	}
	public static c_GlowAction m_CreateGlowAction(c_NodeAction t_node,float t_alpha,float t_lengthSeconds,float t_offset,int t_flags){
		// A null node yields no action.
		if(t_node==null){
			return null;
		}
		c_GlowAction t_act=bb_std_lang.as(c_GlowAction.class,c_GlowAction.m_GetFromPool());
		t_act.p_OnNewAction(t_node,t_alpha,t_lengthSeconds,t_offset,t_flags);
		return t_act;
	}
	public static c_GlowAction m_CreateGlowAction2(c_BaseNode t_node,float t_alpha,float t_lengthSeconds,float t_offset,int t_flags){
		// Also rejects destroyed nodes, and attaches the action to the node's action list.
		if(t_node==null || t_node.p_Destroyed()){
			return null;
		}
		c_GlowAction t_act=bb_std_lang.as(c_GlowAction.class,c_GlowAction.m_GetFromPool());
		t_act.p_OnNewAction(t_node.p_Actions(),t_alpha,t_lengthSeconds,t_offset,t_flags);
		return t_act;
	}
	public static Object m_GetFromPool(){
		c_Stack15 t_stack=c_ObjectPool.m_GetPool(126);
		// Reuses a pooled instance if there is one; otherwise builds a new one tagged with pool
		// 126.
		if(t_stack.p_Length()>0){
			return t_stack.p_Pop();
		}
		c_GlowAction t_a=(new c_GlowAction().m_GlowAction_new(126));
		return t_a;
	}
	public final c_GlowAction m_GlowAction_new(int t_pool){
		super.m_NodeAction_new(t_pool);
		return this;
	}
	public final int p_CleanUp(){
		// An action that is already done is left alone.
		if(p_Done()){
			return 0;
		}
		super.p_CleanUp();
		if(p_HasFlagSet(262144)){
			// Centre plus amplitude equals the value read in p_OnStart, so cleanup restores the
			// node's starting value.
			p_Node().p_Opacity(m_glowAlpha+m_glowAlphaDelta);
		}else{
			p_Node().p_Alpha2(m_glowAlpha+m_glowAlphaDelta);
		}
		return 0;
	}
	/**
	 * Lazily gets a timer from c_IdleSyncTimer.m_GetTimer for this speed and builds its own if
	 * none is returned. It then advances that timer by dt and returns its value in degrees.
	 */
	public final float p_GetTimer2(float t_dt){
		if(m_syncTimer==null){
			m_syncTimer=c_IdleSyncTimer.m_GetTimer(m_glowTime);
			if(m_syncTimer==null){
				m_syncTimer=(new c_IdleSyncTimer().m_IdleSyncTimer_new(m_glowTime));
			}
		}
		m_syncTimer.p_Update(t_dt);
		return m_syncTimer.m_timer;
	}
	public final int p_OnDestroy(){
		// Every field is zeroed and the timer dropped, so a reused instance starts clean.
		m_timer=0.0f;
		m_glowTime=0.0f;
		m_glowAlpha=0.0f;
		m_glowAlphaDelta=0.0f;
		m_glowOffset=0.0f;
		m_syncTimer=null;
		return 0;
	}
	public final int p_OnNewAction(c_NodeAction t_node,float t_alpha,float t_lengthSeconds,float t_offset,int t_flags){
		p_Init9(t_node,16,t_flags,0);
		// If initialisation left the action done, the glow fields are not set.
		if(p_Done()){
			return 0;
		}
		// Example: a period of 2 s with an offset of 0.5 s gives 180 degrees per second and a 90
		// degree phase offset.
		float t_glowSpeed=360.0f/t_lengthSeconds;
		m_glowTime=t_glowSpeed;
		m_glowOffset=((t_offset/t_lengthSeconds)*360.0f);
		m_glowAlpha=t_alpha;
		return 0;
	}
	public final int p_OnStart(){
		float t_from=0.0f;
		if(p_HasFlagSet(262144)){
			t_from=p_Node().p_Opacity2();
		}else{
			t_from=p_Node().p_Alpha();
		}
		// Example: a target of 0.2 and a current value of 1.0 give a delta of 0.4 and a centre of
		// 0.6, so the wave swings between 0.2 and 1.0.
		m_glowAlphaDelta=(t_from-m_glowAlpha);
		m_glowAlphaDelta*=0.5f;
		m_glowAlpha+=m_glowAlphaDelta;
		return 0;
	}
	public final int p_OnUpdate2(float t_dt){
		// Hidden nodes, and a dt of zero or less, skip the update and leave the value unchanged.
		if(!p_Node().p_Visible2()){
			return 0;
		}
		if(t_dt>0.0f){
			// The timer in degrees plus the phase offset, converted to radians with D2R before the
			// sine.
			m_timer=p_GetTimer2(t_dt)+m_glowOffset;
			if(p_HasFlagSet(262144)){
				p_Node().p_Opacity(m_glowAlpha+((float)Math.sin(m_timer*(bb_std_lang.D2R))*m_glowAlphaDelta));
			}else{
				p_Node().p_Alpha2(m_glowAlpha+((float)Math.sin(m_timer*(bb_std_lang.D2R))*m_glowAlphaDelta));
			}
		}
		return 0;
	}
}
