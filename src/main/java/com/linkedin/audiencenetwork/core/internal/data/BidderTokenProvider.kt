package com.linkedin.audiencenetwork.core.internal.data

import android.content.Context
import android.util.Base64
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.linkedin.audiencenetwork.core.CoroutineContextType
import com.linkedin.audiencenetwork.core.logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

internal class BidderTokenProvider(
    private val logger: Logger,
    private val appContext: Context,
    @CoroutineContextType("IO_COROUTINE_CONTEXT") private val ioCoroutineContext: CoroutineContext
) {
    /**
     * Constructs and returns a Base64-encoded string containing
     * bidder token information. The bidder token contains
     * the following information:
     * - schemaVersion (hardcoded string, see [BidderToken.SCHEMA_VERSION])
     * - advertisingId (String? obtained through call to Google Play Services, returns null if GMS
     *   is not available)
     * - limitAdTracking (boolean string obtained through call to Google Play Services, returns as
     *   "false" if GMS is not available)
     *
     * @return base64-encoded Json representation of the information above
     */
    suspend fun fetchBase64EncodedBidderToken(): String = withContext(ioCoroutineContext) {
        val bidderToken = getBidderToken()

        // The default Json writes nulls explicitly, so a missing id still appears as "ifa":null.
        val bidderTokenJsonString = Json.encodeToString(BidderToken.serializer(), bidderToken)
        // Encodes the UTF-8 JSON bytes; NO_WRAP keeps the output on one line with no trailing
        // newline.
        val bidderTokenBase64EncodedString = Base64.encodeToString(
            bidderTokenJsonString.toByteArray(),
            Base64.NO_WRAP
        )
        logger.info("BidderTokenProvider") {
            "Returning bidderTokenBase64EncodedString: $bidderTokenBase64EncodedString\n" +
                " which contains bidderTokenJsonString: $bidderTokenJsonString"
        }
        return@withContext bidderTokenBase64EncodedString
    }

    private suspend fun getBidderToken(): BidderToken =
        withContext(ioCoroutineContext) {
            var adIdInfo: AdvertisingIdClient.Info? = null
            try {
                // This Play Services call blocks, which is why the body runs on the IO context
                // rather than the caller's.
                adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext)
            } catch (e: GooglePlayServicesNotAvailableException) {
                logger.error("BidderTokenProvider", { "Google Play Services not available" }, e)
            } catch (e: Exception) {
                // Any other Exception is also logged and swallowed, so a token is always built,
                // with a null id.
                logger.error("BidderTokenProvider", { "Exception thrown" }, e)
            }

            return@withContext BidderToken(
                schemaVersion = BidderToken.SCHEMA_VERSION,
                advertisingId = adIdInfo?.id,
                limitAdTracking = adIdInfo?.isLimitAdTrackingEnabled?.toString() ?: "false"
            )
        }
}
