package com.linkedin.audiencenetwork.core

import kotlinx.coroutines.CancellableContinuation

// Coroutine body that resumes [continuation] with [isInitialized] if it is still active.
class ServiceProviderUtilsInitializeProviderLambda(
    val continuation: CancellableContinuation<Boolean>,
    val isInitialized: Boolean
) {
    suspend fun invokeSuspend() {
        // Resume only while active, because resuming an already resumed continuation a second time
        // throws.
        if (continuation.isActive) {
            continuation.resume(isInitialized, null)
        }
    }
}
