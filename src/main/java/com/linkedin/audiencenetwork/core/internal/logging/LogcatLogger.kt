package com.linkedin.audiencenetwork.core.internal.logging

import android.content.Context
import android.util.Log
import com.linkedin.audiencenetwork.core.CoroutineContextType
import com.linkedin.audiencenetwork.core.SdkProperty
import com.linkedin.audiencenetwork.core.logging.LogcatLoggingLevel
import com.linkedin.audiencenetwork.core.logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementation of [Logger] interface
 *
 * Uses the #android.util.Log class to print messages to Logcat.
 * Only messages allowed by the configured logging level are printed. Refer to [LogcatLoggingLevel]
 * for more information.
 * Printing is done on the IO coroutine context to keep it off the calling thread.
 *
 * @property appContext The application context
 * @property ioCoroutineContext [kotlin.coroutines.CoroutineContext] to make IO calls
 * @property prefixTag The general prefix tag used to identify logs at the SDK level
 * @property moduleTag The tag used to differentiate logs at the module level
 * @property logcatLoggingLevel The logging level determines which type of logs get printed to logcat.
 */
@Suppress("MaxLineLength")

class LogcatLogger (
    private val appContext: Context,
    @CoroutineContextType("IO_COROUTINE_CONTEXT")
    private val ioCoroutineContext: CoroutineContext,
    @SdkProperty("LAN_SDK_PREFIX_TAG") internal val prefixTag: String,
    internal val moduleTag: String,
    override val logcatLoggingLevel: LogcatLoggingLevel
) : Logger {
    private fun isLoggable(logLevel: LogcatLoggingLevel): Boolean {
        // DISABLED silences every level, wherever it sits in the enum order.
        if (logcatLoggingLevel == LogcatLoggingLevel.DISABLED) {
            return false
        }

        // A level passes when its ordinal is at or below the configured one, so the declaration
        // order of LogcatLoggingLevel sets which levels print.
        return logLevel.ordinal <= logcatLoggingLevel.ordinal
    }

    /**
     * The single point for logging coming from #Logger calls. We first determine if we should
     * print the message. If the message is loggable, we build it and print it to logcat
     * on the IO coroutine context.
     */
    private fun logMessage(
        logLevel: LogcatLoggingLevel,
        classTag: String,
        msg: (() -> String)?,
        throwable: Throwable?
    ) {
        // Only log the messages allowed by the configured logging level
        if (isLoggable(logLevel)) {
            // Convert the logging level to equivalent android.util.Log levels so we can easily
            // use the already provided function. DISABLED skips logging
            val logLevelInt = when(logLevel) {
                LogcatLoggingLevel.DEBUG -> Log.DEBUG
                LogcatLoggingLevel.ERROR -> Log.ERROR
                LogcatLoggingLevel.INFO -> Log.INFO
                LogcatLoggingLevel.WARN -> Log.WARN
                // Needed for the when to be exhaustive. It returns without launching anything.
                LogcatLoggingLevel.DISABLED -> return
            }

            // A fresh scope per message keeps no job, so launches are never cancelled together.
            // Print order follows the IO context, not the call order.
            val scope = CoroutineScope(ioCoroutineContext)
            scope.launch {
                // The msg lambda runs on the IO context, not on the caller's thread, so its cost
                // stays off the caller.
                var stringMessage = msg?.invoke() ?: ""

                // If a throwable is provided, append the Android generated stacktrace to the message we want to print
                throwable?.let {
                    // For example, "timeout" with an IOException gives "timeout :
                    // java.io.IOException...".
                    stringMessage = if (stringMessage.isNotEmpty()) {
                        "$stringMessage : ${Log.getStackTraceString(it)}"
                    } else {
                        Log.getStackTraceString(it)
                    }
                }

                // This is reached only with no message text and no throwable.
                if (stringMessage.isEmpty()) {
                    stringMessage = "Empty/NULL log message"
                }

                // This is the IO worker thread that prints, not the thread that made the log call.
                val threadInfo = "[${Thread.currentThread().id}-${Thread.currentThread().name}]"

                // For example, prefixTag "A" and moduleTag "B" give the tag "A-B".
                Log.println(
                    logLevelInt,
                    "$prefixTag-$moduleTag",
                    "$threadInfo $classTag: $stringMessage"
                )
            }
        }
    }

    override fun debug(classTag: String, msg: (() -> String)?, throwable: Throwable?) {
        logMessage(LogcatLoggingLevel.DEBUG, classTag, msg, throwable)
    }

    override fun error(classTag: String, msg: (() -> String)?, throwable: Throwable?) {
        logMessage(LogcatLoggingLevel.ERROR, classTag, msg, throwable)
    }

    override fun info(classTag: String, msg: (() -> String)?, throwable: Throwable?) {
        logMessage(LogcatLoggingLevel.INFO, classTag, msg, throwable)
    }

    override fun warn(classTag: String, msg: (() -> String)?, throwable: Throwable?) {
        logMessage(LogcatLoggingLevel.WARN, classTag, msg, throwable)
    }
}
