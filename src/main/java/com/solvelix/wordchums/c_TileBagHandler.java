/*
 * Callback interface with one int-returning method, p_TileBagDone, for implementers.
 */
package com.solvelix.wordchums;

interface c_TileBagHandler
{
	public int p_TileBagDone();
};
