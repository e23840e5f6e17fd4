package com.linkedin.audiencenetwork.core.internal.data

import com.linkedin.audiencenetwork.core.data.DataModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Schema:
 * {
 *   "ver": "v3", // string
 *   "ifa": "550e8400-e29b-11d4-a716-446655440000", // string | null
 *   "lmt": "false", // string | null
 * }
 * Example:
 * {"ver":"v3","ifa":"550e8400-e29b-11d4-a716-446655440000","lmt":"false"}
 *
 * @param schemaVersion The version of the bidder token schema, see [SCHEMA_VERSION]
 * @param advertisingId The device's advertising identifier
 * @param limitAdTracking A boolean value as a string, where true means the user has limited ad
 *   tracking and false means they have not
 */
@Serializable
data class BidderToken(
    @SerialName("ver") val schemaVersion: String,
    @SerialName("ifa") val advertisingId: String?,
    @SerialName("lmt") val limitAdTracking: String?
) : DataModel
{
    companion object {
        /**
         * Every token built by BidderTokenProvider puts this value in "ver", so it must change
         * together with any change to the serialized field set described above.
         */
        internal const val SCHEMA_VERSION = "v3"
    }
}
