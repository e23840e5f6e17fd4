/*
 * Animates a node's opacity, or its alpha when flag 262144 is set, from its current value to a
 * target over a time span. Instances are reused through object pool 105, and p_OnNewAction2 stamps
 * each one with a rising order number. On start, a fade stops every older unfinished fade under
 * the node, can reveal a hidden node at zero, and then either applies the target at once or
 * records the span. Each update interpolates toward the target; at the end it sets the target, may
 * hide the node, fires event 202 and finishes.
 */
package com.solvelix.wordchums;

class c_FadeAction extends c_NodeAction{
	float m_time=.0f;
	float m_fade=.0f;
	float m_timeRemaining=.0f;
	/**
	 * The start value minus the target, so the shown value is m_fade + m_vFade * t; t runs from 1
	 * down to 0.
	 */
	float m_vFade=.0f;
	/** The order the fades were asked for in. */
	static int m_asked;
	/**
	 * Copied from m_asked at creation; p_StopOlderFades compares these numbers to decide which
	 * fade is older.
	 */
	int m_order=0;
	public static c_FadeAction m_CreateFadeAction(c_NodeAction a,float fade,float time,int flags){
		if(a==null){
			return null;
		}
		c_FadeAction fd=bb_std_lang.as(c_FadeAction.class,c_FadeAction.m_GetFromPool());
		fd.p_OnNewAction2(a,fade,time,flags);
		return fd;
	}
	public static c_FadeAction m_CreateFadeAction2(c_BaseNode node,float fade,float time,int flags){
		if(node==null || node.p_Destroyed()){
			return null;
		}
		c_FadeAction fd=bb_std_lang.as(c_FadeAction.class,c_FadeAction.m_GetFromPool());
		fd.p_OnNewAction2(node.p_Actions(),fade,time,flags);
		return fd;
	}
	public static Object m_GetFromPool(){
		// Pops a recycled instance when pool 105 has one; otherwise builds a new one tagged with
		// the same id 105.
		c_Stack15 pool=c_ObjectPool.m_GetPool(105);
		if(pool.p_Length()>0){
			return (Object)pool.p_Pop();
		}
		return (Object)(new c_FadeAction().m_FadeAction_new(105));
	}
	public final c_FadeAction m_FadeAction_new(int pid){
		super.m_NodeAction_new(pid);
		return this;
	}
	public final int p_CleanUp(){
		// An action that has already finished is not snapped again.
		if(p_Done()){
			return 0;
		}
		super.p_CleanUp();
		// With flag 1, clean-up jumps straight to the target and applies the same hide rule as a
		// normal finish.
		if(p_HasFlagSet(1)){
			if(p_HasFlagSet(262144)){
				p_Node().p_Alpha2(m_fade);
			}else{
				p_Node().p_Opacity(m_fade);
			}
			if(p_HasFlagSet(131072) && !p_HasFlagSet(1048576)){
				p_Node().p_Visible(false);
			}
		}
		return 0;
	}
	public final boolean p_Done(){
		return super.p_Done();
	}
	public final int p_Done2(boolean destroy){
		super.p_Done2(destroy);
		// With flag 524288, command 3 is queued for the node after the action finishes.
		if(p_HasFlagSet(524288)){
			c_BaseNode.m_AddCommand(3,p_Node(),null);
		}
		return 0;
	}
	public final int p_OnDestroy(){
		this.m_time=.0f;
		this.m_timeRemaining=.0f;
		this.m_fade=.0f;
		this.m_vFade=.0f;
		return 0;
	}
	public final int p_OnNewAction2(c_NodeAction a,float fade,float time,int flags){
		p_Init9(a,16,flags,0);
		if(p_Done()){
			return 0;
		}
		this.m_time=time;
		this.m_fade=fade;
		// The pre-increment gives the first fade order 1, so it ranks above any instance still at
		// the default 0.
		this.m_order=++m_asked;
		return 0;
	}
	/**
	 * Stops the fades under t_list asked for before this one, running or still waiting: the last
	 * one asked for wins, while one asked for after it with a later start (a banner's fade-out
	 * after its fade-in) waits its turn.
	 */
	public final int p_StopOlderFades(c_NodeAction t_list){
		for(int i=0;t_list.m_actions!=null && i<t_list.m_actions.p_Length();i=i+1){
			c_NodeAction t_a=t_list.m_actions.p_Get2(i);
			c_FadeAction t_f=bb_std_lang.as(c_FadeAction.class,t_a);
			// A matched fade is stopped without visiting its children; every other action,
			// including a newer or finished fade, is searched recursively.
			if(t_f!=null && t_f!=this && t_f.m_order<this.m_order && !t_f.m_done){
				t_f.p_CleanUp();
				t_f.m_done=true;
			}else{
				p_StopOlderFades(t_a);
			}
		}
		return 0;
	}
	public final int p_OnStart(){
		// Runs before anything else, so the node's value is already free of older fades when the
		// start value is read.
		p_StopOlderFades(p_Node().p_Actions());
		if(p_HasFlagSet(65536) && !p_Node().p_Visible2()){
			p_Node().p_Visible(true);
			if(p_HasFlagSet(262144)){
				p_Node().p_Alpha2(.0f);
			}else{
				p_Node().p_Opacity(.0f);
			}
		}
		// A zero or negative time applies the target at once and finishes without firing event
		// 202.
		if(this.m_time<=.0){
			if(p_HasFlagSet(262144)){
				p_Node().p_Alpha2(this.m_fade);
			}else{
				p_Node().p_Opacity(this.m_fade);
			}
			if(p_HasFlagSet(131072) && !p_HasFlagSet(1048576)){
				p_Node().p_Visible(false);
			}
			p_Done2(true);
		}else{
			if(p_HasFlagSet(262144)){
				// For example, alpha 1.0 fading to target 0.25 gives m_vFade 0.75.
				this.m_vFade=p_Node().p_Alpha()-this.m_fade;
			}else{
				this.m_vFade=p_Node().p_Opacity2()-this.m_fade;
			}
			this.m_timeRemaining=this.m_time;
		}
		return 0;
	}
	public final int p_OnUpdate2(float deltaTime){
		this.m_timeRemaining-=deltaTime;
		if(this.m_timeRemaining<=.0){
			if(p_HasFlagSet(262144)){
				p_Node().p_Alpha2(this.m_fade);
			}else{
				p_Node().p_Opacity(this.m_fade);
			}
			if(p_HasFlagSet(131072) && !p_HasFlagSet(1048576)){
				p_Node().p_Visible(false);
			}
			// The event id combines 202 with the node's unique id, so listeners can wait on one
			// particular node.
			c_EventManager.m_CallEvent(bb_uiid.g_UIId(202,p_Node().p_UniqueId()),null,null,null);
			p_Done2(true);
		}else{
			// The ratio falls from 1 toward 0. With time 0.5 and 0.25 left, 0.5 goes to
			// p_CalcProgress; a result of 0.5 with start 1.0 and target 0.0 shows 0.5.
			float t=p_CalcProgress(this.m_timeRemaining/this.m_time);
			if(p_HasFlagSet(262144)){
				p_Node().p_Alpha2(this.m_fade+this.m_vFade*t);
			}else{
				p_Node().p_Opacity(this.m_fade+this.m_vFade*t);
			}
		}
		return 0;
	}
}
