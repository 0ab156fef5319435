/*
 * Country reference with a required id and a name defaulting to empty.
 */
package com.bratebex.network.features.sport.events.models.profile

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Country(
    val id: String,
    val name: String = ""
)
