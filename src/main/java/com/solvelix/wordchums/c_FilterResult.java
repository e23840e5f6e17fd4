/*
 * Contract for a filter outcome: allowed or not, a status code, and a message.
 */
package com.solvelix.wordchums;

interface c_FilterResult{
	boolean p_IsAllowed();
	int p_GetStatus();
	String p_GetMessage2();
}
