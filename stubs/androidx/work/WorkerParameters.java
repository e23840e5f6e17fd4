// Stand-in for AndroidX WorkManager's androidx.work.WorkerParameters: what a worker is built with.
package androidx.work;

import java.util.UUID;

public final class WorkerParameters {
	WorkerParameters(UUID id) {
	}
}
