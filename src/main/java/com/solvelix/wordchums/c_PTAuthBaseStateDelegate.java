/*
 * Actions the auth states ask for, including p_SetState to switch states.
 */
package com.solvelix.wordchums;

interface c_PTAuthBaseStateDelegate {
	void p_UnlockAccount();
	void p_CreateInstallId();
	void p_CreateDeviceId();
	void p_RestoreUserId();
	void p_Login();
	void p_SetState(c_IState l_state);
}
