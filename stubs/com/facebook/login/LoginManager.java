// Stand-in for the Facebook SDK's com.facebook.login.LoginManager. The login screen never opens:
// each login ends as if the user backed out, through the CallbackManager to the callback's onCancel.
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {
	private static LoginManager instance;

	private LoginManager() {
	}

	public static synchronized LoginManager getInstance() {
		if (instance == null) instance = new LoginManager();
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE, callback);
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		CallbackManagerImpl.finishCanceled(CallbackManagerImpl.LOGIN_REQUEST_CODE);
	}

	/** Nobody is signed in, so there is nothing to clear. */
	public void logOut() {
	}
}
