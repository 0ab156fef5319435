/*
 * Describes a venue with id, name, location and country, each read from the same-named JSON key;
 * all may be null.
 */
package com.bratebex.network.features.sport.events.models.race

import androidx.annotation.Keep
import com.bratebex.network.features.sport.events.models.profile.Country
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Venue(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "location") val location: String?,
    @Json(name = "country") val country: Country?,
)
