/*
 * Team record of color, id, name and short name; only name has a default, an empty string.
 */
package com.bratebex.network.features.sport.events.models.profile

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Team(
    val color: String,
    val id: String,
    val name: String = "",
    val shortName: String,
)
