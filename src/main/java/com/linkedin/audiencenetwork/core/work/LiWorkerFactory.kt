package com.linkedin.audiencenetwork.core.work

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.util.concurrent.ConcurrentHashMap

/**
 * CoroutineWorkerFactory implementation that sits between WorkManager and the
 * CoroutineWorkerFactory registered for each CustomizedWorker
 */
internal object LiWorkerFactory : CoroutineWorkerFactory() {
    /**
     * Keys are CustomizedWorker implementation class names, the same strings the scheduling code
     * stores under ARGUMENT_CLASS_NAME, so a lookup here finds the factory registered for that
     * worker. Registering again under the same name replaces the earlier factory.
     */
    private val workerClassToFactoryMap = ConcurrentHashMap<String, CoroutineWorkerFactory>()
    /**
     * Holds at most one pending request per class name; a later request for the same name
     * overwrites the earlier one.
     */
    private val workerClassToWorkRequestMap =
        ConcurrentHashMap<String, WorkRequestInfo>()

    @Synchronized
    fun CoroutineWorkerFactory.initialize(vararg moduleWorkers: CustomizedWorker<*>) {
        moduleWorkers.forEach {
            val name = it.javaClass.name
            workerClassToFactoryMap[name] = this
            // The queued parameters are dropped, not replayed; the worker schedules itself again
            // with its own defaults.
            if (removeWorkFromQueue(name) != null) {
                // there was a delayed work request in the queue,
                // so simply process the work request
                it.scheduleWork()
            }
        }
    }

    /**
     * Factories stay in the map, so a later createWorker can still build these workers.
     */
    @Synchronized
    fun CoroutineWorkerFactory.shutdown(vararg customizedWorkers: CustomizedWorker<*>) {
        customizedWorkers.forEach {
            it.cancelWork()
        }
    }

    @Synchronized
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): CoroutineWorker? {
        // A null result covers both cases: no factory registered, or the registered factory
        // declined to build.
        val worker = workerClassToFactoryMap[workerClassName]?.let { factory ->
            factory.createWorker(appContext, workerClassName, workerParameters)?.also {
                // A request queued earlier for this name is discarded once a real worker exists,
                // so initialize won't schedule it a second time.
                removeWorkFromQueue(workerClassName)
            }
        }
        if (worker == null) {
            // Worker implementation not yet ready, so add the work request
            // to the "queue", and wait for the initialize(...) method to be called
            // which will schedule the registered worker
            addWorkToQueue(appContext, workerClassName, workerParameters)
        }
        Log.i("LiWorkerFactory", "createWorker($workerClassName) returning > $worker")
        return worker
    }

    @Synchronized
    private fun addWorkToQueue(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ) {
        workerClassToWorkRequestMap[workerClassName] =
            WorkRequestInfo(appContext, workerClassName, workerParameters)
    }

    @Synchronized
    private fun removeWorkFromQueue(workerClassName: String): WorkRequestInfo? =
        workerClassToWorkRequestMap.remove(workerClassName)

    private data class WorkRequestInfo(
        val appContext: Context,
        val workerClassName: String,
        val workerParameters: WorkerParameters,
    )
}
