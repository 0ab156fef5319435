/*
 * Immutable venue record mapped to and from JSON by Moshi, with location and name defaulting to
 * empty strings.
 */
package com.bratebex.network.features.sport.events.models.profile

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Venue(
    val country: Country,
    val id: String,
    val location: String = "",
    val name: String = ""
)
