package com.solvelix.wordchums;

/**
 * Both queries return true on every call.
 */
class NativeFirebaseDatabaseOnComplete
{
	public final boolean isDone(){
		return true;
	}
	public final boolean isError(){
		return true;
	}
}
