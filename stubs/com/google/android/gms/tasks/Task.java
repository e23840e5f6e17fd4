// Stand-in for Google Play services' com.google.android.gms.tasks.Task: the result of an
// asynchronous call. Completion listeners run on the main looper, as in the real library.
package com.google.android.gms.tasks;

import android.app.Activity;

public abstract class Task<TResult> {

	public abstract boolean isSuccessful();

	/** The result of a successful task; throws if the task has failed or is not complete. */
	public abstract TResult getResult();

	public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

	/** The real library also drops the listener when the activity stops; here it is kept. */
	public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);
}
