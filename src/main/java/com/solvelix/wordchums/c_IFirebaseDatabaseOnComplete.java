package com.solvelix.wordchums;

/**
 * Completion callback given the database sender, a request id and error flag.
 */
interface c_IFirebaseDatabaseOnComplete{
	public int p_FirebaseDatabaseOnComplete(c_FirebaseDatabase t_sender,int t_id,boolean t_error);
}
