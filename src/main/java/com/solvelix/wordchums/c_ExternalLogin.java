/*
 * Contract for a pollable login source that reports its id and main key type.
 */
package com.solvelix.wordchums;

interface c_ExternalLogin{
	int p_requestStatus();
	int p_mainKeyType();
	String p_getID();
}
