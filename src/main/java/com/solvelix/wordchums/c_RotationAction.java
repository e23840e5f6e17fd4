/*
 * Pooled node action that turns a node to a target rotation over a given time. A create call takes
 * an action from pool 107 and initialises it. p_OnStart then fixes the start delta, and
 * p_OnUpdate2 sets the rotation each frame to the target plus progress times that delta, where
 * progress comes from p_CalcProgress on the remaining-time fraction.
 */
package com.solvelix.wordchums;

class c_RotationAction extends c_NodeAction{
	float m_rotation;
	float m_time;
	float m_timeRemaining;
	float m_vRotation;
	c_RotationAction(){
		m_rotation=.0f;
		m_time=.0f;
		m_timeRemaining=.0f;
		m_vRotation=.0f;
	}
	public static c_RotationAction m_CreateRotationAction(c_NodeAction t_starter,float t_rotation,float t_time,int t_flags){
		if(t_starter==null){
			return null;
		}
		c_RotationAction t_p=bb_std_lang.as(c_RotationAction.class, c_RotationAction.m_GetFromPool());
		t_p.p_OnNewAction2(t_starter,t_rotation,t_time,t_flags);
		return t_p;
	}
	public static c_RotationAction m_CreateRotationAction2(c_BaseNode t_node,float t_rotation,float t_time,int t_flags){
		if(t_node==null || t_node.p_Destroyed()){
			return null;
		}
		c_RotationAction t_p=bb_std_lang.as(c_RotationAction.class, c_RotationAction.m_GetFromPool());
		t_p.p_OnNewAction2(t_node.p_Actions(),t_rotation,t_time,t_flags);
		return t_p;
	}
	public static Object m_GetFromPool(){
		c_Stack15 t_pool=c_ObjectPool.m_GetPool(107);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}
		return (new c_RotationAction().m_RotationAction_new(107));
	}
	public final c_RotationAction m_RotationAction_new(int t_pid){
		super.m_NodeAction_new(t_pid);
		return this;
	}
	@Override public final int p_CleanUp(){
		if(p_Done()){
			return 0;
		}
		super.p_CleanUp();
		if(p_HasFlagSet(1)){
			p_Node().p_Rotation(m_rotation);
		}
		return 0;
	}
	@Override public final int p_OnDestroy(){
		m_time=0.0f;
		m_timeRemaining=0.0f;
		m_rotation=0.0f;
		m_vRotation=0.0f;
		return 0;
	}
	public final int p_OnNewAction2(c_NodeAction t_starter,float t_rotation,float t_time,int t_flags){
		p_Init9(t_starter,64,t_flags,0);
		if(p_Done()){
			return 0;
		}
		m_rotation=t_rotation;
		m_time=t_time;
		return 0;
	}
	@Override public final int p_OnStart(){
		// Unless flag 131072 is set, the given angle is relative and is added to the current
		// rotation; e.g. current 30 with 45 targets 75.
		if(!p_HasFlagSet(131072)){
			m_rotation+=p_Node().p_Rotation2();
		}
		if(m_time<=0.0f){
			p_Node().p_Rotation(m_rotation);
			p_Done2(true);
		}else{
			// The delta is start minus target, so p_OnUpdate2 adds progress times this delta to
			// the target.
			m_vRotation=p_Node().p_Rotation2()-m_rotation;
			m_timeRemaining=m_time;
		}
		return 0;
	}
	@Override public final int p_OnUpdate2(float t_curTimeElapsed){
		m_timeRemaining-=t_curTimeElapsed;
		float t_progress;
		if(m_timeRemaining<=.0f){
			if(!p_HasFlagSet(65536)){
				p_Node().p_Rotation(m_rotation);
				c_EventManager.m_CallEvent(bb_uiid.g_UIId(201,p_Node().p_UniqueId()),null,null,null);
				p_Done2(true);
				return 0;
			}
			// With flag 65536 the action repeats instead of finishing: the target shifts by the
			// delta, and the leftover time carries into the next cycle. Flag 262144 also flips the
			// delta each cycle, so the motion alternates direction.
			if(p_HasFlagSet(262144)){
				m_vRotation=-m_vRotation;
			}
			m_rotation-=m_vRotation;
			m_timeRemaining+=m_time;
			t_progress=p_CalcProgress(m_timeRemaining/m_time);
		}else{
			t_progress=p_CalcProgress(m_timeRemaining/m_time);
		}
		p_Node().p_Rotation(m_rotation+t_progress*m_vRotation);
		return 0;
	}
}
