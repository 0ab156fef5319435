package com.bratebex.network.features.sport.events.models

import androidx.annotation.Keep
import com.bratebex.network.features.sport.events.models.profile.Country as TeamCountry
import com.bratebex.network.features.sport.events.models.race.Driver
import com.squareup.moshi.JsonClass

/**
 * A team's profile. Non-nullable properties must be present in the JSON; podiums, poles,
 * position and wins fall back to 0 only when their keys are absent.
 */
@JsonClass(generateAdapter = true)
@Keep
data class TeamProfileData(
    val color: String,
    val country: TeamCountry,
    val drivers: List<Driver>,
    val id: String,
    val location: String,
    val name: String,
    val podiums: Int? = 0,
    val poles: Int? = 0,
    val position: Int? = 0,
    val results: List<TeamProfileResult>,
    val shortName: String,
    val totalPoints: Int?,
    val wins: Int? = 0,
    val yearFounded: Int,
)
