/*
 * Builds the core SDK's dependency graph once per process, wires a network service into it, and
 * starts the network, authentication and core services, reporting the core service's result back
 * on the main context. The full initialize stores the given coroutine contexts, picks a supplied
 * or newly created NetworkService on the default context, then initCoreAndMarkCompletion creates
 * the component under a mutex and starts the services. The stored contexts are shared with
 * shutdown, which uses Dispatchers.Default and Dispatchers.Main if initialize never ran. shutdown
 * can first initialize with placeholder credentials so a component exists to tear down, then
 * clears it so a later initialize builds a fresh one.
 */
package com.linkedin.audiencenetwork.core

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.linkedin.audiencenetwork.core.internal.ServiceUtils
import com.linkedin.audiencenetwork.core.internal.bindings.CoreComponent
import com.linkedin.audiencenetwork.core.internal.bindings.DaggerCoreComponent
import com.linkedin.audiencenetwork.core.logging.LogcatLoggingLevel
import com.linkedin.audiencenetwork.core.logging.Logger
import com.linkedin.audiencenetwork.core.networking.NetworkService
import com.linkedin.audiencenetwork.networking.NetworkServiceProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * This provider acts as a factory and maintains a singleton reference to a [CoreService] instance.
 *
 * Developers should use this provider as their main interface to the 'Core' SDK,
 * as it handles the setup of required services and initialization of the 'base' SDK.
 *
 *
 * #### Logging
 * By default, logging to logcat is disabled ([LogcatLoggingLevel.DISABLED]).
 * A different level can be passed as 'logcatLoggingLevel' to [initialize].
 */
object CoreServiceProvider : ServiceProvider<Service> {

    val version: String
        get() = "0.0.6"

    /**
     * Guards component creation so that two initialize calls which both passed the isInitialized
     * check still build at most one component.
     */
    private val mutex = Mutex()
    /**
     * Both contexts are lateinit because they are only set by the full initialize; shutdown checks
     * them before use to avoid an uninitialized-property exception.
     */
    private lateinit var defaultCoroutineContext: CoroutineContext
    private lateinit var mainCoroutineContext: CoroutineContext

    /**
     * Overwritten by every initialize call that gets past the already-initialized check, so it
     * holds the service chosen by the latest such call.
     */
    private var networkServiceImpl: NetworkService? = null

    /**
     * Volatile so that threads calling isInitialized or getService see the value written inside a
     * coroutine; only this object can assign it.
     */
    @Volatile
    internal var coreComponent: CoreComponent? = null
        private set

    val component: CoreComponent?
        get() = coreComponent

    /**
     * Null until the component exists and again after shutdown, so log calls made in those windows
     * are silently dropped.
     */
    private val logger: Logger?
        get() = coreComponent?.logcatLogger()

    /**
     * Creates and maintains all required classes for service.
     */
    override fun initialize(
        appContext: Context,
        clientVersion: String,
        clientApiKey: String,
        complete: (success: Boolean) -> Unit
    ) {
        // Forwards with no custom network service, the standard dispatchers, logcat disabled,
        // crash handling enabled and the tag prefix "LanSdk".
        initialize(
            appContext,
            clientVersion,
            clientApiKey,
            null,
            Dispatchers.Default,
            Dispatchers.Main,
            Dispatchers.IO,
            LogcatLoggingLevel.DISABLED,
            true,
            "LanSdk",
            complete
        )
    }

    /**
     * A component whose core service failed to initialize still counts as not initialized, so
     * getService returns null and a repeated initialize tries again.
     */
    override fun isInitialized(): Boolean =
        coreComponent != null && (coreComponent?.coreService()?.isInitialized() == true)

    override fun shutdown(appContext: Context, complete: (success: Boolean) -> Unit) {
        // shutdown may run before any initialize, so both contexts get default dispatchers here
        // instead of throwing.
        if (!::defaultCoroutineContext.isInitialized) {
            defaultCoroutineContext = Dispatchers.Default
        }

        if (!::mainCoroutineContext.isInitialized) {
            mainCoroutineContext = Dispatchers.Main
        }

        CoroutineScope(defaultCoroutineContext).launch {
            logger?.info("CoreServiceProvider", { "shutdown() called" })

            val shutdownContext: CoroutineContext = defaultCoroutineContext
            // Suspends until it is known whether a component is ready to tear down: immediately
            // true if already initialized, otherwise the result of a placeholder initialize. The
            // isActive checks skip the resume if the shutdown coroutine was cancelled meanwhile.
            val initializedForShutdown: Boolean = suspendCancellableCoroutine { continuation ->
                val initForShutdownCallback: (Boolean) -> Unit = { success ->
                    CoroutineScope(shutdownContext).launch {
                        if (continuation.isActive) continuation.resume(success, null)
                    }
                }

                if (isInitialized()) {
                    // The flag passed to ServiceUtils is false when real initialization already
                    // happened and true when initializing only in order to shut down.
                    ServiceUtils.initializeForShutdown(appContext, false)
                    if (continuation.isActive) continuation.resume(true, null)
                } else {
                    ServiceUtils.initializeForShutdown(appContext, true)
                    // This four-argument overload stores Dispatchers.Default and Dispatchers.Main
                    // into the shared context fields, replacing any custom contexts. If it reports
                    // false, no teardown runs.
                    initialize(
                        appContext,
                        "fakeClientVersion",
                        "fakeClientApiKey",
                        initForShutdownCallback
                    )
                }
            }

            logger?.info("CoreServiceProvider", { "shutdown() > isInitializedForShutdown? $initializedForShutdown" })

            // Teardown runs only when a component was ready; services stop in this order (core,
            // authentication, network), the key-value store is cleared, then telemetry stops, and
            // the component is dropped so the next initialize rebuilds it.
            if (initializedForShutdown) {
                coreComponent?.let {
                    it.coreService().shutdown()
                    it.authenticationService().shutdown()
                    it.networkService().shutdown()
                    it.keyValueStore().clear()
                    it.telemetryService().shutdown()
                }
                coreComponent = null
            }
            // complete is told whether teardown ran; when it did not, any existing component is
            // left in place.
            withContext(mainCoroutineContext) {
                complete(initializedForShutdown)
            }
        }
    }

    /**
     * Returns an instance of the interface if [initialize] has succeeded.
     * Returns 'null' if called early.
     */
    override fun getService(): CoreService? {
        // Returns null rather than a half-started service when the component exists but its core
        // service has not finished initializing.
        return if (isInitialized()) {
            coreComponent?.coreService()
        } else {
            logger?.error("CoreServiceProvider", { "'getService()' called before 'initialize()' success!" })
            null
        }
    }

    /**
     * Creates and maintains all required classes for service.
     * @param appContext Android app context
     * @param clientVersion The version of the client.
     * @param clientApiKey The API key of the client.
     * @param customNetworkServiceImpl A custom implementation of the [NetworkService] interface. Defaults to null.
     * @param defaultCoroutineContext A custom [CoroutineContext]. Defaults to [Dispatchers.Default].
     * @param mainCoroutineContext A custom [CoroutineContext]. Defaults to [Dispatchers.Main].
     * @param ioCoroutineContext A custom [CoroutineContext]. Defaults to [Dispatchers.IO].
     * @param logcatLoggingLevel Optional. Used to disable logging message from being sent to logcat.
     * @param complete A callback for handling the success of this method.
     */
    override fun initialize(
        appContext: Context,
        clientVersion: String,
        clientApiKey: String,
        customNetworkServiceImpl: NetworkService?,
        defaultCoroutineContext: CoroutineContext,
        mainCoroutineContext: CoroutineContext,
        ioCoroutineContext: CoroutineContext,
        logcatLoggingLevel: LogcatLoggingLevel,
        handleSdkCrashesGracefully: Boolean,
        prefixTag: String,
        complete: (success: Boolean) -> Unit
    ) {
        // Stored before launching so that shutdown and later code use these contexts even while
        // this initialization is still running.
        this.mainCoroutineContext = mainCoroutineContext
        this.defaultCoroutineContext = defaultCoroutineContext
        CoroutineScope(defaultCoroutineContext).launch {
            // A call after success reports true without rebuilding; calls overlapping an
            // unfinished initialization pass this check and rely on the mutex below.
            if (isInitialized()) {
                logger?.info("CoreServiceProvider", { "initialize(): Already initialized!" })
                withContext(mainCoroutineContext) { complete(true) }
                return@launch
            }

            val gson: Gson = GsonBuilder().create()
            // A supplied implementation always wins; otherwise one is created from the app
            // context, the new Gson instance and the three contexts.
            networkServiceImpl = customNetworkServiceImpl
                ?: NetworkServiceProvider.createNetworkService(
                    appContext,
                    gson,
                    defaultCoroutineContext,
                    mainCoroutineContext,
                    ioCoroutineContext
                )

            val networkService: NetworkService? = networkServiceImpl
            // Covers createNetworkService returning null, in which case initialization reports
            // false and no component is built.
            if (networkService != null) {
                initCoreAndMarkCompletion(
                    appContext = appContext,
                    clientVersion = clientVersion,
                    clientApiKey = clientApiKey,
                    networkServiceImpl = networkService,
                    defaultCoroutineContext = defaultCoroutineContext,
                    mainCoroutineContext = mainCoroutineContext,
                    ioCoroutineContext = ioCoroutineContext,
                    logcatLoggingLevel = logcatLoggingLevel,
                    handleSdkCrashesGracefully = handleSdkCrashesGracefully,
                    gson = gson,
                    prefixTag = prefixTag,
                    complete = complete
                )
            } else {
                logger?.warn("CoreServiceProvider", { "initialize(): Failed (reason: no implementation found for the 'NetworkService')" })
                withContext(mainCoroutineContext) { complete(false) }
            }
        }
    }

    /**
     * Suspending function that creates the core component and initializes the core services.
     * Completion is reported on [mainCoroutineContext].
     */
    private suspend fun initCoreAndMarkCompletion(
        appContext: Context,
        clientVersion: String,
        clientApiKey: String,
        networkServiceImpl: NetworkService,
        defaultCoroutineContext: CoroutineContext,
        mainCoroutineContext: CoroutineContext,
        ioCoroutineContext: CoroutineContext,
        logcatLoggingLevel: LogcatLoggingLevel,
        handleSdkCrashesGracefully: Boolean,
        gson: Gson?,
        prefixTag: String,
        complete: (success: Boolean) -> Unit
    ) =
        withContext(defaultCoroutineContext) {
            // Re-checks coreComponent under the lock, so an overlapping call reuses the component
            // built by the first one.
            mutex.withLock {
                if (coreComponent == null) {
                    coreComponent = DaggerCoreComponent.factory().create(
                        appContext,
                        clientVersion,
                        clientApiKey,
                        networkServiceImpl,
                        defaultCoroutineContext,
                        mainCoroutineContext,
                        ioCoroutineContext,
                        logcatLoggingLevel,
                        handleSdkCrashesGracefully,
                        gson,
                        prefixTag
                    )
                }
            }

            // Hops to the default context to log the outcome, then to the main context so complete
            // always runs there.
            val coreServiceInitCallback: (Boolean) -> Unit = { success ->
                CoroutineScope(defaultCoroutineContext).launch {
                    if (success) logger?.info("CoreServiceProvider", { "initialize(): Success!" })
                    else logger?.warn("CoreServiceProvider", { "initialize(): Failed (reason: 'CoreService` initialization failed)" })

                    withContext(mainCoroutineContext) {
                        complete(success)
                    }
                }
            }
            // Dependencies from the component are injected into the network service before it is
            // initialized. The network and authentication callbacks are ignored, so only the core
            // service's result reaches complete.
            coreComponent?.let {
                // Trigger any early init work required by injected classes
                NetworkServiceProvider.inject(
                    networkServiceImpl,
                    it.liUncaughtExceptionHandler(),
                    it.logcatLogger(),
                    it.telemetryService(),
                    it.mutex(),
                    it.clock()
                )
                networkServiceImpl.initialize {}
                it.authenticationService().initialize {}
                it.coreService().initialize(coreServiceInitCallback)
            } ?: run {
                logger?.info("CoreServiceProvider", { "initialize(): Failed (reason: 'CoreComponent' creation failed)" })
                withContext(mainCoroutineContext) { complete(false) }
            }
        }
}
