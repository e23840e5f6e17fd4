package com.solvelix.wordchums;

/**
 * State machine: sets or returns the current state, updates with a delta.
 */
interface c_IStateMachine{
	public void p_SetState(c_IState t_pState);
	public c_IState p_GetState();
	public void p_Update(float t_dt);
}
