/*
 * Carries a hit's client time and an optional list of feature keys, null by default.
 */
package com.bratebex.tracking.dto

import androidx.annotation.Keep

@Keep
data class VPTrackingHitDataDto constructor(
    val clientTime: Long,
    val featureKeys: List<String>? = null,
)
