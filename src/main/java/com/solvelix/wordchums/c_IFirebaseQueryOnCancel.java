package com.solvelix.wordchums;

/**
 * Cancellation callback with the query, error code, description and affected listener.
 */
interface c_IFirebaseQueryOnCancel{
	public int p_FirebaseQueryOnCancel(c_FirebaseQuery t_sender,int t_error,String t_errorDesc,c_FirebaseListener t_listener);
}
