/*
 * Holds one current c_IState and forwards per-frame updates to it. Switching states always calls
 * exit on the old state before enter on the new one.
 */
package com.solvelix.wordchums;

class c_StateMachine implements c_IStateMachine
{
	c_IState m_state=null;
	public final c_IState p_GetState(){
		return m_state;
	}
	/**
	 * A null state is allowed and makes p_Update do nothing. Passing the current state again exits
	 * it and then re-enters it.
	 */
	public final void p_SetState(c_IState t_state){
		if(m_state!=null){
			m_state.p_ExitState();
		}
		m_state=t_state;
		if(m_state!=null){
			m_state.p_EnterState();
		}
	}
	public final void p_Update(float t_elapsed){
		if(m_state!=null){
			m_state.p_UpdateState(t_elapsed);
		}
	}
	public final c_StateMachine m_StateMachine_new(){
		return this;
	}
}
