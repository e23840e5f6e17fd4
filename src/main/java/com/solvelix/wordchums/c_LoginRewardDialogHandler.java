/*
 * Callback a finished reward dialog uses to report its id and value.
 */
package com.solvelix.wordchums;

// Reward-dialog callback interface.
interface c_LoginRewardDialogHandler
{
	public int p_OnLoginRewardDialogDone( int id, int value );
}
