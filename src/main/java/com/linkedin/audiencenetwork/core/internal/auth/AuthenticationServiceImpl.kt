/*
 * Obtains a platform access token by posting the SDK client description and API key to a token
 * endpoint, then keeps the token in memory and in the network cache, alongside a client session
 * UUID persisted in a key-value store. `initialize` runs on the IO context under the injected
 * mutex. It loads or creates the session UUID, fetches a token, records success in the initialized
 * flag and reports the result on the main context. `getAccessToken` and `isInitialized` read the
 * shared token state that the fetch fills. `shutdown` and `revokeAccessToken` clear that state and
 * roll the session UUID.
 */
package com.linkedin.audiencenetwork.core.internal.auth

import android.content.Context
import com.linkedin.audiencenetwork.core.Clock
import com.linkedin.audiencenetwork.core.CoroutineContextType
import com.linkedin.audiencenetwork.core.ModuleType
import com.linkedin.audiencenetwork.core.SdkProperty
import com.linkedin.audiencenetwork.core.auth.AccessToken
import com.linkedin.audiencenetwork.core.auth.AuthenticationService
import com.linkedin.audiencenetwork.core.data.LanSdkDataProvider
import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler
import com.linkedin.audiencenetwork.core.internal.ServiceUtils
import com.linkedin.audiencenetwork.core.internal.networking.HttpRequestGenerator
import com.linkedin.audiencenetwork.core.logging.Logger
import com.linkedin.audiencenetwork.core.networking.HttpRequest
import com.linkedin.audiencenetwork.core.networking.HttpResponse
import com.linkedin.audiencenetwork.core.networking.HttpResponseListener
import com.linkedin.audiencenetwork.core.networking.NetworkService
import com.linkedin.audiencenetwork.core.persistence.KeyValueStore
import com.linkedin.audiencenetwork.core.telemetry.TelemetryEvent
import com.linkedin.audiencenetwork.core.telemetry.TelemetryEventSeverity
import com.linkedin.audiencenetwork.core.telemetry.TelemetryEventType
import com.linkedin.audiencenetwork.core.telemetry.TelemetryService
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject

@ExperimentalCoroutinesApi
@Singleton
class AuthenticationServiceImpl @Inject constructor(
    private val appContext: Context,
    @ModuleType("CORE_MODULE") internal val logger: Logger,
    private val liUncaughtExceptionHandler: LiUncaughtExceptionHandler,
    @CoroutineContextType("IO_COROUTINE_CONTEXT") private val ioCoroutineContext: CoroutineContext,
    @CoroutineContextType(
            "MAIN_COROUTINE_CONTEXT"
    ) private val mainCoroutineContext: CoroutineContext,
    private val mutex: Mutex,
    @ModuleType("CORE_MODULE") private val keyValueStore: KeyValueStore,
    @SdkProperty("CLIENT_API_KEY") private val clientApiKey: String,
    internal val networkService: NetworkService,
    internal val accessTokenBuilder: AccessTokenBuilder,
    private val lanSdkDataProvider: Provider<LanSdkDataProvider>,
    internal val telemetryService: TelemetryService,
    internal val clock: Clock
) : AuthenticationService {
    companion object {
        private const val TAG = "AuthenticationServiceImpl"
        /**
         * Store key for the session UUID: `initialize` reads it and `refreshClientSessionUUID`
         * writes it.
         */
        private const val KEY_CLIENT_SESSION_UUID = "CLIENT_SESSION_UUID"
    }

    /**
     * Set only by a successful fetch and cleared by `revokeAccessToken`; when non-null it takes
     * precedence over the cached copy in `getAccessToken`.
     */
    internal var accessTokenInMemory: AccessToken? = null
    /**
     * Stays empty until `initialize` or `revokeAccessToken` assigns it, so `getClientSessionUUID`
     * returns an empty string before then.
     */
    private var clientSessionUUID: String = ""

    /**
     * Marked volatile so a write made on an IO coroutine thread is visible to threads that read
     * the flag without holding the mutex.
     */
    @Volatile
    internal var isAuthenticationServiceInitialized: Boolean = false

    /**
     * This does not consult the initialized flag. It is true only when a token is found in memory
     * or cache and has not expired at the current clock time. A cache miss here also emits the
     * warning telemetry event from `getAccessToken`.
     */
    override fun isInitialized(): Boolean {
        getAccessToken()?.let {
            return !it.hasExpired(clock.currentTimestamp.timestampInMillis)
        } ?: return false
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun fetchAccessToken(): AccessToken? = withContext(ioCoroutineContext) {
        val httpRequest = HttpRequestGenerator.generate(
                httpMethod = HttpRequest.Method.POST,
                url = "/lanSdkAccessTokens",
                restLiHeaders = mapOf(
                        "X-RestLi-Method" to "action"
                ),
                accept = "text/plain",
                contentType = "application/json",
                parameters = mapOf("action" to "create"),
                body = mapOf(
                        "lanSdkClient" to lanSdkDataProvider.get().lanSdkClientInJSONFormat,
                        "clientSecret" to clientApiKey
                ),
                liUncaughtExceptionHandler = liUncaughtExceptionHandler,
                useCache = true
        )

        // Suspends until one listener callback resumes it. The `isActive` checks skip resuming a
        // continuation that was cancelled or already completed, which would otherwise throw.
        return@withContext suspendCancellableCoroutine<AccessToken?> { continuation ->
            networkService.execute(
                    request = httpRequest,
                    responseListener = object : HttpResponseListener<JSONObject> {
                        // On a failure, memory and cache are left untouched, a critical event
                        // records the reason and status code, and the caller receives null.
                        override fun onFailure(reason: String, httpStatusCode: Int) {
                            telemetryService.reportEvent(
                                    event = TelemetryEvent(
                                            eventType = TelemetryEventType.ACCESS_TOKEN_FETCH_FAILED,
                                            eventSeverity = TelemetryEventSeverity.CRITICAL,
                                            eventTimestamp = clock.currentTimestamp.timestampInMillis,
                                            eventDescription = "Failed to fetch 'AccessToken' from server; " +
                                                    "reason: $reason, httpStatusCode: $httpStatusCode"
                                    )
                            )
                            if (continuation.isActive) continuation.resume(null, null)
                        }

                        override fun onSuccess(response: HttpResponse<JSONObject>) {
                            logger.debug(tag = TAG, message = { "onSuccess(response: $response)" })

                            // A successful response with no body, no value object or no buildable
                            // token counts as a failed fetch: it is reported and resolves to null.
                            response.body?.optJSONObject("value")?.let { value ->
                                accessTokenBuilder.build(value) as? AccessToken
                            }?.let { accessToken ->
                                accessTokenInMemory = accessToken

                                // The token is cached under the same key that `getAccessToken` and
                                // `revokeAccessToken` use, and the cache entry expires when the
                                // token does. This lets a later lookup find it while the in-memory
                                // field is null.
                                networkService.putDataModelInCache(
                                        key = "x-li-access-token",
                                        dataModelSerializer = AccessToken.serializer(),
                                        dataModel = accessToken,
                                        expirationTimeInMillis = accessToken.expirationTimeInMillis()
                                )

                                // The in-memory field is assigned before resuming, so code that
                                // runs after the awaited fetch already sees the new token.
                                if (continuation.isActive) continuation.resume(accessToken, null)
                            } ?: run {
                                telemetryService.reportEvent(
                                        event = TelemetryEvent(
                                                eventType = TelemetryEventType.ACCESS_TOKEN_FETCH_FAILED,
                                                eventSeverity = TelemetryEventSeverity.CRITICAL,
                                                eventTimestamp = clock.currentTimestamp.timestampInMillis,
                                                eventDescription = "Failed to fetch 'AccessToken' from server; " +
                                                        "reason: Response body is null"
                                        )
                                )
                                if (continuation.isActive) continuation.resume(null, null)
                            }
                        }
                    },
                    responseType = JSONObject::class.java
            )
        }
    }

    /**
     * Lookup order is memory first, then cache. A cached hit is not copied into
     * `accessTokenInMemory`, so every call made while memory is empty reads the cache again. Each
     * miss in that path reports a warning event and returns null.
     */
    override fun getAccessToken(): AccessToken? = this.accessTokenInMemory
            ?: networkService.getCachedDataModel(
                key = "x-li-access-token",
                dataModelSerializer = AccessToken.serializer()
        ).also {
            if (it == null) {
                telemetryService.reportEvent(
                        event = TelemetryEvent(
                                eventType = TelemetryEventType.ACCESS_TOKEN_READ_FROM_CACHE_FAILED,
                                eventSeverity = TelemetryEventSeverity.WARNING,
                                eventTimestamp = clock.currentTimestamp.timestampInMillis,
                                eventDescription = "Couldn't read 'AccessToken' from network cache"
                        )
                )
            }
        }

    override fun getClientSessionUUID(): String = clientSessionUUID

    override fun initialize(complete: (isInitialized: Boolean) -> Unit) {
        CoroutineScope(ioCoroutineContext).launch {
            logger.debug(tag = TAG, message = { "initialize() called" })

            // The mutex makes concurrent calls run one at a time, and a later call finds the flag
            // already true and only logs. After a failed fetch the flag stays false, so the next
            // `initialize` tries again.
            mutex.withLock {
                if (isAuthenticationServiceInitialized) logger.debug(tag = TAG, message = { "Already initialized!" })
                else {
                    // In shutdown mode the service counts as initialized without loading a session
                    // UUID or fetching a token.
                    val initializedForShutdown = ServiceUtils.isInitializedForShutdown(appContext)

                    if (initializedForShutdown) isAuthenticationServiceInitialized = true
                    else {
                        val storedClientSessionUUID = keyValueStore.getString(KEY_CLIENT_SESSION_UUID)
                        // A stored UUID that is null or empty is treated as absent and replaced by
                        // a freshly generated one.
                        if (storedClientSessionUUID.isNullOrEmpty())
                            refreshClientSessionUUID()
                        else
                            clientSessionUUID = storedClientSessionUUID

                        // The flag reflects only whether the fetch returned a token. For example,
                        // a 401 failure yields null, so the flag stays false and `complete(false)`
                        // follows.
                        isAuthenticationServiceInitialized = fetchAccessToken() != null
                    }

                    logger.debug(
                            tag = TAG,
                            message = {
                                val initializationMode = if (initializedForShutdown) "for_shutdown" else ""
                                "initialize($initializationMode) success? $isAuthenticationServiceInitialized"
                            }
                    )
                }

                // The callback runs on the main context while the lock is still held, so another
                // `initialize` waits until `complete` returns.
                withContext(mainCoroutineContext) { complete(isAuthenticationServiceInitialized) }
            }
        }
    }

    /**
     * This returns immediately. The flag is cleared first, and then the revocation runs in a new
     * coroutine on the IO context.
     */
    override fun shutdown() {
        CoroutineScope(ioCoroutineContext).launch {
            logger.info(tag = TAG, message = { "shutdown() called" })

            isAuthenticationServiceInitialized = false
            revokeAccessToken()
        }
    }

    /**
     * Rolls the session UUID, drops the in-memory token and returns whatever the network service
     * reports for removing the cached token.
     */
    override fun revokeAccessToken(): Boolean {
        refreshClientSessionUUID()
        accessTokenInMemory = null
        return networkService.removeDataFromCache("x-li-access-token")
    }

    /**
     * The new UUID is assigned synchronously but persisted in a separately launched coroutine.
     * Callers may therefore continue before the store write has finished.
     */
    private fun refreshClientSessionUUID() {
        clientSessionUUID = UUID.randomUUID().toString()
        CoroutineScope(ioCoroutineContext).launch { keyValueStore.put(KEY_CLIENT_SESSION_UUID, clientSessionUUID) }
    }
}
