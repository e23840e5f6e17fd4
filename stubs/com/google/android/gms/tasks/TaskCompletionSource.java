// Stand-in for Google Play services' com.google.android.gms.tasks.TaskCompletionSource: lets the
// other stand-ins (Firebase) make a Task and complete it.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts like the library's source except that getResult on a failed task wraps the exception in a
 * plain RuntimeException, where Play services throws its subclass RuntimeExecutionException.
 */
public class TaskCompletionSource<TResult> {
	private final SourcedTask task = new SourcedTask();

	public Task<TResult> getTask() {
		return task;
	}

	public void setResult(TResult result) {
		task.complete(result, null);
	}

	public void setException(Exception e) {
		task.complete(null, e);
	}

	private final class SourcedTask extends Task<TResult> {
		private final Handler handler = new Handler(Looper.getMainLooper());
		private final List<OnCompleteListener<TResult>> listeners = new ArrayList<OnCompleteListener<TResult>>();
		private boolean complete;
		private TResult result;
		private Exception exception;

		synchronized void complete(TResult result, Exception exception) {
			if (complete) throw new IllegalStateException("Task is already complete");
			this.complete = true;
			this.result = result;
			this.exception = exception;
			for (OnCompleteListener<TResult> listener : listeners) dispatch(listener);
			listeners.clear();
		}

		private void dispatch(final OnCompleteListener<TResult> listener) {
			handler.post(new Runnable() {
				public void run() {
					listener.onComplete(SourcedTask.this);
				}
			});
		}

		public synchronized boolean isSuccessful() {
			return complete && exception == null;
		}

		public synchronized TResult getResult() {
			if (!complete) throw new IllegalStateException("Task is not yet complete");
			if (exception != null) throw new RuntimeException(exception);
			return result;
		}

		public synchronized Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
			if (complete) dispatch(listener);
			else listeners.add(listener);
			return this;
		}

		public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
			return addOnCompleteListener(listener);
		}
	}
}
