/*
 * Pooled node action that moves a node's size toward a target. A create call takes an instance
 * from the pool and stores the target, p_OnStart records the gap between the current and target
 * size, and each p_OnUpdate2 scales that gap by eased progress until time runs out.
 */
package com.solvelix.wordchums;

/**
 * Resizes a node to (m_width, m_height) over m_time seconds. Flag 1 snaps to the target size when
 * the action is cleaned up unfinished.
 */
class c_SizeAction extends c_NodeAction{
	float m_time=0.0f;
	float m_width=0.0f;
	float m_height=0.0f;
	float m_timeRemaining=0.0f;
	float m_vw=0.0f;
	float m_vh=0.0f;
	public c_SizeAction(){
	}
	public final c_SizeAction m_SizeAction_new(int t_pool){
		super.m_NodeAction_new(t_pool);
		return this;
	}
	public static c_SizeAction m_CreateSizeAction2(c_BaseNode t_node,float t_width,float t_height,float t_time,int t_flags){
		if(t_node==null || t_node.p_Destroyed()){
			return null;
		}
		c_SizeAction t_action=bb_std_lang.as(c_SizeAction.class,m_GetFromPool());
		t_action.p_OnNewAction12(t_node.p_Actions(),t_width,t_height,t_time,t_flags);
		return t_action;
	}
	/**
	 * Pool 112 holds size actions.
	 */
	public static Object m_GetFromPool(){
		c_Stack15 t_pool=c_ObjectPool.m_GetPool(112);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}
		return (new c_SizeAction()).m_SizeAction_new(112);
	}
	/**
	 * A new size action replaces the node's running one.
	 */
	public final int p_OnNewAction12(c_NodeAction t_attachTo,float t_width,float t_height,float t_time,int t_flags){
		p_Init9(t_attachTo,4,t_flags,1);
		// If p_Init9 has already marked the action done, the parameters are not stored.
		if(p_Done()){
			return 0;
		}
		m_time=t_time;
		m_width=t_width;
		m_height=t_height;
		return 0;
	}
	@Override
	public final int p_CleanUp(){
		if(p_Done()){
			return 0;
		}
		super.p_CleanUp();
		if(p_HasFlagSet(1)){
			p_Node().p_SetSize(m_width,m_height);
		}
		return 0;
	}
	@Override
	public final int p_OnStart(){
		// A zero or negative duration sets the size at once and finishes, so p_OnUpdate2 never
		// divides by m_time.
		if(m_time<=0.0f){
			p_Node().p_SetSize(m_width,m_height);
			p_Done2(true);
		}else{
			// The gap is start minus target, so size = target + gap × progress; resizing from
			// width 200 to 100 gives m_vw 100.
			m_vw=p_Node().p_Width()-m_width;
			m_vh=p_Node().p_Height()-m_height;
			m_timeRemaining=m_time;
		}
		return 0;
	}
	@Override
	public final int p_OnUpdate2(float t_dt){
		m_timeRemaining-=t_dt;
		if(m_timeRemaining<=0.0f){
			p_Node().p_SetSize(m_width,m_height);
			p_Done2(true);
		}else{
			// The ratio falls from 1 toward 0; with m_time 2 and 0.5 seconds left, 0.25 goes to
			// p_CalcProgress.
			float t_progress=p_CalcProgress(m_timeRemaining/m_time);
			p_Node().p_SetSize(m_width+m_vw*t_progress,m_height+m_vh*t_progress);
		}
		return 0;
	}
	@Override
	public final int p_OnDestroy(){
		m_timeRemaining=0.0f;
		m_vw=0.0f;
		m_vh=0.0f;
		return 0;
	}
}
