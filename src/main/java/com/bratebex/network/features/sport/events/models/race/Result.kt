/*
 * Holds one entry of the results list in Data: the positions, driver, team, points kept as a
 * string, timings and flags. Every property is nullable, and each Json name matches its property
 * name.
 */
package com.bratebex.network.features.sport.events.models.race

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bratebex.network.features.sport.events.models.profile.Team
import com.bratebex.network.features.sport.events.models.newModels.TimeStamp

@Keep
@JsonClass(generateAdapter = true)
data class Result(

    @Json(name = "position") val position: Int?,
    @Json(name = "gridPosition") val gridPosition: Int?,
    @Json(name = "driver") val driver: Driver?,
    @Json(name = "team") val team: Team?,
    @Json(name = "points") val points: String?,
    @Json(name = "time") val time: TimeStamp?,
    @Json(name = "timeDiff") val timeDiff: TimeStamp?,
    @Json(name = "dnfDnq") val dnfDnq: Boolean?,
    @Json(name = "pitstops") val pitstops: Int?,
    @Json(name = "laps") val laps: Int?,
    @Json(name = "hasFastestLap") val hasFastestLap: Boolean?

)
