/*
 * Wraps a database reference for queries. p_Once returns null. p_On forwards to p_Once only while
 * c_Firebase.m_staticDataMode is set, and returns null either way.
 */
package com.solvelix.wordchums;

class c_FirebaseQuery
{
	c_FirebaseDatabase m_ref;
	public final c_FirebaseQuery m_FirebaseQuery_new(c_FirebaseDatabase t_ref){
		m_ref=t_ref;
		return this;
	}
	public final c_FirebaseQuery m_FirebaseQuery_new2(){
		return this;
	}
	public final c_FirebaseListener p_On(String t_eventType,c_IFirebaseQueryOnData t_onData,c_IFirebaseQueryOnCancel t_onCancel,int t_tag){
		// In static data mode, a continuous listen is served as a one-time read.
		if(c_Firebase.m_staticDataMode){
			p_Once(t_eventType,t_onData,t_onCancel,t_tag);
		}
		return null;
	}
	public final c_FirebaseListener p_Once(String t_eventType,c_IFirebaseQueryOnData t_onData,c_IFirebaseQueryOnCancel t_onCancel,int t_tag){
		return null;
	}
	c_FirebaseQuery(){
		m_ref=null;
	}
}
