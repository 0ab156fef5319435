package com.bratebex.network.features.sport.events.models.pages

import com.bratebex.network.features.sport.events.dtos.SportCalendarPageResponse.Embedded as StandingsEmbedded
import com.bratebex.network.features.sport.events.dtos.SportCalendarPageResponse.ResponseCode
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * StandingsPage JsonObject
 */
@Keep
@JsonClass(generateAdapter = true)
internal data class StandingsPage(
    @Json(name = "type") val type: String?,
    @Json(name = "pageType") val pageType: String?,
    @Json(name = "sectionId") val sectionId: String?,
    @Json(name = "sectionType") val sectionType: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "styles") val styles: List<Any?>?,
    @Json(name = "_links") val links: Links?,
    @Json(name = "_embedded") val embedded: StandingsEmbedded?,
    @Json(name = "responseCode") val responseCode: ResponseCode?
)
