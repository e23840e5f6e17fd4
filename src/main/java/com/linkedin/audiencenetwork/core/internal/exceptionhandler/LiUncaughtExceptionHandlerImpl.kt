package com.linkedin.audiencenetwork.core.internal.exceptionhandler

import android.content.Context
import com.linkedin.audiencenetwork.core.ModuleType
import com.linkedin.audiencenetwork.core.SdkProperty
import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler
import com.linkedin.audiencenetwork.core.logging.Logger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of [LiUncaughtExceptionHandler]
 *
 * When [handleSdkCrashesGracefully] is set, installs itself as the default uncaught exception handler,
 * chained in front of the previously installed one.
 * Crashes whose stack trace contains SDK classes are logged as non-fatal errors and not forwarded;
 * all other crashes are forwarded to the previous handler.
 * See [shouldHandle] for more details.
 */
@Singleton
class LiUncaughtExceptionHandlerImpl @Inject constructor(
    private val appContext: Context,
    @ModuleType("CORE_MODULE") private val logger: Logger,
    @SdkProperty("HANDLE_SDK_CRASHES_GRACEFULLY")
    private val handleSdkCrashesGracefully: Boolean
) : LiUncaughtExceptionHandler {
    init {
        // Add LI exception handler as the chained handler instead
        if (handleSdkCrashesGracefully) {
            // Captured before replacing, so crashes outside the SDK still reach it. It is null
            // when no default handler was installed.
            val initialHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(ChainedUncaughtExceptionHandler(initialHandler, this))
        }
    }

    private class ChainedUncaughtExceptionHandler(
        private val previousHandler: Thread.UncaughtExceptionHandler?,
        private val handler: LiUncaughtExceptionHandler
    ) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, exception: Throwable) {
            if (handler.shouldHandle(thread, exception)) {
                // SDK crashes end here: the previous handler is not called, so its default crash
                // handling does not run for them.
                handler.reportNonFatalAndThrowInDebug(
                    classTag = "LiUncaughtExceptionHandlerImpl",
                    throwable = exception
                )
            } else {
                // With no previous handler, crashes outside the SDK are passed on nowhere.
                previousHandler?.uncaughtException(thread, exception)
            }
        }
    }

    override fun shouldHandle(thread: Thread, exception: Throwable): Boolean {
        // Only the outer trace is scanned, not causes. Any frame in the SDK package counts, even
        // when it is deep below app code.
        for (stackTraceElement in exception.stackTrace) {
            val className = stackTraceElement.className
            if (className.startsWith("com.linkedin.audiencenetwork")) {
                return true
            }
        }
        return false
    }

    /**
     * This only logs at error level. The AssertionError carries the message and cause and is not
     * thrown here.
     */
    override fun reportNonFatalAndThrowInDebug(classTag: String, msg: (() -> String)?, throwable: Throwable?) {
        val message = msg?.invoke()
        val finalException = when {
            message != null && throwable != null -> AssertionError(message, throwable)
            message != null -> AssertionError(message)
            throwable != null -> AssertionError(throwable)
            else -> AssertionError()
        }
        logger.error(classTag, { "Throwing non fatal exception" }, finalException)
    }
}
