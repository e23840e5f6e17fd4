package com.solvelix.wordchums;

/**
 * State with enter and exit hooks, plus an update taking a time delta.
 */
interface c_IState{
	public void p_EnterState();
	public void p_ExitState();
	public void p_UpdateState(float t_dt);
}
