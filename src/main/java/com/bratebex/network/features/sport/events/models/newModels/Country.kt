/*
 * Models a country as an optional id and name, decoded by a Moshi-generated adapter.
 */
package com.bratebex.network.features.sport.events.models.newModels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class Country(
    @Json(name = "id")
    val id: String?,
    @Json(name = "name")
    val name: String?
)
