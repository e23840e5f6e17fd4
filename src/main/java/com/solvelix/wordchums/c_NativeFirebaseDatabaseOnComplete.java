/*
 * Completion status whose two queries both return true unconditionally.
 */
package com.solvelix.wordchums;

class c_NativeFirebaseDatabaseOnComplete
{
	public final boolean p_IsDone(){
		return true;
	}
	public final boolean p_IsError(){
		return true;
	}
}
