/*
 * Bridges modules to WorkManager: every request is built for this worker class, and the target
 * module's name travels in the input data. scheduleWork and cancelWork derive the unique work name
 * from the reified type argument, stamp it into the input data, and enqueue or cancel under that
 * name. When WorkManager runs the job, doWork reads the name back and asks LiWorkerFactory for the
 * registered worker. If no factory is registered yet, the factory queues the request, so the job
 * fails now and the module reschedules it when it is initialized.
 */
package com.linkedin.audiencenetwork.core.work

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler
import com.linkedin.audiencenetwork.core.logging.Logger
import dagger.Lazy
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * CoroutineWorker implementation that delegates to the specific CustomizedWorker
 * implementations
 */
internal class LinkedInAudienceNetworkWorker(
    private val appContext: Context,
    private val workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * The name getInputDataFor stored under ARGUMENT_CLASS_NAME. If the key is missing, the
     * fallback matches no registered factory, so doWork fails.
     */
    private val workerClassName: String =
        workerParams.inputData.getString(ARGUMENT_CLASS_NAME) ?: ""

    /**
     * Runs the module worker's doWork inside this one, so its Result becomes the job's Result.
     * Result.failure() covers both a missing factory and a factory that returns no worker; in both
     * cases LiWorkerFactory queues the request.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.Default) {
        LiWorkerFactory.createWorker(appContext, workerClassName, workerParams)?.doWork()
            ?: Result.failure()
    }

    /**
     * Static methods to schedule and cancel the WorkManager workers
     */
    companion object {
        /**
         * The input-data key shared by getInputDataFor, which writes it, and workerClassName,
         * which reads it.
         */
        private const val ARGUMENT_CLASS_NAME = "ARGUMENT_CLASS_NAME"

        /**
         * cancel method simply called WorkManager.cancelUniqueWork(uniqueWorkName)
         * where the uniqueWorkName is derived from the generic type parameter
         */
        inline fun <reified worker : CustomizedWorker<*>> Lazy<WorkManager>.cancelWork(logger: Logger) {
            // The same Java class name LiWorkerFactory.initialize uses as its map key, so
            // cancelling and creating refer to one worker.
            val uniqueWorkName = getUniqueWorkName(
                worker::class,
            )

            logger.debug("LinkedIn...Worker", { "cancelWork: $uniqueWorkName" })

            get()?.let { workManager ->
                try {
                    // never want to throw... just log
                    workManager.cancelUniqueWork(uniqueWorkName)
                } catch (t: Exception) {
                    // Any Exception from cancelUniqueWork is logged and not rethrown, so
                    // cancelling never throws out of this call.
                    logger.error("LinkedIn...Worker", t = t) // log and eat the exception
                }
            } ?: run {
                logger.warn("LinkedIn...Worker", { "cancelWork: WorkManager not available for $uniqueWorkName" })
            }
        }

        /**
         * schedules work to run as a periodic job
         * will be enqueued if WorkManager is able to initialize via an audiencenetwork
         * WorkManager configuration
         *
         * @return the Worker's Work Info via Flow
         */
        @SuppressLint("RestrictedApi")
        inline fun <reified worker : CustomizedWorker<*>>
            /**
             * The periodic variant: the caller's builder decides the interval, and workPolicy
             * decides what happens to existing work with the same unique name.
             */
            Lazy<WorkManager>.scheduleWork(
                workRequest: PeriodicWorkRequest.Builder,
                workPolicy: ExistingPeriodicWorkPolicy,
                logger: Logger,
                exceptionHandler: LiUncaughtExceptionHandler,
                dataBuilder: Data.Builder? = null,
            ): Flow<WorkInfo>? {
            val uniqueWorkName = getUniqueWorkName(
                worker::class,
            )

            logger.debug(
                "LinkedIn...Worker",
                { "scheduleWork: $uniqueWorkName, workRequest: $workRequest, workPolicy: $workPolicy" },
            )
            get()?.let { workManager ->
                val request = workRequest
                    .setInputData(getInputDataFor(uniqueWorkName, dataBuilder))
                    .addTag(uniqueWorkName) // add a tag for debugging
                    .build()
                // The caller's builder names the worker class. Anything other than this class
                // would bypass the delegation in doWork, so the request is reported and never
                // enqueued.
                if (LinkedInAudienceNetworkWorker::class.java.name !=
                    request.workSpec.workerClassName
                ) {
                    // if this happens then the WorkManager configuration for work is
                    // incorrect
                    exceptionHandler.reportNonFatalAndThrowInDebug(
                        "LinkedIn...Worker",
                        { "scheduleWork: unexpected worker class for $uniqueWorkName, workRequest: $workRequest" },
                    )
                    return null
                }

                logger.debug("LinkedIn...Worker", { "scheduleWork: enqueuing $uniqueWorkName" })

                // Keyed by the class name, so a module has at most one periodic job under this
                // name.
                workManager.enqueueUniquePeriodicWork(uniqueWorkName, workPolicy, request)

                // Observes the request just built, by its id. With a policy that keeps existing
                // work, this id may not be the job that is actually running.
                return workManager.getWorkInfoByIdFlow(request.id)
            } ?: run { // simply log because work has not been initialized yet
                // Reached when get() yields null. Nothing is enqueued and the caller gets null.
                logger.warn("LinkedIn...Worker", { "scheduleWork: WorkManager not available for $uniqueWorkName" })
            }

            return null
        }

        /**
         * Schedules work to run as a one-time job.
         *
         * @return the Worker's Work Info via Flow
         */
        @SuppressLint("RestrictedApi")
        inline fun <reified worker : CustomizedWorker<*>>
            /**
             * The one-time variant. It follows the same steps as the periodic overload but calls
             * enqueueUniqueWork with an ExistingWorkPolicy.
             */
            Lazy<WorkManager>.scheduleWork(
                workRequest: OneTimeWorkRequest.Builder,
                workPolicy: ExistingWorkPolicy,
                logger: Logger,
                exceptionHandler: LiUncaughtExceptionHandler,
                dataBuilder: Data.Builder? = null,
            ): Flow<WorkInfo>? {
            val uniqueWorkName = getUniqueWorkName(
                worker::class,
            )

            logger.debug(
                "LinkedIn...Worker",
                { "scheduleWork: $uniqueWorkName, workRequest: $workRequest, workPolicy: $workPolicy" },
            )

            get()?.let { workManager ->
                val request = workRequest
                    .setInputData(getInputDataFor(uniqueWorkName, dataBuilder))
                    .addTag(uniqueWorkName) // add a tag for debugging
                    .build()
                if (LinkedInAudienceNetworkWorker::class.java.name !=
                    request.workSpec.workerClassName
                ) {
                    // if this happens then the WorkManager configuration for work is
                    // incorrect
                    exceptionHandler.reportNonFatalAndThrowInDebug(
                        "LinkedIn...Worker",
                        { "scheduleWork: unexpected worker class for $uniqueWorkName, workRequest: $workRequest" },
                    )
                    return null
                }

                logger.debug("LinkedIn...Worker", { "scheduleWork: enqueuing $uniqueWorkName" })

                workManager.enqueueUniqueWork(uniqueWorkName, workPolicy, request)

                return workManager.getWorkInfoByIdFlow(request.id)
            } ?: run {
                logger.warn("LinkedIn...Worker", { "scheduleWork: WorkManager not available for $uniqueWorkName" })
            }

            return null
        }

        /**
         * For example, a worker class com.example.FooWorker yields "com.example.FooWorker" as its
         * unique work name, its tag and its factory key.
         */
        @VisibleForTesting
        fun getUniqueWorkName(worker: KClass<out CustomizedWorker<*>>): String =
            worker.java.name

        /**
         * A caller-supplied builder is changed in place. Its own value under ARGUMENT_CLASS_NAME,
         * if any, is overwritten, so the routing key always wins.
         */
        @VisibleForTesting
        fun getInputDataFor(
            uniqueWorkerName: String,
            dataBuilder: Data.Builder?,
        ): Data =
            (dataBuilder ?: Data.Builder())
                .putString(ARGUMENT_CLASS_NAME, uniqueWorkerName)
                .build()
    }
}
