// Stand-in for AndroidX WorkManager's androidx.work.OneTimeWorkRequest: a worker class to run once.
package androidx.work;

import java.util.UUID;

public final class OneTimeWorkRequest {
	final UUID id = UUID.randomUUID();
	final Class<? extends ListenableWorker> workerClass;

	OneTimeWorkRequest(Class<? extends ListenableWorker> workerClass) {
		this.workerClass = workerClass;
	}

	/**
	 * Unlike the AndroidX builder, this one takes no constraints, delays, tags or input data.
	 */
	public static final class Builder {
		private final Class<? extends ListenableWorker> workerClass;

		public Builder(Class<? extends ListenableWorker> workerClass) {
			this.workerClass = workerClass;
		}

		public OneTimeWorkRequest build() {
			return new OneTimeWorkRequest(workerClass);
		}
	}
}
