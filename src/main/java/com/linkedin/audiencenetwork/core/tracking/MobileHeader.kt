package com.linkedin.audiencenetwork.core.tracking

import kotlinx.serialization.Serializable

/**
 * Metadata about which SDK sent this request
 * @param osName Defaults to "Android"
 */
@Serializable
public data class MobileHeader(
    public val osName: String = "Android"
)
