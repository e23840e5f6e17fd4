package com.linkedin.audiencenetwork

import android.content.Context
import com.linkedin.audiencenetwork.core.CoreServiceProvider
import com.linkedin.audiencenetwork.core.internal.ServiceUtils
import com.linkedin.audiencenetwork.core.logging.LogcatLoggingLevel
import com.linkedin.audiencenetwork.core.logging.Logger
import com.linkedin.audiencenetwork.core.networking.NetworkService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

@Suppress("MethodsNotPartOfApi", "ObjectNotPartOfApi")
object LinkedInAudienceNetwork {
    /**
     * Null until the core component exists, so every logging call before initialization does
     * nothing.
     */
    private val logger: Logger?
        get() {
            return CoreServiceProvider.component?.logcatLogger()
        }

    /**
     * Version of LAN SDK.
     */
    val version: String
        get() {
            return CoreServiceProvider.version
        }

    /**
     * [CoroutineContext]s set by [initialize] (or defaulted by [shutdown]).
     */
    private lateinit var defaultCoroutineContext: CoroutineContext
    private lateinit var ioCoroutineContext: CoroutineContext
    private lateinit var mainCoroutineContext: CoroutineContext

    /**
     * Bidder Token fetched after a successful [initialize].
     */
    @Volatile
    var bidderToken: String? = null
        private set

    /**
     * Check if LAN SDK is initialized
     *
     * @return true if initialized, false otherwise.
     * */
    val isInitialized: Boolean get() = CoreServiceProvider.isInitialized()

    /**
     * Initialize the LAN SDK.
     *
     * This method needs to be called somewhere in your application
     * before loading InterstitialAd or BannerAd.
     *
     * Invoking this method with default values for optional parameters.
     *
     * @param appContext is your application's instance of [Context]
     * @param clientVersion [String] version of the client
     * @param clientApiKey [String] Platform provided API Key, assigned to this application.
     */
    fun initialize(appContext: Context, clientVersion: String, clientApiKey: String, complete: (success: Boolean) -> Unit) {
        // Same defaults as the full overload, with logging disabled and the "LanSdk" prefix tag.
        initialize(
            appContext, clientVersion, clientApiKey, null, Dispatchers.Default, Dispatchers.Main, Dispatchers.IO,
            LogcatLoggingLevel.DISABLED, true, "LanSdk", complete
        )
    }

    /**
     * Initialize for shutdown procedure.
     *
     * If the SDK is not initialized yet, it is initialized with fake values so the shutdown can run.
     * Resumes with true if the SDK was already initialized, otherwise with the result of that initialization.
     */
    private suspend fun initializeForShutdown(appContext: Context) = suspendCancellableCoroutine<Boolean> { continuation ->
        if (isInitialized) {
            ServiceUtils.initializeForShutdown(appContext, false)
            // After one resume isActive turns false, so a second callback or a cancelled caller
            // skips the resume.
            if (continuation.isActive) {
                continuation.resume(true, null)
            }
        } else {
            // The flag is set to true for the fallback initialization and set back to false in its
            // callback, so shutdown runs on a core brought up with placeholder client values.
            ServiceUtils.initializeForShutdown(appContext, true)
            initialize(appContext, "fakeClientVersion", "fakeClientApiKey") { result ->
                CoroutineScope(defaultCoroutineContext).launch {
                    ServiceUtils.initializeForShutdown(appContext, false)
                    if (continuation.isActive) {
                        continuation.resume(result, null)
                    }
                }
            }
        }
    }

    /**
     * Fetch [bidderToken] from the core service, or null if it is not available.
     */
    private suspend fun fetchBidderToken(): String? = withContext(defaultCoroutineContext) {
        val service = CoreServiceProvider.getService()
        if (service == null) {
            logger?.warn(
                "LinkedInAudienceNetwork",
                { "getBidderToken(): CoreService is not available!" }
            )
            return@withContext null
        }
        return@withContext service.fetchBidderToken()
    }

    /**
     * Overloaded [initialize] method with custom networking, coroutine contexts and logging options.
     */
    fun initialize(
        appContext: Context,
        clientVersion: String,
        clientApiKey: String,
        customNetworkServiceImpl: NetworkService? = null,
        defaultCoroutineContext: CoroutineContext = Dispatchers.Default,
        mainCoroutineContext: CoroutineContext = Dispatchers.Main,
        ioCoroutineContext: CoroutineContext = Dispatchers.IO,
        logcatLoggingLevel: LogcatLoggingLevel = LogcatLoggingLevel.DISABLED,
        handleSdkCrashesGracefully: Boolean = true,
        prefixTag: String,
        complete: (success: Boolean) -> Unit
    ) {
        // Contexts are stored before launching so that fetchBidderToken and later shutdown use
        // them. They are overwritten even when the SDK is already initialized.
        this.defaultCoroutineContext = defaultCoroutineContext
        this.ioCoroutineContext = ioCoroutineContext
        this.mainCoroutineContext = mainCoroutineContext
        CoroutineScope(defaultCoroutineContext).launch {
            // Validate if SDK is already initialized. Stopping here to prevent problems with multiple
            // SDK component initialization.

            if (isInitialized) {
                logger?.info(
                    "LinkedInAudienceNetwork",
                    { "initialize(): Already initialized!" }
                )
                withContext(mainCoroutineContext) { complete(true) }
                return@launch
            }
            val lanSdkInitialized = suspendCancellableCoroutine<Boolean> { continuation ->
                CoreServiceProvider.initialize(
                    appContext, clientVersion, clientApiKey, customNetworkServiceImpl, defaultCoroutineContext, mainCoroutineContext, ioCoroutineContext,
                    logcatLoggingLevel, handleSdkCrashesGracefully, prefixTag
                ) { success ->
                    CoroutineScope(defaultCoroutineContext).launch {
                        // Resumes at most once, even if the core reports completion more than once
                        // or the wait was cancelled.
                        if (continuation.isActive) {
                            continuation.resume(success, null)
                        }
                    }
                }
            }

            // On failure bidderToken keeps whatever value it held before.
            if (!lanSdkInitialized) {
                logger?.warn(
                    "LinkedInAudienceNetwork",
                    { "initialize(): Failed (reason: 'isLANSDKInitialized' is false)" }
                )
            } else {
                // The token is fetched only after the core reports success. It may still be null
                // if the core service is absent.
                bidderToken = fetchBidderToken()
                logger?.info(
                    "LinkedInAudienceNetwork",
                    { "initialize(): Success!" }
                )
            }
            // Invoke the completion callback on the caller's main context.
            withContext(mainCoroutineContext) {
                complete(lanSdkInitialized)
            }
        }
    }

    /**
     * Public method to shutdown LAN SDK
     *
     * @param appContext is application's instance of [Context]
     *
     * @return true if complete success, false otherwise.
     */
    fun shutdown(appContext: Context, complete: (success: Boolean) -> Unit) {
        // Shutdown may run before any initialize, so the lateinit contexts get defaults here;
        // reading them unset would throw. The fallback initialize in initializeForShutdown assigns
        // all three contexts, including the IO one.
        if (!::defaultCoroutineContext.isInitialized) {
            defaultCoroutineContext = Dispatchers.Default
        }
        if (!::mainCoroutineContext.isInitialized) {
            mainCoroutineContext = Dispatchers.Main
        }
        CoroutineScope(defaultCoroutineContext).launch {
            logger?.info(
                "LinkedInAudienceNetwork",
                { "shutdown() called" }
            )
            // True when the SDK was already up, otherwise the outcome of the fallback
            // initialization.
            val isInitializedForShutdown = initializeForShutdown(appContext)

            logger?.info(
                "LinkedInAudienceNetwork",
                { "shutdown() > isInitializedForShutdown? $isInitializedForShutdown" }
            )
            if (isInitializedForShutdown) {
                bidderToken = null
                CoreServiceProvider.shutdown(appContext) { success -> complete(success) }
            } else {
                // Invoke the completion callback on the caller's main context.
                withContext(mainCoroutineContext) {
                    complete(false)
                }
            }
        }
    }
}
