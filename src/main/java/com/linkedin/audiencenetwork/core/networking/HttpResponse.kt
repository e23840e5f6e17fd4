package com.linkedin.audiencenetwork.core.networking

/**
 * Contains an HTTP response.
 *
 * @param statusCode the HTTP status code
 * @param headers contains the HTTP headers (can be null)
 * @param body the HTTP body (can be null)
 */
data class HttpResponse<out T>(
    val statusCode: Int = 200,
    val headers: Map<String, String>?,
    val body: T?
)
