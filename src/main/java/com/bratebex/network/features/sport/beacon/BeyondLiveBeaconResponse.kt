/*
 * Beacon settings parsed from the flag config, where a missing key simply becomes null.
 */
package com.bratebex.network.features.sport.beacon

import kotlinx.serialization.Serializable

@Serializable
data class BeyondLiveBeaconResponse(
    val seriesGuids: List<String>? = null,
    val templatedUrl: String? = null
)
