package com.linkedin.audiencenetwork.core.internal.auth

import com.linkedin.audiencenetwork.core.CoroutineContextType
import com.linkedin.audiencenetwork.core.ModuleType
import com.linkedin.audiencenetwork.core.auth.AuthenticationService
import com.linkedin.audiencenetwork.core.logging.Logger
import com.linkedin.audiencenetwork.core.networking.HttpInterceptResult
import com.linkedin.audiencenetwork.core.networking.HttpInterceptor
import com.linkedin.audiencenetwork.core.networking.HttpRequest
import com.linkedin.audiencenetwork.core.networking.HttpResponse
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * This is auth HTTP interceptor used to attach auth information -- [AccessToken]
 * to request headers.
 */
internal class AuthHttpInterceptor(
    @ModuleType("CORE_MODULE") private val logger: Logger,
    private val authenticationService: Provider<AuthenticationService>,
    @CoroutineContextType("IO_COROUTINE_CONTEXT")
    private val ioCoroutineContext: CoroutineContext
) : HttpInterceptor {

    /**
     * Every request goes through this interceptor.
     */
    override fun shouldIntercept(httpRequest: HttpRequest): Boolean = true

    override fun intercept(httpRequest: HttpRequest): HttpInterceptResult {
        // Reads only the cached token and never waits for a fetch.
        val accessToken = authenticationService.get().accessToken
        logger.debug(TAG) {
            "Intercepting network request: ${httpRequest.url} " +
                "to add accessToken: ${if (accessToken != null) "<redacted>" else null}"
        }
        // isModified is true only when the Authorization header was set.
        val isAccessTokenInjectedInHeader = if (accessToken != null) {
            httpRequest.headers[AUTHORIZATION] = "Bearer ${accessToken.token}"
            logger.debug(TAG) { "httpRequest: $httpRequest" }
            true
        } else {
            // No cached token: a fetch is started on a new scope and not awaited. The request goes
            // on unmodified, with a reason asking the caller to retry.
            CoroutineScope(ioCoroutineContext).launch {
                authenticationService.get().fetchAccessToken()
            }
            false
        }

        return HttpInterceptResult(
            isModified = isAccessTokenInjectedInHeader,
            failureReason = if (isAccessTokenInjectedInHeader) {
                null
            } else {
                "Failed to fetch 'AccessToken' from cache. Triggered the request" +
                    " to fetch 'AccessToken' from server, so retry this " +
                    "network request again after some time."
            }
        )
    }

    /**
     * If the network request failed with 401 unauthorized then we need to revoke the
     * current access token so that a new one could be fetched next time.
     */
    override fun <T : Any> intercept(httpResponse: HttpResponse<T>) {
        val statusCode = httpResponse.statusCode
        // Only 401 revokes the token; other failures keep it.
        if (statusCode == 401) {
            logger.debug(TAG) {
                "Intercepting network response: $httpResponse to revoke accessToken"
            }
            // Remove stale access token so that we could fetch a new one again.
            authenticationService.get().revokeAccessToken()
            // Trigger a fetch of a new access token.
            CoroutineScope(ioCoroutineContext).launch {
                authenticationService.get().fetchAccessToken()
            }
        }
    }

    private companion object {
        const val TAG = "AuthHttpInterceptor"

        // Headers
        const val AUTHORIZATION = "Authorization"
    }
}
