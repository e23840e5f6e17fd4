// Stand-in for the Facebook SDK's com.facebook.internal.CallbackManagerImpl: callbacks by request
// code. The stand-in's login, share and game request screens never open; each "ends" with the user
// backing out, which is delivered on the main looper as a cancelled activity result to the manager
// that last registered for that request code, and so reaches the FacebookCallback's onCancel.
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {
	/** The SDK's request codes: 0xface plus the offset of each kind of screen. */
	public static final int LOGIN_REQUEST_CODE = 0xface;
	public static final int SHARE_REQUEST_CODE = 0xface + 1;
	public static final int GAME_REQUEST_CODE = 0xface + 4;

	private static final Map<Integer, CallbackManagerImpl> lastRegistered = new HashMap<Integer, CallbackManagerImpl>();
	private final Map<Integer, FacebookCallback<?>> callbacks = new HashMap<Integer, FacebookCallback<?>>();

	public void registerCallback(int requestCode, FacebookCallback<?> callback) {
		synchronized (lastRegistered) {
			callbacks.put(requestCode, callback);
			lastRegistered.put(requestCode, this);
		}
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		FacebookCallback<?> callback;
		synchronized (lastRegistered) {
			callback = callbacks.get(requestCode);
		}
		if (callback == null) return false;
		if (resultCode == Activity.RESULT_CANCELED) callback.onCancel();
		else callback.onError(new FacebookException("Unexpected activity result " + resultCode));
		return true;
	}

	/** The user leaves the screen opened for requestCode without finishing it. */
	public static void finishCanceled(final int requestCode) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				CallbackManagerImpl manager;
				synchronized (lastRegistered) {
					manager = lastRegistered.get(requestCode);
				}
				if (manager != null) manager.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
			}
		});
	}
}
