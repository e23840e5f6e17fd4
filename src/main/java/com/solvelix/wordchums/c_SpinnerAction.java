package com.solvelix.wordchums;

/**
 * Turns a busy indicator: one full turn every m_time seconds, m_count turns (-1 = until removed).
 * The node's rotation is restored when the action is cleaned up.
 */
class c_SpinnerAction extends c_NodeAction{
	float m_time=0.0f;
	int m_count=0;
	float m_angle=0.0f;
	float m_startRotation=0.0f;
	public c_SpinnerAction(){
	}
	public final c_SpinnerAction m_SpinnerAction_new(int t_pool){
		super.m_NodeAction_new(t_pool);
		return this;
	}
	public static c_SpinnerAction m_CreateSpinnerAction(c_BaseNode t_node,float t_time,int t_count){
		if(t_node==null || t_node.p_Destroyed()){
			return null;
		}
		c_SpinnerAction t_action=bb_std_lang.as(c_SpinnerAction.class,m_GetFromPool());
		t_action.p_OnNewAction13(t_node.p_Actions(),t_time,t_count);
		return t_action;
	}
	/**
	 * Pool 113 holds spinner actions.
	 */
	public static Object m_GetFromPool(){
		c_Stack15 t_pool=c_ObjectPool.m_GetPool(113);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}
		return (new c_SpinnerAction()).m_SpinnerAction_new(113);
	}
	/**
	 * A node has one spinner: a new one replaces the running one. A count of 0 finishes at once.
	 */
	public final int p_OnNewAction13(c_NodeAction t_attachTo,float t_time,int t_count){
		p_Init9(t_attachTo,64,0,1);
		if(p_Done()){
			return 0;
		}
		m_time=t_time;
		m_count=t_count;
		if(t_count==0){
			p_Done2(true);
		}
		return 0;
	}
	@Override
	public final int p_CleanUp(){
		if(p_Done()){
			return 0;
		}
		super.p_CleanUp();
		p_Node().p_Rotation(m_startRotation);
		return 0;
	}
	@Override
	public final int p_OnStart(){
		m_startRotation=p_Node().p_Rotation2();
		m_angle=0.0f;
		if(m_time<=0.0f){
			p_Done2(true);
		}
		return 0;
	}
	/**
	 * Each turn subtracts 360 degrees per m_time seconds (clockwise on screen).
	 */
	@Override
	public final int p_OnUpdate2(float t_dt){
		m_angle+=360.0f*t_dt/m_time;
		if(m_count>0 && m_angle>=360.0f*(float)(m_count)){
			p_Node().p_Rotation(m_startRotation);
			p_Done2(true);
			return 0;
		}
		p_Node().p_Rotation(m_startRotation-(m_angle%360.0f));
		return 0;
	}
	@Override
	public final int p_OnDestroy(){
		m_angle=0.0f;
		m_count=0;
		m_time=0.0f;
		m_startRotation=0.0f;
		return 0;
	}
}
