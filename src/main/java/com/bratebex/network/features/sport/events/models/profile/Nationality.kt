/*
 * Plain pair of id and name, both required when read from JSON.
 */
package com.bratebex.network.features.sport.events.models.profile

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Nationality(
    val id: String,
    val name: String,
)
