/*
 * Result record whose name and points default to empty and zero when missing; position and start
 * date may be null.
 */
package com.bratebex.network.features.sport.events.models.profile

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DriverResult(
    val endDate: String,
    val id: String,
    val name: String = "",
    val points: Int = 0,
    val position: Int?,
    val startDate: String?,
    val venue: Venue,
)
