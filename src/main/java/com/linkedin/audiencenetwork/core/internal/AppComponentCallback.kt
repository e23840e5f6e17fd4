/*
 * Reacts to the system's memory-trim signals by running a supplied callback when the app's UI
 * becomes hidden, which is logged as the app going to the background. The callback runs as a
 * coroutine on a scope built from the injected default context, while configuration changes and
 * low-memory events are ignored.
 */
package com.linkedin.audiencenetwork.core.internal

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import com.linkedin.audiencenetwork.core.CoroutineContextType
import com.linkedin.audiencenetwork.core.logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class AppComponentCallback(
    private val callback: () -> Unit,
    private val logger: Logger,
    @CoroutineContextType("DEFAULT_COROUTINE_CONTEXT")
    private val defaultCoroutineContext: CoroutineContext
) : ComponentCallbacks2 {

    /**
     * SupervisorJob keeps one failed callback run from cancelling the scope, so later background
     * events can still launch their own coroutines.
     */
    private val defaultContextScope = CoroutineScope(SupervisorJob() + defaultCoroutineContext)

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
    }

    @Deprecated("Deprecated in Java")
    override fun onTrimMemory(level: Int) {
        when (level) {
            // Each TRIM_MEMORY_UI_HIDDEN event launches a fresh coroutine, and every other trim
            // level falls through to the empty branch and does nothing.
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> {
                logger.debug(TAG) { "Application went to background." }
                defaultContextScope.launch {
                    callback.invoke()
                }
            }
            else -> {}
        }
    }

    companion object {
        private const val TAG = "AppComponentCallback"
    }
}
