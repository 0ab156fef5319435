/*
 * Kotlinx-serializable record of an ad's creative, SSAI session, duration and break position.
 */
package com.bratebex.network.features.play.data

import kotlinx.serialization.Serializable

@Serializable
data class CseAdData(
    val ssaiSessionId: String,
    val adCreativeId: String,
    val adDuration: Int,
    val adBreakPosition: Int
)
