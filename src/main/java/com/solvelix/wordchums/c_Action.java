package com.solvelix.wordchums;

/**
 * Base of the pooled actions: holds the start delay that p_Delayed sets.
 */
class c_Action extends c_ObjectPool{
	float m_delay=0.0f;
	public c_Action(){
	}
	public final c_Action m_Action_new(int t_poolId){
		super.m_ObjectPool_new(t_poolId);
		return this;
	}
	/**
	 * The start waits this many seconds. Returns the action, so it can follow a create call.
	 */
	public c_Action p_Delayed(float t_delay){
		this.m_delay=t_delay;
		return this;
	}
}
