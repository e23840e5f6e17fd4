/*
 * Builds an AccessToken from a JSON object that holds a token string and an expiresInSeconds
 * number. It stamps the token with the clock's current time in milliseconds. Only the JSONObject
 * overload produces a value, and the array, no-argument and Restli-encoding overloads always
 * return null.
 */
package com.linkedin.audiencenetwork.core.internal.auth

import com.linkedin.audiencenetwork.core.Clock
import com.linkedin.audiencenetwork.core.ModuleType
import com.linkedin.audiencenetwork.core.auth.AccessToken
import com.linkedin.audiencenetwork.core.data.DataModel
import com.linkedin.audiencenetwork.core.data.DataModelBuilder
import com.linkedin.audiencenetwork.core.logging.Logger
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * This class is responsible for [AccessToken] object creation.
 */
@Singleton
open class AccessTokenBuilder @Inject constructor(
    @ModuleType("CORE_MODULE") private val logger: Logger,
    private val clock: Clock
) : DataModelBuilder {

    /**
     * Array responses are never mapped to an access token.
     */
    override fun build(response: JSONArray): DataModel? = null

    override fun build(response: JSONObject): DataModel? {
        return try {
            // getString and getLong throw JSONException when a field is missing or cannot be
            // coerced, for example expiresInSeconds given as "abc"; that exception is caught
            // below.
            AccessToken(
                token = response.getString(TOKEN),
                expiresInSeconds = response.getLong(EXPIRES_IN_SECONDS),
                clientTimestamp = clock.getCurrentTimestamp().timestampInMillis
            )
        } catch (e: JSONException) {
            logger.warn(
                TAG,
                {
                    "Failed to map JSON element for " +
                        "response: $response while building 'AccessToken'"
                },
                e
            )
            // A malformed response yields null rather than an exception, after the failure is
            // logged at warn level.
            null
        }
    }

    override suspend fun build(): DataModel? = null

    override suspend fun buildWithRestLiEncoding(): String? = null

    private companion object {
        const val TAG = "AccessTokenBuilder"

        // Fields
        const val TOKEN = "token"
        const val EXPIRES_IN_SECONDS = "expiresInSeconds"
    }
}
