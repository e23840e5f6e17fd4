/*
 * Implements the NetworkService by running HTTP requests on the IO coroutine context through
 * java.net.HttpURLConnection and delivering results to an HttpResponseListener. inject must run
 * before any other call, because the logger and mutex are lateinit. initialize sets a volatile
 * flag under the mutex and reports on the main context, and shutdown clears that flag. execute
 * consults the interceptors first and fails the listener if any of them refuses. The cache methods
 * store nothing: lookups return null and removals report true.
 */
package com.linkedin.audiencenetwork.networking.internal

import com.google.gson.Gson
import com.linkedin.audiencenetwork.core.CoroutineContextType
import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler
import com.linkedin.audiencenetwork.core.logging.Logger
import com.linkedin.audiencenetwork.core.networking.HttpInterceptor
import com.linkedin.audiencenetwork.core.networking.HttpRequest
import com.linkedin.audiencenetwork.core.networking.HttpResponseListener
import com.linkedin.audiencenetwork.core.networking.NetworkService
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

/**
 * A Network Service that provides a DI-friendly means to initiate HTTP network requests.
 */
@Suppress("TooManyFunctions", "EmptyFunctionBlock", "StringLiteralDuplication")
internal class HttpURLConnectionServiceImpl(
    internal val gson: Gson,
    @CoroutineContextType("MAIN_COROUTINE_CONTEXT")
    private val mainCoroutineContext: CoroutineContext,
    @CoroutineContextType("IO_COROUTINE_CONTEXT")
    private val ioCoroutineContext: CoroutineContext
) : NetworkService {

    /**
     * Set only by inject; reading it earlier throws UninitializedPropertyAccessException. It
     * orders concurrent initialize calls.
     */
    private lateinit var mutex: Mutex

    /**
     * Volatile so that isInitialized, called from any thread, sees the writes made inside IO
     * coroutines.
     */
    @Volatile
    internal var isHttpURLConnectionServiceInitialized: Boolean = false

    private lateinit var liUncaughtExceptionHandler: LiUncaughtExceptionHandler
    internal lateinit var logger: Logger

    /**
     * Returns at once; complete runs later on the main context. It receives true on both the first
     * call and any repeat call.
     */
    override fun initialize(complete: (success: Boolean) -> Unit) {
        CoroutineScope(ioCoroutineContext).launch {
            logger.debug("HttpURLConnectionServiceImpl", { "initialize() called" })
            mutex.withLock {
                if (isHttpURLConnectionServiceInitialized) {
                    logger.debug("HttpURLConnectionServiceImpl", { "Already initialized!" })
                } else {
                    isHttpURLConnectionServiceInitialized = true
                }
                // complete runs while the mutex is still held, so a second initialize waits until
                // the first callback has returned.
                withContext(mainCoroutineContext) {
                    complete(isHttpURLConnectionServiceInitialized)
                }
            }
        }
    }

    /**
     * Injection of dependencies
     */
    fun inject(
        liUncaughtExceptionHandler: LiUncaughtExceptionHandler,
        logger: Logger,
        mutex: Mutex
    ) {
        this.liUncaughtExceptionHandler = liUncaughtExceptionHandler
        this.logger = logger
        this.mutex = mutex
    }

    override fun isInitialized() = isHttpURLConnectionServiceInitialized

    override fun shutdown() {
        CoroutineScope(ioCoroutineContext).launch {
            logger.debug("HttpURLConnectionServiceImpl", { "shutdown() called" })
            // Cleared asynchronously and without the mutex, so isInitialized may still return true
            // just after shutdown returns.
            isHttpURLConnectionServiceInitialized = false
        }
    }

    override fun <T> execute(
        request: HttpRequest,
        listener: HttpResponseListener<T>,
        responseClass: Class<T>,
        httpInterceptor: HttpInterceptor?
    ) {
        // A null interceptor becomes an empty list, and all() on an empty list yields true, so the
        // request proceeds.
        execute(
            request,
            listener,
            responseClass,
            if (httpInterceptor != null) listOf(httpInterceptor) else listOf()
        )
    }

    override fun <T> execute(
        request: HttpRequest,
        listener: HttpResponseListener<T>,
        responseClass: Class<T>,
        httpInterceptors: List<HttpInterceptor>
    ) {
        logger.debug("HttpURLConnectionServiceImpl", { "execute(${request.url}) called" })

        CoroutineScope(ioCoroutineContext).launch {
            // all() stops at the first false. For [A not intercepting, B intercepting with
            // proceed=false, C], A counts as true, B stops the check and C is never asked.
            val shouldProceedToAllow =
                httpInterceptors.all {
                    if (it.shouldIntercept(request)) {
                        val interceptor = it.intercept(request)
                        return@all interceptor.proceed
                    }
                    true
                }
            if (shouldProceedToAllow) {
                // The listener returned here is what receives the parsed response.
                val responseListener =
                    addListenerForMakingRequest(
                        httpInterceptors,
                        request,
                        listener
                    )
                // Opened before the try so that the finally block can always disconnect this
                // connection.
                val connection = (URL(request.url).openConnection() as HttpURLConnection)
                HttpURLConnectionHelper.addFieldsInRequest(connection, request)
                try {
                    connection.connect()
                    // The helper reads the response, parses it with gson into responseClass and
                    // reports to responseListener.
                    HttpURLConnectionHelper.handleNetworkResponse(connection, responseClass, responseListener, gson, logger)
                } catch (e: Exception) {
                    logger.error("HttpURLConnectionServiceImpl", { "Something went wrong. Reason: ${e.message}" })
                    // Exceptions go to the caller's listener directly, not to the wrapped
                    // responseListener.
                    listener.onFailure("Something went wrong. Reason: ${e.message}")
                } finally {
                    connection.disconnect()
                }
            } else {
                logger.warn("HttpURLConnectionServiceImpl", {
                    "One of the HttpInterceptors doesn't want to proceed, returning the request"
                })
                listener.onFailure("One of the HttpInterceptors doesn't want to proceed, returning the request")
            }
        }
    }

    /**
     * Always a cache miss.
     */
    override fun <T> getCachedDataModel(key: String, deserializer: DeserializationStrategy<T>): T? = null

    override fun <T> putDataModelInCache(
        key: String,
        serializer: SerializationStrategy<T>,
        value: T,
        ttl: Long?
    ) {
    }

    /**
     * Reports success although nothing is stored.
     */
    override fun removeDataFromCache(key: String): Boolean {
        return true
    }
}
