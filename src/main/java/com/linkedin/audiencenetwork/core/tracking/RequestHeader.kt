package com.linkedin.audiencenetwork.core.tracking

import kotlinx.serialization.Serializable

/**
 * @param pageKey Defaults to "UNKNOWN"
 */
@Serializable
public data class RequestHeader(
    public val pageKey: String = "UNKNOWN"
)
