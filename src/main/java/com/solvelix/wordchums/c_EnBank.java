/*
 * The bank constructors store nothing; the listener variant calls that listener's completion
 * callback immediately, before returning.
 */
package com.solvelix.wordchums;

class c_EnBank extends Object{
	public final c_EnBank m_EnBank_new(String t_bankName){
		return this;
	}
	public final c_EnBank m_EnBank_new2(String t_bankName,c_IOnEnLoadBankComplete t_listener){
		if((t_listener)!=null){
			t_listener.p_OnEnLoadBankComplete(this,t_bankName);
		}
		return this;
	}
	public final c_EnBank m_EnBank_new3(){
		return this;
	}
}
