/*
 * JSON response with the minimum mobile and TV versions and matching Google Play values, under
 * hyphenated keys.
 */
package com.bratebex.network.features.killswitch.data.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All four fields are required and have no defaults, so decoding fails if any key is missing.
 */
@Serializable
data class KillSwitchData(
    @SerialName("min-version-mobile") val minVersionMobile: String,
    @SerialName("min-version-tv") val minVersionTv: String,
    @SerialName("google-play-mobile") val googlePlayMobile: String,
    @SerialName("google-play-tv") val googlePlayTv: String
)
