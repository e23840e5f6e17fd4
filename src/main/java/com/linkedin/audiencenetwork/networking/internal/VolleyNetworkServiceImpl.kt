/*
 * Sends HTTP requests through a Volley request queue and keeps serialized data models in that
 * queue's cache. The queue is built when the object is constructed. inject must supply the logger,
 * mutex, clock, exception handler and telemetry service before initialize, execute or the cache
 * methods run. initialize runs on the IO context under the mutex, then starts or stops the queue
 * depending on a stored flag, and reports back on the main context; shutdown clears the flag and
 * stops the queue. execute wraps the caller's listener, runs any interceptors that apply, and then
 * either queues the request or fails it at once.
 */
package com.linkedin.audiencenetwork.networking.internal

import android.content.Context
import com.android.volley.Cache
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.linkedin.audiencenetwork.core.Clock
import com.linkedin.audiencenetwork.core.CoroutineContextType
import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler
import com.linkedin.audiencenetwork.core.logging.Logger
import com.linkedin.audiencenetwork.core.networking.HttpInterceptor
import com.linkedin.audiencenetwork.core.networking.HttpRequest
import com.linkedin.audiencenetwork.core.networking.HttpResponseListener
import com.linkedin.audiencenetwork.core.networking.NetworkService
import com.linkedin.audiencenetwork.core.telemetry.TelemetryService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/**
 * An implementation of [NetworkService] that utilizes a [RequestQueue] to service
 * [HttpRequest]s using Volley.
 */
class VolleyNetworkServiceImpl(
    private val appContext: Context,
    private val gson: Gson,
    @CoroutineContextType("DEFAULT_COROUTINE_CONTEXT") private val defaultCoroutineContext: CoroutineContext,
    @CoroutineContextType("IO_COROUTINE_CONTEXT") private val ioCoroutineContext: CoroutineContext,
    @CoroutineContextType("MAIN_COROUTINE_CONTEXT") private val mainCoroutineContext: CoroutineContext
) : NetworkService {
    /**
     * These lateinit fields are set only by inject, so reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var liUncaughtExceptionHandler: LiUncaughtExceptionHandler
    private lateinit var logger: Logger
    private lateinit var telemetryService: TelemetryService
    private lateinit var mutex: Mutex
    private lateinit var clock: Clock
    private val queue: RequestQueue = Volley.newRequestQueue(appContext)
    /**
     * Volatile because initialize and shutdown write this flag on an IO coroutine, while
     * isInitialized may read it from any thread.
     */
    @Volatile
    private var isVolleyNetworkServiceInitialized = false

    companion object {
        private const val TAG = "VolleyNetworkServiceImpl"
    }

    /**
     * Returns at once; the work happens on the IO context, and complete receives the flag's value
     * on the main context.
     */
    override fun initialize(complete: (Boolean) -> Unit) {
        CoroutineScope(ioCoroutineContext).launch {
            logger.debug(TAG) { "initialize() called" }
            // The lock makes concurrent calls take turns, so only the first one starts or stops
            // the queue; later calls only log and report true.
            mutex.withLock {
                if (isVolleyNetworkServiceInitialized) {
                    logger.debug(TAG) { "Already initialized!" }
                } else {
                    // if initialized for shutdown, don't start the queue to send requests, otherwise start the queue
                    var initFor = ""
                    // When this stored flag is true, the service is still marked initialized, but
                    // the queue, already started by Volley.newRequestQueue(), is stopped here.
                    val isInitForShutdown = appContext.getSharedPreferences(
                        "init_for_shutdown_shared_preferences", Context.MODE_PRIVATE
                    ).getBoolean("initialization_for_shutdown", false)
                    if (isInitForShutdown) {
                        initFor = "for_shutdown"
                        queue.stop()
                    } else {
                        queue.start()
                    }
                    // Set to true in both branches, so a service started in shutdown mode still
                    // reports itself as initialized.
                    isVolleyNetworkServiceInitialized = true
                    logger.debug(TAG) { "initialize($initFor) success? $isVolleyNetworkServiceInitialized" }
                }
                // This runs for every call, including repeats, and still holds the lock, so a
                // waiting initialize call continues only after complete returns.
                withContext(mainCoroutineContext) {
                    complete(isVolleyNetworkServiceInitialized)
                }
            }
        }
    }

    fun inject(
        liUncaughtExceptionHandler: LiUncaughtExceptionHandler,
        logger: Logger,
        telemetryService: TelemetryService,
        mutex: Mutex,
        clock: Clock
    ) {
        this.liUncaughtExceptionHandler = liUncaughtExceptionHandler
        this.logger = logger
        this.telemetryService = telemetryService
        this.mutex = mutex
        this.clock = clock
    }

    /**
     * Returns false only before initialize finishes or after shutdown's coroutine has run.
     */
    override fun isInitialized(): Boolean {
        return isVolleyNetworkServiceInitialized
    }

    override fun <T> execute(
        request: HttpRequest,
        listener: HttpResponseListener<T>,
        responseClass: Class<T>,
        httpInterceptor: HttpInterceptor?
    ) {
        // A null interceptor becomes an empty list, which sends the request straight to the queue
        // below.
        execute(
            request,
            listener,
            responseClass,
            httpInterceptor?.let { listOf(it) } ?: emptyList()
        )
    }

    override fun <T> execute(
        request: HttpRequest,
        listener: HttpResponseListener<T>,
        responseClass: Class<T>,
        httpInterceptors: List<HttpInterceptor>
    ) {
        logger.debug(TAG) { "execute(${request.url}) called" }
        // The caller's listener is handed to this wrapper, so apart from the rejection below, the
        // result reaches it through the Volley request.
        val responseListener = ExecuteResponseListener(
            httpInterceptors,
            request,
            listener
        )
        val volleyRequest = VolleyHttpRequest(
            request,
            responseListener,
            responseClass,
            liUncaughtExceptionHandler,
            logger,
            gson,
            ioCoroutineContext,
            telemetryService
        )

        // There are three outcomes: queue directly, queue because no interceptor applies, or run
        // the applicable interceptors and queue only if all of them proceed.
        if (httpInterceptors.isEmpty()) {
            logger.debug(TAG) { "No HttpInterceptor for the request, adding it directly to RequestQueue" }
            logger.debug(TAG) { "Executing network request: $request" }
            queue.add(volleyRequest)
        } else {
            // if none of the HttpInterceptors applies to the request, add the request to queue.
            if (httpInterceptors.none { it.shouldIntercept(request) }) {
                logger.debug(TAG) { "HttpInterceptors doesn't require interception, adding the request to RequestQueue" }
                logger.debug(TAG) { "Executing network request: $request" }
                queue.add(volleyRequest)
            } else {
                // For example, with interceptors A (does not apply), B (applies, proceeds) and C
                // (applies, does not proceed): A is skipped, B runs, C stops the loop, and the
                // request is never queued. Interceptors that apply are asked shouldIntercept
                // twice, once in none and once here.
                var doesAllHttpInterceptorProceed = true
                // call intercept for the ones that are applicable
                for (httpInterceptor in httpInterceptors) {
                    if (!httpInterceptor.shouldIntercept(request)) continue
                    val httpInterceptorPreprocessResult = httpInterceptor.intercept(request)
                    if (!httpInterceptorPreprocessResult.proceed) {
                        doesAllHttpInterceptorProceed = false
                        break
                    }
                }
                if (doesAllHttpInterceptorProceed) {
                    logger.debug(TAG) { "All of the HttpInterceptors want to proceed, adding the request to RequestQueue with headers: ${request.headers}" }
                    logger.debug(TAG) { "Executing network request: $request" }
                    queue.add(volleyRequest)
                } else {
                    logger.warn(TAG) { "One of the HttpInterceptors doesn't want to proceed, returning the request" }
                    // The failure is delivered on the caller's thread, and Volley never sees this
                    // request.
                    listener.onFailure("One of the HttpInterceptors doesn't want to proceed, request is returned")
                }
            }
        }
    }

    override fun <T> getCachedDataModel(
        key: String,
        deserializer: DeserializationStrategy<T>
    ): T? {
        try {
            // The entry's ttl is compared with the current time in milliseconds, so it works as an
            // absolute expiry time. For example, an entry stored with ttl = now + 60000 is
            // returned for the next minute.
            val cacheEntry = queue.cache.get(key)
            // A missing or expired entry or null data yields null. A decode failure is reported and also
            // yields null unless the handler rethrows.
            if (cacheEntry != null && cacheEntry.ttl > clock.getCurrentTimestamp().timestampInMillis) {
                cacheEntry.data?.let { data ->
                    val type = data.decodeToString()
                    return Json.decodeFromString(deserializer, type)
                }
            }
        } catch (exception: SerializationException) {
            liUncaughtExceptionHandler.reportNonFatalAndThrowInDebug(TAG, exception = exception)
        }
        return null
    }

    @Throws(SerializationException::class)
    override fun <T> putDataModelInCache(
        key: String,
        serializer: SerializationStrategy<T>,
        value: T,
        ttl: Long?
    ) {
        val cache = Cache.Entry()
        // If encoding fails, SerializationException is thrown before the cache is touched.
        cache.data = Json.encodeToString(serializer, value).encodeToByteArray()
        cache.lastModified = clock.getCurrentTimestamp().timestampInMillis
        // A null ttl becomes Long.MAX_VALUE, so getCachedDataModel's expiry check always passes
        // for that entry.
        cache.ttl = ttl ?: Long.MAX_VALUE

        queue.cache.put(key, cache)
    }

    /**
     * Returns whether an entry existed under the key. Because expiry is not checked here, an
     * expired entry is still removed and reported as true.
     */
    override fun removeDataFromCache(key: String): Boolean {
        return if (queue.cache.get(key) == null) {
            false
        } else {
            queue.cache.remove(key)
            return true
        }
    }

    /**
     * Asynchronous and done without the mutex, so isInitialized can still return true right after
     * this returns, until the coroutine runs.
     */
    override fun shutdown() {
        CoroutineScope(ioCoroutineContext).launch {
            logger.debug(TAG) { "shutdown() called" }
            isVolleyNetworkServiceInitialized = false
            queue.stop()
        }
    }
}
