package com.bratebex.network.features.sport.events.models.race

import androidx.annotation.Keep
import com.bratebex.network.features.sport.events.models.Links
import z5.Json
import z5.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SpecificSportEventResponse(
    @Json(name = "links") val links: Links?,
    @Json(name = "data") val data: Data?,
)
