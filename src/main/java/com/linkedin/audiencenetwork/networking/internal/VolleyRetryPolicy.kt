package com.linkedin.audiencenetwork.networking.internal

import com.android.volley.DefaultRetryPolicy
import com.android.volley.VolleyError
import com.linkedin.audiencenetwork.core.telemetry.TelemetryEvent
import com.linkedin.audiencenetwork.core.telemetry.TelemetryEventSeverity
import com.linkedin.audiencenetwork.core.telemetry.TelemetryEventType
import com.linkedin.audiencenetwork.core.telemetry.TelemetryService
import java.net.HttpURLConnection

/**
 * VolleyRetryPolicy is a DefaultRetryPolicy that:
 *  - Doesn't retry for errors without a response, for 2xx, 304, 400, 401, 403, 404, 413 and 509 status codes.
 *  - Retries for all other status codes.
 *  - Sends telemetry if request reached retry limit.
 */
class VolleyRetryPolicy(
    private var initialTimeoutMs: Int = 2500,
    private val maxNumRetries: Int = 4,
    private val backoffMultiplier: Float = 2.0f,
    private val telemetryService: TelemetryService
) : DefaultRetryPolicy(initialTimeoutMs, maxNumRetries, backoffMultiplier) {

    /**
     * Filters out all request errors that we don't want to retry.
     *
     * @param error is an exception of Volley request.
     */
    private fun shouldRetry(error: VolleyError): Boolean {
        // An error without a response, such as a timeout or connection failure, is never retried.
        val errorStatusCode = error.networkResponse?.statusCode ?: return false
        // The specific 4xx codes must come before the 4xx range, because when takes the first
        // match. The else branch covers 5xx and any other codes, except 509.
        return when (errorStatusCode) {
            in HttpURLConnection.HTTP_OK until HttpURLConnection.HTTP_MULT_CHOICE -> {
                // Don't retry for 2xx response codes.
                false
            }
            HttpURLConnection.HTTP_NOT_MODIFIED -> {
                // Don't retry if the resource has not been modified (304).
                false
            }
            HttpURLConnection.HTTP_BAD_REQUEST,
            HttpURLConnection.HTTP_UNAUTHORIZED,
            HttpURLConnection.HTTP_FORBIDDEN,
            HttpURLConnection.HTTP_NOT_FOUND,
            HttpURLConnection.HTTP_ENTITY_TOO_LARGE -> {
                // Don't retry for these specific 4xx status codes.
                false
            }
            in HttpURLConnection.HTTP_BAD_REQUEST until HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                // Retry for all other 4xx response codes.
                true
            }
            else -> {
                // Finally, allow retries only if error code is not 509.
                errorStatusCode != 509
            }
        }
    }

    @Throws(VolleyError::class)
    override fun retry(error: VolleyError) {
        // Throwing the error tells Volley to stop retrying and deliver it. Telemetry is not sent
        // in this case.
        if (!shouldRetry(error)) {
            throw error
        }

        try {
            // With the defaults, the timeout grows by current × 2 on each retry: 2500, 7500, 22500
            // ms. After 4 retries (5 attempts in total), the next call throws.
            super.retry(error)
        } catch (e: VolleyError) {
            telemetryService.reportEvent(
                TelemetryEvent(
                    type = TelemetryEventType.NETWORK_REQUEST_RETRY_LIMIT_REACHED,
                    severity = TelemetryEventSeverity.WARNING,
                    timestamp = System.currentTimeMillis(),
                    message = "Network request retry limit reached."
                )
            )
            // The error is rethrown so Volley still delivers the failure after the telemetry is
            // sent.
            throw e
        }
    }
}
