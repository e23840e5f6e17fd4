/*
 * Pairs a tracking event body with its EventInfo and a serializer for that body's exact type.
 */
package com.linkedin.audiencenetwork.core.tracking

import kotlinx.serialization.SerializationStrategy

public data class TrackingEventWrapper<Event: TrackingEvent>(
    val eventBody: Event,
    val eventInfo: EventInfo,
    val eventBodySerializer: SerializationStrategy<Event>
)
