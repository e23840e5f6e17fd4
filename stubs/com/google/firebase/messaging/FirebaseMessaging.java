// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging. There is
// no FCM service to register with, so the token request fails as it does on a device without it.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

public class FirebaseMessaging {
	private static FirebaseMessaging instance;

	private FirebaseMessaging() {
	}

	public static synchronized FirebaseMessaging getInstance() {
		if (instance == null) instance = new FirebaseMessaging();
		return instance;
	}

	public Task<String> getToken() {
		TaskCompletionSource<String> source = new TaskCompletionSource<String>();
		source.setException(new IOException("SERVICE_NOT_AVAILABLE"));
		return source.getTask();
	}
}
