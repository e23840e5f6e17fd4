/*
 * Queries the auth states poll on each update to decide when to act.
 */
package com.solvelix.wordchums;

interface c_PTAuthBaseStateDataSource {
	boolean p_HasUserId();
	boolean p_IsOnline();
	boolean p_ShouldLogin();
	boolean p_IsLoggingIn();
}
