/*
 * Passes a user ID to c_AppleSignIn.m_SetUserId and always returns zero.
 */
package com.solvelix.wordchums;

class AppleSignInModule{
    public static int appleSignInSetUserId(String userId){
        c_AppleSignIn.m_SetUserId( userId );
		return 0;
    }
}
