package com.solvelix.wordchums;

/**
 * Shakes a node around its position: m_count back-and-forth swings of (m_amountX, m_amountY) in
 * m_time seconds. Flag 131072 gives the amounts as fractions of the node size, flag 65536 repeats
 * the shake until the action is removed. The node returns to its position at the end.
 */
class c_ShakeAction extends c_NodeAction{
	int m_count=0;
	float m_amountX=0.0f;
	float m_amountY=0.0f;
	float m_time=0.0f;
	float m_elapsed=0.0f;
	float m_baseX=0.0f;
	float m_baseY=0.0f;
	public c_ShakeAction(){
	}
	public final c_ShakeAction m_ShakeAction_new(int t_pool){
		super.m_NodeAction_new(t_pool);
		return this;
	}
	public static c_ShakeAction m_CreateShakeAction2(c_BaseNode t_node,int t_count,float t_amountX,float t_amountY,float t_time,int t_flags){
		if(t_node==null || t_node.p_Destroyed()){
			return null;
		}
		c_ShakeAction t_action=bb_std_lang.as(c_ShakeAction.class,m_GetFromPool());
		t_action.p_OnNewAction14(t_node.p_Actions(),t_count,t_amountX,t_amountY,t_time,t_flags);
		return t_action;
	}
	/**
	 * Pool 110 holds shake actions.
	 */
	public static Object m_GetFromPool(){
		c_Stack15 t_pool=c_ObjectPool.m_GetPool(110);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}
		return (new c_ShakeAction()).m_ShakeAction_new(110);
	}
	public final int p_OnNewAction14(c_NodeAction t_attachTo,int t_count,float t_amountX,float t_amountY,float t_time,int t_flags){
		p_Init9(t_attachTo,512,t_flags,0);
		if(p_Done()){
			return 0;
		}
		m_count=t_count;
		m_amountX=t_amountX;
		m_amountY=t_amountY;
		m_time=t_time;
		return 0;
	}
	@Override
	public final int p_CleanUp(){
		if(p_Done()){
			return 0;
		}
		super.p_CleanUp();
		if(m_elapsed>0.0f){
			p_Node().p_SetPosition(m_baseX,m_baseY);
		}
		return 0;
	}
	@Override
	public final int p_OnStart(){
		m_baseX=p_Node().p_X();
		m_baseY=p_Node().p_Y();
		m_elapsed=0.0f;
		if(p_HasFlagSet(131072)){
			m_amountX*=p_Node().p_Width();
			m_amountY*=p_Node().p_Height();
		}
		if(m_time<=0.0f || m_count<=0){
			p_Done2(true);
		}
		return 0;
	}
	/**
	 * The swing is a sine over the count, fading out by the easing of the remaining time.
	 */
	@Override
	public final int p_OnUpdate2(float t_dt){
		m_elapsed+=t_dt;
		if(m_elapsed>=m_time){
			if(p_HasFlagSet(65536)){
				m_elapsed-=m_time;
			}else{
				p_Node().p_SetPosition(m_baseX,m_baseY);
				p_Done2(true);
				return 0;
			}
		}
		float t_ratio=m_elapsed/m_time;
		float t_swing=(float)Math.sin((double)(t_ratio*(float)(m_count)*360.0f*bb_std_lang.D2R))*p_CalcProgress(1.0f-t_ratio);
		p_Node().p_SetPosition(m_baseX+m_amountX*t_swing,m_baseY+m_amountY*t_swing);
		return 0;
	}
	@Override
	public final int p_OnDestroy(){
		m_elapsed=0.0f;
		m_count=0;
		m_amountX=0.0f;
		m_amountY=0.0f;
		m_time=0.0f;
		return 0;
	}
}
