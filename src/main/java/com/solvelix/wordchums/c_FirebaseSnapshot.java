package com.solvelix.wordchums;

/**
 * Snapshot accessors that return null for array and object values and 0 for an int.
 */
class c_FirebaseSnapshot
{
	public final c_EnJsonArray p_ValArray(){
		return null;
	}
	public final c_EnJsonObject p_ValObject(){
		return null;
	}
	public final int p_ValInt(){
		return 0;
	}
}
