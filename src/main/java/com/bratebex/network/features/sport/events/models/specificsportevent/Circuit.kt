/*
 * Circuit details mapped from JSON by Moshi. Every property is nullable and has no default, so any
 * key missing from the input simply becomes null.
 */
package com.bratebex.network.features.sport.events.models.specificsportevent

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bratebex.network.features.sport.events.models.newModels.TimeStamp
import com.bratebex.network.features.sport.events.models.newModels.Venue

/**
 * Venue and TimeStamp come from the newModels package, not the profile Venue. lapRecordDriver is
 * untyped and keeps whatever generic value Moshi's Any adapter builds.
 */
@JsonClass(generateAdapter = true)
@Keep
data class Circuit(
    @Json(name = "name")
    val name: String?,
    @Json(name = "venue")
    val venue: Venue?,
    @Json(name = "mapsLatitude")
    val mapsLatitude: String?,
    @Json(name = "mapsLongitude")
    val mapsLongitude: String?,
    @Json(name = "opened")
    val opened: String?,
    @Json(name = "numberOfLaps")
    val numberOfLaps: Int?,
    @Json(name = "length")
    val length: Int?,
    @Json(name = "distance")
    val distance: Int?,
    @Json(name = "lapRecord")
    val lapRecord: TimeStamp?,
    @Json(name = "lapRecordDriver")
    val lapRecordDriver: Any?,
    @Json(name = "isTrackPolePositionLeftAligned")
    val isTrackPolePositionLeftAligned: Boolean?
)
