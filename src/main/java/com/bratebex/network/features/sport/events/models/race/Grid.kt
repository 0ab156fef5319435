/*
 * Holds one grid entry that pairs a position with its team, driver and qualifying time. Every
 * property is nullable, so a key missing from the JSON leaves it null.
 */
package com.bratebex.network.features.sport.events.models.race

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bratebex.network.features.sport.events.models.profile.Team
import com.bratebex.network.features.sport.events.models.newModels.TimeStamp

@Keep
@JsonClass(generateAdapter = true)
data class Grid(
    @Json(name = "position") val position: Int?,
    @Json(name = "team") val team: Team?,
    @Json(name = "driver") val driver: Driver?,
    @Json(name = "qualifyingTime") val qualifyingTime: TimeStamp?
)
