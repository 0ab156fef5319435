/*
 * Holds a venue's id, name, location and country. Every field is nullable, so any key may be
 * missing from the JSON, and the @Json names fix the keys used.
 */
package com.bratebex.network.features.sport.events.models.newModels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class Venue(
    @Json(name = "id") val id : String?,
    @Json(name = "name") val name : String?,
    @Json(name = "location") val location : String?,
    @Json(name = "country") val country : Country?
)
