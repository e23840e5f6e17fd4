/*
 * Save and remote-dirty hooks that EnAppModule forwards to through its static appData.
 */
package com.solvelix.wordchums;

abstract class c_EnAppData extends Object{
	public abstract int p_SetRemoteDirty(boolean t_queueSave,boolean t_callListener);
	public abstract int p_SetAppDataSave(boolean t_fullSave,boolean t_callSuccessListeners);
}
