/*
 * Pooled node action that scales a node to target x and y scales over a given time. A create call
 * takes an action from pool 104 and initialises it. p_OnStart records start minus target, and
 * p_OnUpdate2 applies target plus progress times that delta until the time runs out.
 */
package com.solvelix.wordchums;

class c_ScaleAction extends c_NodeAction{
	float m_timeRemaining;
	float m_vx;
	float m_vy;
	float m_x;
	float m_y;
	float m_time;
	c_ScaleAction(){
		m_timeRemaining=.0f;
		m_vx=.0f;
		m_vy=.0f;
		m_x=.0f;
		m_y=.0f;
		m_time=.0f;
	}
	public static c_ScaleAction m_CreateScaleAction(c_NodeAction t_starter,float t_x,float t_y,float t_time,int t_flags){
		if(t_starter==null){
			return null;
		}
		c_ScaleAction t_p=bb_std_lang.as(c_ScaleAction.class, c_ScaleAction.m_GetFromPool());
		t_p.p_OnNewAction(t_starter,t_x,t_y,t_time,t_flags);
		return t_p;
	}
	public static c_ScaleAction m_CreateScaleAction2(c_BaseNode t_node,float t_x,float t_y,float t_time,int t_flags){
		if(t_node==null || t_node.p_Destroyed()){
			return null;
		}
		c_ScaleAction t_p=bb_std_lang.as(c_ScaleAction.class, c_ScaleAction.m_GetFromPool());
		t_p.p_OnNewAction(t_node.p_Actions(),t_x,t_y,t_time,t_flags);
		return t_p;
	}
	public static Object m_GetFromPool(){
		c_Stack15 t_pool=c_ObjectPool.m_GetPool(104);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}
		return (new c_ScaleAction().m_ScaleAction_new(104));
	}
	public final c_ScaleAction m_ScaleAction_new(int t_pid){
		super.m_NodeAction_new(t_pid);
		return this;
	}
	@Override public final int p_CleanUp(){
		if(p_Done()){
			return 0;
		}
		super.p_CleanUp();
		// When flag 1 is set, cleaning up an unfinished action snaps straight to the target scale.
		// Flag 65536 also hides the node, as it does on normal completion.
		if(p_HasFlagSet(1)){
			p_Node().p_SetScale(m_x,m_y);
			if(p_HasFlagSet(65536)){
				p_Node().p_Visible(false);
			}
		}
		return 0;
	}
	@Override public final boolean p_Done(){
		return super.p_Done();
	}
	@Override public final int p_Done2(boolean t_v){
		super.p_Done2(t_v);
		// With flag 131072, command 3 is queued for the node whenever the done state is set,
		// including immediate completion from p_OnStart.
		if(p_HasFlagSet(131072)){
			c_BaseNode.m_AddCommand(3,p_Node(),null);
		}
		return 0;
	}
	@Override public final int p_OnDestroy(){
		m_timeRemaining=0.0f;
		m_vx=0.0f;
		m_vy=0.0f;
		return 0;
	}
	public final int p_OnNewAction(c_NodeAction t_starter,float t_x,float t_y,float t_time,int t_flags){
		p_Init9(t_starter,8,t_flags,0);
		if(p_Done()){
			return 0;
		}
		m_time=t_time;
		m_x=t_x;
		m_y=t_y;
		return 0;
	}
	@Override public final int p_OnStart(){
		// A zero or negative time applies the target at once, so p_OnUpdate2 never divides by it.
		if(m_time<=0.0f){
			p_Node().p_SetScale(m_x,m_y);
			p_Done2(true);
		}else{
			m_vx=p_Node().p_ScaleX()-m_x;
			m_vy=p_Node().p_ScaleY()-m_y;
			m_timeRemaining=m_time;
		}
		return 0;
	}
	@Override public final int p_OnUpdate2(float t_curTimeElapsed){
		m_timeRemaining-=t_curTimeElapsed;
		if(m_timeRemaining<=.0f){
			p_Node().p_SetScale(m_x,m_y);
			if(p_HasFlagSet(65536)){
				p_Node().p_Visible(false);
			}
			// Completion fires event 205, keyed to the node's unique id, before the action is
			// marked done.
			c_EventManager.m_CallEvent(bb_uiid.g_UIId(205,p_Node().p_UniqueId()),null,null,null);
			p_Done2(true);
		}else{
			float t_progress=p_CalcProgress(m_timeRemaining/m_time);
			p_Node().p_SetScale(m_x+t_progress*m_vx,m_y+t_progress*m_vy);
		}
		return 0;
	}
}
