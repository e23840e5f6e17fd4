/*
 * Declares one callback, p_OnBack, that implementers answer with a boolean.
 */
package com.solvelix.wordchums;

interface c_OnBackHandler {
	boolean p_OnBack();
}
