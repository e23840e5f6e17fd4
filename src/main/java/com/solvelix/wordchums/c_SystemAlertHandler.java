/*
 * Callback interface that receives an alert's chosen action together with the caller's context
 * value.
 */
package com.solvelix.wordchums;

interface c_SystemAlertHandler{
	public int p_SystemAlertAction(int action,int context);
}
