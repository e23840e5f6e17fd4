/*
 * Buffers reported telemetry events as JSON objects in three queues, one per severity, and posts
 * each queue to the telemetry endpoint in batches. reportEvent logs the event, encodes it, appends
 * it under that queue's lock, and dispatches the queue once it reaches its batch size or when
 * forceSend is set. sendEvents drains the queue under the same lock, then launches a coroutine on
 * the IO context that builds the POST request and hands it to the network service. forceSendEvents
 * dispatches all three queues and is registered as a core-service callback at construction, while
 * shutdown discards whatever is still buffered.
 */
package com.linkedin.audiencenetwork.core.internal.telemetry

import com.linkedin.audiencenetwork.core.CoreService
import com.linkedin.audiencenetwork.core.CoroutineContextType
import com.linkedin.audiencenetwork.core.ModuleType
import com.linkedin.audiencenetwork.core.data.LanSdkDataProvider
import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler
import com.linkedin.audiencenetwork.core.internal.networking.HttpRequestGenerator
import com.linkedin.audiencenetwork.core.logging.Logger
import com.linkedin.audiencenetwork.core.networking.HttpRequest
import com.linkedin.audiencenetwork.core.networking.HttpResponse
import com.linkedin.audiencenetwork.core.networking.HttpResponseListener
import com.linkedin.audiencenetwork.core.networking.NetworkService
import com.linkedin.audiencenetwork.core.telemetry.TelemetryEvent
import com.linkedin.audiencenetwork.core.telemetry.TelemetryEventSeverity
import com.linkedin.audiencenetwork.core.telemetry.TelemetryService

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

import kotlin.collections.ArrayDeque

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

import org.json.JSONObject

import kotlin.coroutines.CoroutineContext

/**
 * Dispatch thresholds per severity: INFO goes out at 15 buffered events, WARNING at 10 and
 * CRITICAL at 5, so more severe events reach the server in smaller, sooner batches; for example,
 * the fifth buffered CRITICAL event triggers a send.
 */
private const val BATCH_SIZE_INFO = 15
private const val BATCH_SIZE_WARNING = 10
private const val BATCH_SIZE_CRITICAL = 5

/**
 * An implementation of the [TelemetryService] interface.
 */
@Singleton
class TelemetryServiceImpl @Inject constructor(
    @ModuleType("CORE_MODULE")
    private val logger: Logger,

    coreService: CoreService,

    private val networkService: NetworkService,

    private val liUncaughtExceptionHandler: LiUncaughtExceptionHandler,

    @CoroutineContextType("IO_COROUTINE_CONTEXT")
    private val ioCoroutineContext: CoroutineContext,

    private val lanSdkDataProvider: Provider<LanSdkDataProvider>,
) : TelemetryService {
    /**
     * Each queue also serves as its own monitor: every add, drain, re-insert and clear
     * synchronizes on the queue object. The initial capacity matches the batch size, but failed
     * batches put back at the front can grow a queue past it.
     */
    private val infoEventsBufferQueue = ArrayDeque<JsonObject>(initialCapacity = BATCH_SIZE_INFO)
    private val warningEventsBufferQueue = ArrayDeque<JsonObject>(initialCapacity = BATCH_SIZE_WARNING)
    private val criticalEventsBufferQueue = ArrayDeque<JsonObject>(initialCapacity = BATCH_SIZE_CRITICAL)

    /**
     * Runs at construction, so every buffered event is flushed whenever the core service invokes
     * its app component callbacks.
     */
    init {
        coreService.addAppComponentCallback {
            forceSendEvents()
        }
    }

    /**
     * Logs the report at the logger level that matches the severity, warn for WARNING and error
     * for CRITICAL; any other severity is not logged.
     */
    private fun logEvent(event: TelemetryEvent, forceSend: Boolean) {
        when (event.severity) {
            TelemetryEventSeverity.INFO -> logger.info(
                "TelemetryServiceImpl",
                { "reportEvent(forceSend: $forceSend) called for $event" },
            )
            TelemetryEventSeverity.WARNING -> logger.warn(
                "TelemetryServiceImpl",
                { "reportEvent(forceSend: $forceSend) called for $event" },
            )
            TelemetryEventSeverity.CRITICAL -> logger.error(
                "TelemetryServiceImpl",
                { "reportEvent(forceSend: $forceSend) called for $event" },
            )
            else -> {}
        }
    }

    private fun sendEvents(eventsBufferQueue: ArrayDeque<JsonObject>) {
        // The buffered events are taken out for this send, so events reported while it is in
        // flight wait for the next one and are neither cleared unsent nor sent twice.
        val events = synchronized(eventsBufferQueue) {
            eventsBufferQueue.toList().also { eventsBufferQueue.clear() }
        }
        // An empty drain means there is nothing to post, so no coroutine or request is created.
        if (events.isEmpty()) {
            return
        }

        // A fresh scope is created for each send, so this method returns at once and the request
        // runs on the IO context without the caller waiting for it.
        CoroutineScope(ioCoroutineContext).launch {
            // The client data is resolved through the Provider inside the coroutine, so it is
            // fetched at each send and off the caller's thread.
            val lanSdkClientInJSONFormat = lanSdkDataProvider.get().lanSdkClientInJSONFormat
            // The events body is the list's toString, which joins each JsonObject's JSON text into
            // a bracketed, comma-separated array such as [{...}, {...}].
            val request = HttpRequestGenerator.generate(
                method = HttpRequest.Method.POST,
                endpoint = "/lanSdkTelemetryEvents",
                headers = mapOf(
                    "X-RestLi-Method" to "action",
                ),
                contentType = "application/json",
                urlQueryParams = mapOf("action" to "submit"),
                bodyParams = mapOf(
                    "lanSdkClient" to lanSdkClientInJSONFormat,
                    "events" to events.toString(),
                ),
                exceptionHandler = liUncaughtExceptionHandler,
            )

            networkService.execute(
                request = request,
                httpResponseListener = object : HttpResponseListener<JSONObject> {
                    // On success the batch is only logged; its events were already removed from
                    // the queue during the drain.
                    override fun onSuccess(response: HttpResponse<JSONObject>) {
                        logger.debug("TelemetryServiceImpl", { "onSuccess(response: $response)" })
                    }

                    override fun onFailure(reason: String, httpStatusCode: Int) {
                        logger.warn(
                            "TelemetryServiceImpl",
                            { "Failed to send events to the server; reason: $reason, httpStatusCode: $httpStatusCode" },
                        )
                        // On failure the events go back to the front of the queue and go out again
                        // with the next dispatch of this severity.
                        synchronized(eventsBufferQueue) { eventsBufferQueue.addAll(0, events) }
                    }
                },
                responseClass = JSONObject::class.java,
            )
        }
    }

    /**
     * Sends the buffered [TelemetryEvent]s to the server.
     */
    override fun forceSendEvents() {
        // Each of the three sends launches its own coroutine, so the three requests can finish in
        // any order, and an empty queue is skipped inside sendEvents.
        logger.debug("TelemetryServiceImpl", { "forceSendEvents() called" })

        logger.debug(
            component = "TelemetryServiceImpl",
            msg = { "Dispatching ${infoEventsBufferQueue.size} INFO events to the server" },
        )
        sendEvents(infoEventsBufferQueue)

        logger.debug(
            component = "TelemetryServiceImpl",
            msg = { "Dispatching ${warningEventsBufferQueue.size} WARNING events to the server" },
        )
        sendEvents(warningEventsBufferQueue)

        logger.debug(
            component = "TelemetryServiceImpl",
            msg = { "Dispatching ${criticalEventsBufferQueue.size} CRITICAL events to the server" },
        )
        sendEvents(criticalEventsBufferQueue)
    }

    /**
     * With forceSend set, the event's queue is dispatched even when it holds fewer events than its
     * batch size, sending it together with whatever was already buffered.
     */
    override fun reportEvent(event: TelemetryEvent, forceSend: Boolean) {
        logEvent(event, forceSend)

        // Encoding uses the default Json configuration with the event's generated serializer,
        // giving one JsonObject per event.
        val jsonObject = Json.encodeToJsonElement(TelemetryEvent.serializer(), event).jsonObject

        when (event.severity) {
            TelemetryEventSeverity.INFO -> {
                synchronized(infoEventsBufferQueue) { infoEventsBufferQueue.add(jsonObject) }

                // Worked example: with 14 INFO events buffered, adding the 15th brings the count
                // to 15, which meets the threshold, so all 15 are drained and posted in one
                // request.
                if (infoEventsBufferQueue.count() >= BATCH_SIZE_INFO || forceSend) {
                    logger.debug(
                        "TelemetryServiceImpl",
                        { "Dispatching ${infoEventsBufferQueue.count()} INFO events to the server" },
                    )
                    sendEvents(infoEventsBufferQueue)
                }
            }

            TelemetryEventSeverity.WARNING -> {
                synchronized(warningEventsBufferQueue) { warningEventsBufferQueue.add(jsonObject) }

                // Same rule as INFO, with a threshold of 10 events or forceSend.
                if (warningEventsBufferQueue.count() >= BATCH_SIZE_WARNING || forceSend) {
                    logger.debug(
                        "TelemetryServiceImpl",
                        { "Dispatching ${warningEventsBufferQueue.count()} WARNING events to the server" },
                    )
                    sendEvents(warningEventsBufferQueue)
                }
            }

            TelemetryEventSeverity.CRITICAL -> {
                synchronized(criticalEventsBufferQueue) { criticalEventsBufferQueue.add(jsonObject) }

                // Same rule with the smallest threshold: the fifth buffered CRITICAL event, or any
                // CRITICAL report with forceSend, triggers a send.
                if (criticalEventsBufferQueue.count() >= BATCH_SIZE_CRITICAL || forceSend) {
                    logger.debug(
                        "TelemetryServiceImpl",
                        { "Dispatching ${criticalEventsBufferQueue.count()} CRITICAL events to the server" },
                    )
                    sendEvents(criticalEventsBufferQueue)
                }
            }
            else -> {}
        }
    }

    /**
     * Clearing runs in a launched coroutine, so this call returns before the queues are emptied;
     * buffered events are discarded rather than sent, and requests already launched are not
     * cancelled here.
     */
    override fun shutdown() {
        CoroutineScope(ioCoroutineContext).launch {
            logger.debug("TelemetryServiceImpl", { "shutdown() called" })

            synchronized(infoEventsBufferQueue) { this@TelemetryServiceImpl.infoEventsBufferQueue.clear() }
            synchronized(warningEventsBufferQueue) { this@TelemetryServiceImpl.warningEventsBufferQueue.clear() }
            synchronized(criticalEventsBufferQueue) { this@TelemetryServiceImpl.criticalEventsBufferQueue.clear() }
        }
    }
}
