/*
 * Database handle. p_Child returns a fresh handle whatever the path, p_Query wraps this handle in
 * a new query, and both initializers return the instance unchanged.
 */
package com.solvelix.wordchums;

class c_FirebaseDatabase{
	public final c_FirebaseDatabase m_FirebaseDatabase_new(){
		return this;
	}
	public final c_FirebaseQuery p_Query(){
		return new c_FirebaseQuery().m_FirebaseQuery_new(this);
	}
	public final int p_FromDatabase(){
		return 0;
	}
	public final c_FirebaseDatabase p_Child(String path){
		return new c_FirebaseDatabase().m_FirebaseDatabase_new();
	}
	public final c_FirebaseDatabase m_FirebaseDatabase_new2(c_FirebaseSnapshot snapshot){
		return this;
	}
}
