/*
 * Holds one sport event's response: optional links and data, read from the JSON keys of the same
 * names.
 */
package com.bratebex.network.features.sport.events.models.race

import androidx.annotation.Keep
import com.bratebex.network.features.sport.events.models.Links
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SpecificSportEventResponse(
    @Json(name = "links") val links: Links?,
    @Json(name = "data") val data: Data?,
)
