package com.solvelix.wordchums;

/**
 * Async event source whose update hook is empty. Init takes the token and notification callbacks
 * and returns 0.
 */
class c_FirebaseMessaging implements c_IAsyncEventSource{
	public void p_UpdateAsyncEvents(){
	}
	public static int m_Init(c_IFirebaseMessagingOnTokenRegistration tokenReg,c_IFirebaseMessagingOnNotification notification){
		return 0;
	}
	c_FirebaseMessaging(){
	}
}
