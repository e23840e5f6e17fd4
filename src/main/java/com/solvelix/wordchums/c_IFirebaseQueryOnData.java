package com.solvelix.wordchums;

/**
 * Data callback passing the query, an event code, a path and the listener.
 */
interface c_IFirebaseQueryOnData{
	public int p_FirebaseQueryOnData(c_FirebaseQuery t_sender,int t_event,String t_path,c_FirebaseListener t_listener);
}
