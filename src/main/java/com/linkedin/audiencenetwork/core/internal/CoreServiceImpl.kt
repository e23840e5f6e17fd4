/*
 * Keeps the core service's state: an initialization flag guarded by a mutex, one platform network
 * callback that forwards every event to a set of subscriber callbacks, an app component callback,
 * and bidder token fetching. initialize and shutdown each launch a coroutine on the default
 * context and take the shared mutex, so they never interleave. addNetworkCallback and
 * removeNetworkCallback change the subscriber set directly and register or unregister the shared
 * callback when the set reaches one entry or becomes empty. Registration tries the default-network
 * callback on API 24 and later and otherwise requests Wi-Fi networks. fetchBidderToken runs on the
 * IO context and reports telemetry after building the token.
 */
package com.linkedin.audiencenetwork.core.internal

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission

import com.linkedin.audiencenetwork.core.CapabilitiesHelper
import com.linkedin.audiencenetwork.core.CoreService
import com.linkedin.audiencenetwork.core.CoreServiceProvider
import com.linkedin.audiencenetwork.core.CoroutineContextType
import com.linkedin.audiencenetwork.core.ModuleType
import com.linkedin.audiencenetwork.core.internal.data.BidderTokenProvider
import com.linkedin.audiencenetwork.core.logging.Logger
import com.linkedin.audiencenetwork.core.telemetry.TelemetryEvent
import com.linkedin.audiencenetwork.core.telemetry.TelemetryEventSeverity
import com.linkedin.audiencenetwork.core.telemetry.TelemetryEventType

import java.util.Collections
import java.util.LinkedHashSet

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlin.jvm.Volatile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class CoreServiceImpl @Inject constructor(
    private val appContext: Context,
    @ModuleType("CORE_MODULE") private val logger: Logger,
    @CoroutineContextType("DEFAULT_COROUTINE_CONTEXT") private val defaultCoroutineContext: CoroutineContext,
    @CoroutineContextType("IO_COROUTINE_CONTEXT") private val ioCoroutineContext: CoroutineContext,
    @CoroutineContextType("MAIN_COROUTINE_CONTEXT") private val mainCoroutineContext: CoroutineContext,
    private val mutex: Mutex,
    private val connectivityManager: ConnectivityManager,
    private val capabilitiesHelper: CapabilitiesHelper
) : CoreService {
    /**
     * Subscribers that receive each event of the shared callback. The synchronized wrapper covers
     * single add and remove calls, while the forwarding loops lock the set themselves because
     * iterating a synchronized set needs its monitor held. LinkedHashSet notifies in insertion
     * order, and adding the same callback twice keeps one entry.
     */
    private val networkCallbackUsers: MutableSet<NetworkCallback> = Collections.synchronizedSet(
        LinkedHashSet()
    )

    /**
     * Null when nothing is registered with ConnectivityManager; registerNetworkCallback sets it
     * and unregisterNetworkCallback clears it.
     */
    private var networkCallback: NetworkCallback? = null

    /**
     * Holds the most recently added component callback so shutdown can unregister it.
     */
    private var appComponentCallback: AppComponentCallback? = null

    /**
     * Volatile because isInitialized reads it without the mutex, from threads other than the
     * coroutine that writes it.
     */
    @Volatile
    internal var isCoreServiceInitialized = false

    /**
     * Returns at once and does the work in a coroutine. Under the mutex, the first call either
     * skips network registration when the service is initialized only for shutdown, or registers
     * the shared callback, then sets the flag; later calls only log. complete always runs once on
     * the main context with the current flag, even when already initialized. The runtime
     * permission check lives inside registerNetworkCallback.
     */
    @SuppressLint("MissingPermission")
    override fun initialize(complete: (success: Boolean) -> Unit) {
        logger.debug(LOG_TAG, { "initialize() called" })
        CoroutineScope(defaultCoroutineContext).launch {
            logger.debug(LOG_TAG, { "initialize() called" })
            mutex.withLock {
                if (isCoreServiceInitialized) {
                    logger.debug(LOG_TAG, { "Already initialized!" })
                } else {
                    val mode = if (ServiceUtils.isInitializedForShutdown(appContext)) {
                        // If we're only being initialized to handle a shutdown, don't register network callbacks
                        "for_shutdown"
                    } else {
                        registerNetworkCallback()
                        ""
                    }

                    isCoreServiceInitialized = true
                    logger.debug(LOG_TAG, { "initialize($mode) success? $isCoreServiceInitialized" })
                }

                // Make sure 'complete' completes on the Main dispatcher.
                withContext(mainCoroutineContext) {
                    complete(isCoreServiceInitialized)
                }
            }
        }
    }

    /**
     * Reads the flag without the mutex, so it can return false while an initialize coroutine is
     * still running.
     */
    override fun isInitialized() = isCoreServiceInitialized

    /**
     * Registers on the application context, so the callback is tied to the application's lifetime
     * rather than the caller's.
     */
    override fun addAppComponentCallback(callback: () -> Unit) {
        val appComponentCallback = AppComponentCallback(callback, logger, defaultCoroutineContext)
        this.appComponentCallback = appComponentCallback
        appContext.applicationContext.registerComponentCallbacks(appComponentCallback)
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    override fun addNetworkCallback(callback: NetworkCallback) {
        logger.debug(LOG_TAG, { "addNetworkCallback(callback: $callback) called" })
        // Example: the first subscriber takes the size from 0 to 1 and registers the shared
        // callback; a second makes it 2 and reuses that registration. Re-adding a present callback
        // leaves the size unchanged, so nothing is registered again.
        networkCallbackUsers.add(callback)
        if (networkCallbackUsers.size == 1) {
            // Register NetworkCallback when the first user of the NetworkCallback wants it.
            registerNetworkCallback()
        }
    }

    override fun removeNetworkCallback(callback: NetworkCallback) {
        logger.debug(LOG_TAG, { "removeNetworkCallback(callback: $callback) called" })
        // Removing an absent callback still reaches the empty check; unregistering with nothing
        // stored does nothing.
        networkCallbackUsers.remove(callback)
        if (networkCallbackUsers.isEmpty()) {
            unregisterNetworkCallback()
        }
    }

    override fun shutdown() {
        // Clearing the flag lets a later initialize register again, and clearing subscribers first
        // means any event still delivered finds an empty set.
        CoroutineScope(defaultCoroutineContext).launch {
            logger.debug(LOG_TAG, { "shutdown() called" })
            mutex.withLock {
                isCoreServiceInitialized = false
                networkCallbackUsers.clear()
                unregisterNetworkCallback()
                appComponentCallback?.let {
                    appContext.applicationContext.unregisterComponentCallbacks(it)
                }
            }
        }
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private fun registerNetworkCallback() {
        logger.debug(LOG_TAG, { "registerNetworkCallback() called" })

        // The helper may return null; anything but true counts as not granted, and the stored
        // callback is left untouched.
        if (capabilitiesHelper.isPermissionGranted(Manifest.permission.ACCESS_NETWORK_STATE) != true) {
            logger.debug(LOG_TAG, { "Missing permission '${Manifest.permission.ACCESS_NETWORK_STATE}', returning..." })
            return
        }

        // Release any callback registered earlier so that only one stays registered.
        unregisterNetworkCallback()

        // Create single 'NetworkCallback' that combines the logic of all the currently supported 'networkCallbackUsers'.
        networkCallback = object : NetworkCallback() {
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                logger.debug(LOG_TAG, { "NetworkCallback#onAvailable(network: $network) called" })
                // Holding the set's monitor stops a concurrent add or remove from changing the set
                // during the loop.
                synchronized(networkCallbackUsers) {
                    for (networkCallbackUser in networkCallbackUsers) {
                        networkCallbackUser.onAvailable(network)
                    }
                }
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onLosing(network: Network, maxMsToLive: Int) {
                super.onLosing(network, maxMsToLive)
                logger.debug(LOG_TAG, { "NetworkCallback#onLosing(network: $network, maxMsToLive: $maxMsToLive) called" })
                synchronized(networkCallbackUsers) {
                    for (networkCallbackUser in networkCallbackUsers) {
                        networkCallbackUser.onLosing(network, maxMsToLive)
                    }
                }
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onLost(network: Network) {
                super.onLost(network)
                logger.debug(LOG_TAG, { "NetworkCallback#onLost(network: $network) called" })
                synchronized(networkCallbackUsers) {
                    for (networkCallbackUser in networkCallbackUsers) {
                        networkCallbackUser.onLost(network)
                    }
                }
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onUnavailable() {
                super.onUnavailable()
                logger.debug(LOG_TAG, { "NetworkCallback#onUnavailable() called" })
                // Subscribers get onUnavailable only on API 26 and later; below that the event is
                // only logged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    synchronized(networkCallbackUsers) {
                        for (networkCallbackUser in networkCallbackUsers) {
                            networkCallbackUser.onUnavailable()
                        }
                    }
                }
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                logger.debug(LOG_TAG, { "NetworkCallback#onCapabilitiesChanged(network: $network, networkCapabilities: $networkCapabilities) called" })
                synchronized(networkCallbackUsers) {
                    for (networkCallbackUser in networkCallbackUsers) {
                        networkCallbackUser.onCapabilitiesChanged(network, networkCapabilities)
                    }
                }
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                super.onLinkPropertiesChanged(network, linkProperties)
                logger.debug(LOG_TAG, { "NetworkCallback#onLinkPropertiesChanged(network: $network, linkProperties: $linkProperties) called" })
                synchronized(networkCallbackUsers) {
                    for (networkCallbackUser in networkCallbackUsers) {
                        networkCallbackUser.onLinkPropertiesChanged(network, linkProperties)
                    }
                }
            }

            @RequiresApi(Build.VERSION_CODES.P)
            override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
                super.onBlockedStatusChanged(network, blocked)
                logger.debug(LOG_TAG, { "NetworkCallback#onBlockedStatusChanged(network: $network, blocked: $blocked) called" })
                // Forwarded only on API 29 and later although the override is marked for API 28,
                // so on API 28 the event is only logged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    synchronized(networkCallbackUsers) {
                        for (networkCallbackUser in networkCallbackUsers) {
                            networkCallbackUser.onBlockedStatusChanged(network, blocked)
                        }
                    }
                }
            }
        }

        // If the default-network registration returns false, from an exception or a null callback,
        // control falls through to the Wi-Fi request, which is also the only path below API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (registerNetworkCallbackForApi24Plus()) {
                return
            }
        }

        // Fall back to a Wi-Fi network request when the default network callback could not be registered.
        registerNetworkCallbackForApi21Plus()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private fun registerNetworkCallbackForApi24Plus(): Boolean {
        // True only when registration returned without throwing; a null callback or any exception
        // gives false so the caller falls back.
        try {
            val localNetworkCallback = networkCallback
            if (localNetworkCallback != null) {
                connectivityManager.registerDefaultNetworkCallback(localNetworkCallback)
                return true
            }
        } catch (e: SecurityException) {
            // Android 11 may raise a SecurityException here even though ACCESS_NETWORK_STATE was granted.
            logger.warn(LOG_TAG, { "Android 11 Security exception bug when calling 'connectivityManager.registerDefaultNetworkCallback'" }, e)
        } catch (e: Exception) {
            logger.warn(LOG_TAG, { "Exception when calling 'connectivityManager.registerDefaultNetworkCallback'" }, e)
        }
        return false
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private fun registerNetworkCallbackForApi21Plus() {
        try {
            val localNetworkCallback = networkCallback
            if (localNetworkCallback != null) {
                // The request matches only networks with Wi-Fi transport, so on this path
                // subscribers hear nothing about cellular or other networks.
                connectivityManager.registerNetworkCallback(NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), localNetworkCallback)
            }
        } catch (e: Exception) {
            logger.warn(LOG_TAG, { "Exception when calling 'connectivityManager.registerNetworkCallback'" }, e)
        }
    }

    private fun unregisterNetworkCallback() {
        // The field is cleared even when unregistering throws, so the next registration starts
        // from null.
        networkCallback?.let {
            try {
                connectivityManager.unregisterNetworkCallback(it)
            } catch (e: Exception) {
                logger.warn(LOG_TAG, { "Exception when calling 'connectivityManager.unregisterNetworkCallback()'" }, e)
            }
            networkCallback = null
        }
    }

    override suspend fun fetchBidderToken(): String {
        // A new BidderTokenProvider is built per call, so no provider state carries between calls.
        // The telemetry report is skipped when the component or its telemetry service is null, and
        // the token is returned either way; the event message contains the token itself.
        return withContext(ioCoroutineContext) {
            val bidderTokenProvider = BidderTokenProvider(logger, appContext, ioCoroutineContext)
            val bidderToken = bidderTokenProvider.fetchBase64EncodedBidderToken()
            CoreServiceProvider.component?.telemetryService()?.reportEvent(
                TelemetryEvent(
                    TelemetryEventType.BIDDER_TOKEN_GENERATION_COMPLETE,
                    TelemetryEventSeverity.INFO,
                    System.currentTimeMillis(),
                    "Successfully generated Base64 encoded bidder token: $bidderToken"
                ),
                true
            )
            bidderToken
        }
    }

    private companion object {
        /**
         * Tag passed to every log call in this class.
         */
        const val LOG_TAG = "CoreServiceImpl"
    }
}
