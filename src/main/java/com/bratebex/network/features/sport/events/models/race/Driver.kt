/*
 * Holds a driver's id, names and nationality as read from JSON. The JSON key nationality fills the
 * country property, and any of the keys may be absent.
 */
package com.bratebex.network.features.sport.events.models.race

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bratebex.network.features.sport.events.models.profile.Country

@Keep
@JsonClass(generateAdapter = true)
data class Driver(
    @Json(name = "id") val id: String?,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "nationality") val country: Country?
)
