/*
 * Describes a racing circuit decoded from JSON by Moshi, with every field nullable so missing keys
 * simply stay null. The JSON names match the property names, and lapRecordDriver stays untyped as
 * Any.
 */
package com.bratebex.network.features.sport.events.models.race

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bratebex.network.features.sport.events.models.newModels.TimeStamp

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
