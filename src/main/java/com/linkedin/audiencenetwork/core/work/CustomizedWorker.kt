package com.linkedin.audiencenetwork.core.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * Worker configuration to be run via WorkManager.
 * USAGE:
 * 1) Implement CustomizedWorker interface
 * 2) Register your module worker with LiWorkerFactory.initialize(...)
 */
internal interface CustomizedWorker<T> {
    /**
     * Called to create the worker
     */
    fun create(appContext: Context, workerParams: WorkerParameters): CoroutineWorker

    /**
     * Cancel the worker request
     */
    fun cancelWork()

    /**
     * Schedule and run the worker request.  After get a notification to complete.
     */
    fun scheduleWork(complete: (Boolean) -> Unit = {})
}
