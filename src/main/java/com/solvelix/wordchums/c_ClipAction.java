/*
 * A pooled node action that animates a node's percent clip rectangle from its current value to a
 * target over m_time. OnStart records the current-minus-target deltas, and each update applies
 * target plus delta times progress until the time runs out, then snaps to the target and marks the
 * action done.
 */
package com.solvelix.wordchums;

class c_ClipAction extends c_NodeAction{
	float m_time=.0f;
	float m_x=.0f;
	float m_y=.0f;
	float m_w=.0f;
	float m_h=.0f;
	float m_timeRemaining=.0f;
	float m_xd=.0f;
	float m_yd=.0f;
	float m_wd=.0f;
	float m_hd=.0f;
	public final c_ClipAction m_ClipAction_new(int t_type){
		super.m_NodeAction_new(t_type);
		return this;
	}
	public final int p_OnNewAction10(c_NodeAction t_prev,float t_x,float t_y,float t_w,float t_h,float t_time,int t_poly){
		// If the base setup already marks the action done, the target values are never stored.
		super.p_Init9(t_prev,256,t_poly,0);
		if(p_Done()){
			return 0;
		}
		m_time=t_time;
		m_x=t_x;
		m_y=t_y;
		m_w=t_w;
		m_h=t_h;
		return 0;
	}
	public final int p_OnStart(){
		// A time of zero or less applies the target clip at once and finishes, which also avoids a
		// division by zero in OnUpdate2.
		if(m_time<=.0f){
			p_Node().p_SetPercentClip(m_x,m_y,m_w,m_h);
			p_Done2(true);
		}else{
			// Deltas are taken when the action starts, not when it is created, so they reflect the
			// clip left by earlier queued actions.
			m_xd=p_Node().p_ClipX()-m_x;
			m_yd=p_Node().p_ClipY()-m_y;
			m_wd=p_Node().p_ClipWidth()-m_w;
			m_hd=p_Node().p_ClipHeight()-m_h;
			m_timeRemaining=m_time;
		}
		return 0;
	}
	public static c_ClipAction m_CreateClipAction(c_NodeAction t_lastAct,float t_x,float t_y,float t_w,float t_h,float t_time,int t_poly){
		if(t_lastAct==null){
			return null;
		}
		c_ClipAction t_act=bb_std_lang.as(c_ClipAction.class,bb_std_lang.as(c_ClipAction.class,m_GetFromPool()));
		t_act.p_OnNewAction10(t_lastAct,t_x,t_y,t_w,t_h,t_time,t_poly);
		return t_act;
	}
	public static c_ClipAction m_CreateClipAction2(c_BaseNode t_node,float t_x,float t_y,float t_w,float t_h,float t_time,int t_poly){
		if(t_node==null || t_node.p_Destroyed()){
			return null;
		}
		c_ClipAction t_act=bb_std_lang.as(c_ClipAction.class,bb_std_lang.as(c_ClipAction.class,m_GetFromPool()));
		t_act.p_OnNewAction10(t_node.p_Actions(),t_x,t_y,t_w,t_h,t_time,t_poly);
		return t_act;
	}
	public static Object m_GetFromPool(){
		c_Stack15 t_actions=c_ObjectPool.m_GetPool(125);
		if(t_actions.p_Length()>0){
			return t_actions.p_Pop();
		}
		return new c_ClipAction().m_ClipAction_new(125);
	}
	public final int p_OnDestroy(){
		m_timeRemaining=.0f;
		m_xd=.0f;
		m_yd=.0f;
		m_wd=.0f;
		m_hd=.0f;
		return 0;
	}
	public final int p_OnUpdate2(float t_delta){
		m_timeRemaining=m_timeRemaining-t_delta;
		if(m_timeRemaining<=.0f){
			p_Node().p_SetPercentClip(m_x,m_y,m_w,m_h);
			p_Done2(true);
		}else{
			// The ratio falls from 1 toward 0 as time passes. For example, with a current x of
			// 0.2, a target of 0.6 and a time of 1, xd is -0.4; after 0.25 seconds the ratio is
			// 0.75, and before easing x would be 0.6 - 0.3 = 0.3.
			float t_progress=p_CalcProgress(m_timeRemaining/m_time);
			p_Node().p_SetPercentClip(m_x+m_xd*t_progress,m_y+m_yd*t_progress,m_w+m_wd*t_progress,m_h+m_hd*t_progress);
		}
		return 0;
	}
	public final int p_CleanUp(){
		if(p_Done()){
			return 0;
		}
		super.p_CleanUp();
		// When cleaned up early, an action with flag 1 set jumps straight to its target clip
		// instead of stopping midway.
		if(p_HasFlagSet(1)){
			p_Node().p_SetPercentClip(m_x,m_y,m_w,m_h);
		}
		return 0;
	}
}
