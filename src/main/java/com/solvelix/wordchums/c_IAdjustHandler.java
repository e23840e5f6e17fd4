/*
 * Single callback for attribution changes; takes no arguments, returns int.
 */
package com.solvelix.wordchums;

interface c_IAdjustHandler{
	public int p_OnAdjustAttributionChanged();
}
