/*
 * Holds one race event decoded by Moshi: its id, name, and start and end dates kept as raw
 * strings, its circuit, and grid and results lists whose entries may themselves be null.
 */
package com.bratebex.network.features.sport.events.models.race

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Data(
    @Json(name = "id")
    val id: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "startDate")
    val startDate: String?,
    @Json(name = "endDate")
    val endDate: String?,
    @Json(name = "circuit")
    val circuit: Circuit?,
    @Json(name = "grid")
    val grid: List<Grid?>?,
    @Json(name = "results")
    val results: List<Result?>?
)
