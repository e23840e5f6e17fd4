package com.solvelix.wordchums;

/**
 * Storage handle whose constructor helper returns itself and whose p_FromStorage returns 0.
 */
class c_FirebaseStorage{
	public final c_FirebaseStorage m_FirebaseStorage_new(){
		return this;
	}
	public final int p_FromStorage(){
		return 0;
	}
	c_FirebaseStorage(){
	}
}
