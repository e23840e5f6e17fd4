// Stand-in for AndroidX WorkManager's androidx.work.ListenableWorker: the base of a worker that
// answers a ListenableFuture of its Result.
package androidx.work;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class ListenableWorker {
	public ListenableWorker(Context appContext, WorkerParameters workerParams) {
	}

	/** Called on the main thread; the work ends when the future completes. */
	public abstract ListenableFuture<Result> startWork();

	public void onStopped() {
	}

	public abstract static class Result {
		Result() {
		}

		public static Result success() {
			return new Success();
		}

		static final class Success extends Result {
		}
	}
}
