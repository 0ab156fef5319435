package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * clientTime has no default, so decoding fails when that key is absent.
 */
@Keep
@Serializable
data class HitData(
    /**
     * Unix time of the device
     */
    var clientTime: Long,
    /**
     * list of Feature keys
     */
    var featureKeys: List<String>? = null,
)
