/*
 * Decodes a JSON response carrying technical notifications and a refresh interval, and exposes
 * both through flattened read-only properties. The nested classes mirror the JSON shape, with
 * notifications at embedded.notifications[].data.
 */
package com.bratebex.network.features.evbevia.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class EvbeViaResponseDto(
    @SerialName("data")
    private val _data: Data?,
    @SerialName("embedded")
    private val _embedded: Embedded?
) {
    /**
     * Unwraps each entry's "data" object; a missing embedded block or notifications list gives an
     * empty list instead of null.
     */
    public val notifications: List<TechNotificationDto> get() = _embedded?.notifications?.map { it.techNotification } ?: emptyList()
    /**
     * Null when "data" or its interval field is absent.
     */
    public val refreshInterval: Long? get() = _data?.refreshIntervalSeconds

    @Serializable
    data class Data(
        @SerialName("refreshIntervalSeconds")
        val refreshIntervalSeconds: Long?
    )

    @Serializable
    data class Embedded(
        @SerialName("notifications")
        val notifications: List<TechNotificationData>?
    )

    @Serializable
    data class TechNotificationData(
        @SerialName("data")
        val techNotification: TechNotificationDto
    )

    /**
     * Both "id" and "text" are required, so decoding fails if either is missing.
     */
    @Serializable
    data class TechNotificationDto(
        @SerialName("id")
        val id: String,
        @SerialName("text")
        val message: String,
        @SerialName("link")
        val link: String?,
        @SerialName("messageType")
        val messageType: TechNotificationType?
    )
}
