/*
 * Holds a session endpoint reply as nullable links and data parts, decoded with
 * kotlinx.serialization.
 */
package com.bratebex.tracking.network.adaptors.v3.utils.responsemodel

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SessionEndpointResponse (
    val links: SessionTrackingLinks?,
    val data: SessionTrackingData?,
)
