/*
 * Birth details with a required country and date, and location defaulting to empty.
 */
package com.bratebex.network.features.sport.events.models.profile

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BirthInfo(
    val country: Country,
    val date: String,
    val location: String = ""
)
