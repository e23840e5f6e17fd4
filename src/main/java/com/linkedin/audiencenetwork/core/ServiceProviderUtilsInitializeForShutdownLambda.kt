package com.linkedin.audiencenetwork.core

import android.content.Context
import com.linkedin.audiencenetwork.core.internal.ServiceUtils
import kotlinx.coroutines.CancellableContinuation

// Coroutine body that prepares the services for shutdown and then resumes [continuation] with [isInitialized].
class ServiceProviderUtilsInitializeForShutdownLambda(
    val appContext: Context,
    val continuation: CancellableContinuation<Boolean>,
    val isInitialized: Boolean
) {
    suspend fun invokeSuspend() {
        ServiceUtils.initializeForShutdown(appContext, false)

        // Shutdown preparation finishes before the caller resumes. Resuming is skipped if the
        // continuation was cancelled or already resumed, since resuming twice throws.
        if (continuation.isActive) {
            continuation.resume(isInitialized, null)
        }
    }
}
