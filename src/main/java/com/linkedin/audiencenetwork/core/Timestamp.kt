package com.linkedin.audiencenetwork.core

import com.linkedin.audiencenetwork.core.data.DataModel
import kotlinx.serialization.Serializable
import java.util.TimeZone
import kotlin.math.abs

/**
 * Represents a specific point in time.
 *
 * @property timestampInMillis The timestamp in milliseconds counting from 1970-01-01T00:00:00Z (Unix EPOCH).
 * @property timeZone The time zone ID associated with this timestamp.
 */
@Serializable
data class Timestamp(
    val timestampInMillis: Long,
    val timeZone: String = TimeZone.getDefault().id
) : DataModel {

    /**
     * Converts to local timestamp, where the [timestampInMillis] is adjusted with the offset of [timeZone].
     */
    fun toLocal(): Long = timestampInMillis + TimeZone.getTimeZone(timeZone).getOffset(timestampInMillis)

    /**
     * Checks if this timestamp is before [other].
     *
     * @param other The timestamp to be compared with.
     * @return True if the timestamp is before [other].
     */
    fun isLessThan(other: Timestamp): Boolean = timestampInMillis < other.timestampInMillis

    /**
     * Checks if this timestamp is before or equal to [other].
     *
     * @param other The timestamp to be compared with.
     * @return True if the timestamp is before or equal to [other].
     */
    fun isLessThanOrEqualsTo(other: Timestamp): Boolean = timestampInMillis <= other.timestampInMillis

    /**
     * Checks if this timestamp is after [other].
     *
     * @param other The timestamp to be compared with.
     * @return True if the timestamp is after [other].
     */
    fun isGreaterThan(other: Timestamp): Boolean = timestampInMillis > other.timestampInMillis

    /**
     * Checks if this timestamp is after or equal to [other].
     *
     * @param other The timestamp to be compared with.
     * @return True if the timestamp is after or equal to [other].
     */
    fun isGreaterThanOrEqualsTo(other: Timestamp): Boolean = timestampInMillis >= other.timestampInMillis

    /**
     * Gets the absolute difference between this timestamp and [anotherTimestamp].
     *
     * @param anotherTimestamp The timestamp to be compared with.
     * @return The absolute difference in milliseconds.
     */
    fun getAbsoluteDifferenceInMillis(anotherTimestamp: Timestamp): Long =
        abs(timestampInMillis - anotherTimestamp.timestampInMillis)

    /**
     * Subtracts [millis] milliseconds from this timestamp.
     *
     * @param millis The amount of time to subtract.
     * @return A timestamp (with the current time zone) that represents this timestamp minus [millis] milliseconds.
     */
    operator fun minus(millis: Long): Timestamp = Timestamp(timestampInMillis - millis, timeZone)

    /**
     * Adds [millis] milliseconds to this timestamp.
     *
     * @param millis The amount of time to add.
     * @return A timestamp (with the current time zone) that represents this timestamp plus [millis] milliseconds.
     */
    operator fun plus(millis: Long): Timestamp = Timestamp(timestampInMillis + millis, timeZone)
}
