/*
 * Models a circuit decoded from JSON by Moshi. Every property is nullable, so a key missing from
 * the input becomes null instead of failing.
 */
package com.bratebex.network.features.sport.events.models.newModels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

/**
 * lapRecordDriver is typed Any?, so its JSON decodes into Moshi's generic values.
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
    val lapRecordDriver: Any?
)
