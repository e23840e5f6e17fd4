package com.solvelix.wordchums;

class AppleSignInModule{
    public static int appleSignInSetUserId(String userId){
        // Always returns 0.
        AppleSignIn.setUserId( userId );
		return 0;
    }
}
