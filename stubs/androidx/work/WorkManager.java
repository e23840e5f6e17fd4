// Stand-in for AndroidX WorkManager's androidx.work.WorkManager: runs each enqueued one-time request
// at once on the main looper (no constraints, no persistence across process death). Unique work
// with policy KEEP is dropped while work of that name is pending or running.
package androidx.work;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.Set;

public class WorkManager {
	private static final String TAG = "WorkManager";
	private static WorkManager instance;
	private final Context appContext;
	private final Set<String> activeUniqueNames = new HashSet<String>();

	private WorkManager(Context appContext) {
		this.appContext = appContext;
	}

	public static synchronized WorkManager getInstance(Context context) {
		if (instance == null) instance = new WorkManager(context.getApplicationContext());
		return instance;
	}

	public void enqueueUniqueWork(final String uniqueWorkName, ExistingWorkPolicy policy, final OneTimeWorkRequest request) {
		synchronized (activeUniqueNames) {
			if (policy == ExistingWorkPolicy.KEEP && activeUniqueNames.contains(uniqueWorkName)) return;
			activeUniqueNames.add(uniqueWorkName);
		}
		// Unlike WorkManager, which persists the request and runs it on its own executor under its
		// constraints, this stub runs it on the next main-looper turn.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				runWork(uniqueWorkName, request);
			}
		});
	}

	private void runWork(final String uniqueWorkName, OneTimeWorkRequest request) {
		try {
			ListenableWorker worker = request.workerClass
					.getConstructor(Context.class, WorkerParameters.class)
					.newInstance(appContext, new WorkerParameters(request.id));
			ListenableFuture<ListenableWorker.Result> future = worker.startWork();
			future.addListener(new Runnable() {
				public void run() {
					finish(uniqueWorkName);
				}
			}, new java.util.concurrent.Executor() {
				public void execute(Runnable command) {
					new Handler(Looper.getMainLooper()).post(command);
				}
			});
		} catch (Exception e) {
			Log.e(TAG, "Could not run worker " + request.workerClass.getName(), e);
			finish(uniqueWorkName);
		}
	}

	private void finish(String uniqueWorkName) {
		synchronized (activeUniqueNames) {
			activeUniqueNames.remove(uniqueWorkName);
		}
	}
}
