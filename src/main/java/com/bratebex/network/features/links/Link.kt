/*
 * JSON link model readable by both kotlinx.serialization and Gson under the same keys, and
 * Parcelable. The JSON "href" fills templatedHref and has no default, unlike baseUrl and title.
 */
package com.bratebex.network.features.links

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Link(
    @SerialName("href")
    @JsonKey("href")
    val templatedHref: String?,
    @SerialName("baseUrl")
    @JsonKey("baseUrl")
    val baseUrl: String? = null,
    @SerialName("title")
    @JsonKey("title")
    val title: String? = null
) : Parcelable
