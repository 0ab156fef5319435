/*
 * One result of a team, with dates, venue and points; name defaults to empty and points to zero.
 */
package com.bratebex.network.features.sport.events.models

import androidx.annotation.Keep
import com.bratebex.network.features.sport.events.models.profile.Venue
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TeamProfileResult(
    val endDate: String,
    val id: String,
    val name: String = "",
    val points: Int = 0,
    val startDate: String,
    val venue: Venue,
)
