/*
 * Callback that c_ModeSelectScene calls with the chosen game mode, or with -1 when the dialog is
 * backed out or closed.
 */
package com.solvelix.wordchums;

interface c_ModeSelectHandler{
	public int p_modeSelectAction(c_ModeSelectScene t_sender,int t_gameMode);
}
