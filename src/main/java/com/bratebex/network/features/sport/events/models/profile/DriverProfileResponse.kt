/*
 * Wraps a driver profile response, pairing optional links with optional driver data under the JSON
 * keys links and data.
 */
package com.bratebex.network.features.sport.events.models.profile

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bratebex.network.features.sport.events.models.Links

@JsonClass(generateAdapter = true)
@Keep
data class DriverProfileResponse(
    @param:Json(name = "links")
    val links: Links?,

    @param:Json(name = "data")
    val data: DriverData?
)
