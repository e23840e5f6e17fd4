package com.linkedin.audiencenetwork.networking.internal

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.linkedin.audiencenetwork.core.CoroutineContextType
import com.linkedin.audiencenetwork.core.data.DataModel
import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler
import com.linkedin.audiencenetwork.core.logging.Logger
import com.linkedin.audiencenetwork.core.networking.HttpRequest
import com.linkedin.audiencenetwork.core.networking.HttpResponse
import com.linkedin.audiencenetwork.core.networking.HttpResponseListener
import com.linkedin.audiencenetwork.core.telemetry.TelemetryService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.nio.charset.Charset
import kotlin.coroutines.CoroutineContext

/**
 * VolleyHttpRequest is a Volley Request built from an HttpRequest.
 *
 * @param request is HttpRequest object containing all the necessary parameters for a request.
 * @param listener is a listener to networking responses.
 * @param responseClass is a class, http response body should be parsed to.
 * @param logger is the logger that is logged out to via debug().
 */
internal class VolleyHttpRequest<T>(
    private val request: HttpRequest,
    internal val listener: HttpResponseListener<T>,
    private val responseClass: Class<T>,
    private val liUncaughtExceptionHandler: LiUncaughtExceptionHandler?,
    private val logger: Logger?,
    private val gson: Gson,
    @CoroutineContextType("IO_COROUTINE_CONTEXT") private val ioCoroutineContext: CoroutineContext,
    telemetryService: TelemetryService
) : Request<HttpResponse<T>>(
    request.method.ordinal,
    request.url,
    {} // NoOp error listener, as errors are being processed via specialized deliverError() method.
) {

    // Without this block Volley keeps its default retry policy and retry flags, and none of the
    // status-code filtering or retry-limit telemetry applies.
    init {
        // Set retry policy to retry failed requests when the request asks for it.
        if (request.shouldRetryRequest) {
            retryPolicy = VolleyRetryPolicy(telemetryService = telemetryService)
            // These flags make Volley hand connection and server errors to the retry policy, which
            // then decides whether to retry.
            setShouldRetryConnectionErrors(true)
            setShouldRetryServerErrors(true)
        }
    }

    // Errors are delivered only here, because the error listener passed to the constructor does
    // nothing. A null error reaches no listener.
    override fun deliverError(error: VolleyError?) {

        // Execute listener callback in ioCoroutineContext.
        CoroutineScope(ioCoroutineContext).launch {
            error?.let {
                // The status code is null when there was no network response, for example after a
                // timeout, so the overload without a code is used.
                val responseCode = it.networkResponse?.statusCode
                val errorDescription: String = it.stackTraceToString()
                if (responseCode != null) {
                    listener.onFailure(errorDescription, responseCode)
                } else {
                    listener.onFailure(errorDescription)
                }
            }
        }
    }

    /**
     * getBody overrides Request get body and obtains the request body from given HttpRequest.
     *
     * @return Returns a byte array containing a request body.
     *
     * @see HttpRequest
     */
    override fun getBody(): ByteArray {
        // The content block runs on every call and is encoded with the platform default charset. A
        // request without a body sends an empty array, not null.
        return request.body?.contentBlock?.invoke()?.toByteArray(Charset.defaultCharset()) ?: ByteArray(0)
    }

    /**
     * getBodyContentType overrides Request get body content type and obtains the body content type from given HttpRequest.
     *
     * @return Returns a string with a body content type.
     *
     * @see HttpRequest
     */
    override fun getBodyContentType(): String {
        // Falls back to Volley's default content type when the request has no body.
        return request.body?.contentType ?: super.getBodyContentType()
    }

    /**
     * getHeaders overrides Request get headers and obtains the headers from given HttpRequest.
     *
     * @return Returns a string map containing HTTP request headers.
     */
    override fun getHeaders(): MutableMap<String, String> {
        return request.headers
    }

    /**
     * parseNetworkResponse overrides Request parse network response to transform it into HttpResponse.
     *
     * @param response is a response from Volley stack.
     */
    @Suppress("TooGenericExceptionCaught")
    override fun parseNetworkResponse(response: NetworkResponse?): Response<HttpResponse<T>> {
        // Any exception while parsing becomes a ParseError, which Volley then passes to
        // deliverError instead of onSuccess.
        return try {
            val resultResponse = response?.let { networkResponse ->
                logger?.debug(TAG, { "parseNetworkResponse() called; response: ${networkResponse.data}" })
                val parsedResponse = parseNetworkResponse(networkResponse, responseClass)
                Response.success(
                    HttpResponse(
                        responseCode = networkResponse.statusCode,
                        headers = networkResponse.headers,
                        body = parsedResponse
                    ),
                    HttpHeaderParser.parseCacheHeaders(networkResponse)
                )
            }

            // A null response also ends as a ParseError.
            resultResponse ?: Response.error(ParseError(response))
        } catch (e: Exception) {
            liUncaughtExceptionHandler?.reportNonFatalAndThrowInDebug(TAG, proguardException = e)
            Response.error(ParseError(e))
        }
    }

    // The listener runs in a new scope on ioCoroutineContext, not on Volley's delivery thread.
    override fun deliverResponse(response: HttpResponse<T>) {

        // Execute listener callback in ioCoroutineContext.
        CoroutineScope(ioCoroutineContext).launch {
            listener.onSuccess(response)
        }
    }

    /**
     * parseNetworkResponse converts Volley Network response in HTTP response and parses it to given class.
     *
     * @param response is a response from Volley stack.
     * @param responseClass is a class, http response body should be parsed to.
     * @return Returns a response class object.
     */
    private fun parseNetworkResponse(response: NetworkResponse, responseClass: Class<T>): T {
        // Order matters. isInstance("") also matches supertypes of String such as Any or
        // CharSequence, so those get the body as a String before any later branch is tried.
        return when {
            responseClass.isInstance("") -> {
                logger?.debug(TAG, { "Parsing response as String" })
                String(response.data, Charsets.UTF_8) as T
            }
            responseClass.isInstance(JSONObject()) -> {
                logger?.debug(TAG, { "Parsing response as JSONObject" })
                val parsedResponseString = String(response.data, Charsets.UTF_8)
                if (parsedResponseString.isNotEmpty()) {
                    JSONObject(parsedResponseString) as T
                } else {
                    // An empty body gives a null body even though T is declared non-null.
                    null as T
                }
            }
            DataModel::class.java.isAssignableFrom(responseClass) -> {
                logger?.debug(TAG, { "Parsing response as ${responseClass.simpleName}} data model" })
                val dataModelJson = String(response.data, Charsets.UTF_8)
                gson.fromJson(dataModelJson, responseClass)
            }
            // The raw response bytes are returned as they are, with no copy.
            ByteArray::class.java.isAssignableFrom(responseClass) -> {
                logger?.debug(TAG, { "Parsing response as ByteArray" })
                response.data as T
            }
            else -> {
                logger?.debug(TAG, { "Parsing response as ByteArrayInputStream" })
                // Any other class gets a ByteArrayInputStream. The cast is unchecked, so a
                // mismatch shows up only where the body is used.
                response.data.inputStream() as T
            }
        }
    }

    companion object {
        private const val TAG = "VolleyHttpRequest"
    }
}
