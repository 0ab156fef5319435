/*
 * Wraps a team profile reply as two nullable parts read from the JSON keys "links" and "data".
 */
package com.bratebex.network.features.sport.events.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TeamProfileResponse(
    @Json(name = "links")
    val links: Links?,
    @Json(name = "data")
    val data: TeamProfileData?,
)
