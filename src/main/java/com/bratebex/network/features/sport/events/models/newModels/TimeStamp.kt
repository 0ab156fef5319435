package com.bratebex.network.features.sport.events.models.newModels

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A lap or race time split into hours, minutes, seconds and milliseconds; any part may be absent.
 */
@JsonClass(generateAdapter = true)
@Keep
data class TimeStamp(
    @Json(name = "h") val h: Int?,
    @Json(name = "m") val m: Int?,
    @Json(name = "s") val s: Int?,
    @Json(name = "ms") val ms: Int?
)
