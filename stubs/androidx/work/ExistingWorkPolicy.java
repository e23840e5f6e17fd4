// Stand-in for AndroidX WorkManager's androidx.work.ExistingWorkPolicy.
package androidx.work;

public enum ExistingWorkPolicy {
	/** Keep the unique work already pending or running and drop the new request. */
	KEEP
}
