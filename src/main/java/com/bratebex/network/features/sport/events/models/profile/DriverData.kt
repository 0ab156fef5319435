/*
 * Holds one driver's profile decoded from JSON. Names, id, nationality, team, birth info and
 * results must be present, while height, weight, position, points and counts may be null.
 */
package com.bratebex.network.features.sport.events.models.profile

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DriverData(
    val birthInfo: BirthInfo,
    val firstName: String,
    val height: Int?,
    val id: String,
    val isOfficialDriver: Boolean,
    val lastName: String,
    val nationality: Nationality,
    val podiums: Int?,
    val poles: Int?,
    val position: Int?,
    val results: List<DriverResult>,
    val team: Team,
    val totalPoints: Int?,
    val weight: Int?,
    val wins: Int?
)
