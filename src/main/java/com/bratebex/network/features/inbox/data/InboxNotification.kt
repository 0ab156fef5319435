/*
 * Decodes one inbox message with kotlinx.serialization: a required "data" object holds a required
 * "meta" object, whose fields are parsed into NotificationItem, and an optional links block sits
 * beside it.
 */
package com.bratebex.network.features.inbox.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One inbox message: its fields under "data"."meta" (the shape of [UserNotificationItem]), and
 * its own links, which stand before the inbox's shared ones.
 */
@Serializable
data class InboxNotification(
    @SerialName("data")
    val data: Data,
    @SerialName("links")
    val links: InboxLinks? = null,
) {
    /**
     * Neither "data" nor "meta" has a default, so a message missing either one fails to decode.
     */
    @Serializable
    data class Data(
        @SerialName("meta")
        val notificationItem: NotificationItem,
    )

    /**
     * Absent keys take defaults: type becomes "", cta an empty list, and state, startTime and
     * endTime become 0.
     */
    @Serializable
    data class NotificationItem(
        @SerialName("id") val id: String? = null,
        @SerialName("title") val title: String? = null,
        @SerialName("body") val body: String? = null,
        @SerialName("img") val imageUrl: String? = null,
        @SerialName("type") val type: String = "",
        @SerialName("cta") val callToActionItems: List<CallToAction> = emptyList(),
        @SerialName("state") val state: Int = 0,
        @SerialName("startTime") val startTime: Long = 0,
        @SerialName("endTime") val endTime: Long = 0,
    ) {
        /**
         * Checks only title, body and image. For example, title "Hi", body "" and an image give
         * false, whatever the type, cta or times are.
         */
        val isValid: Boolean
            get() = !(title.isNullOrEmpty() || body.isNullOrEmpty() || imageUrl.isNullOrEmpty())
    }

    /** One "cta" entry, as in [CallToActionItem]. */
    @Serializable
    data class CallToAction(
        @SerialName("id") val id: String? = null,
        @SerialName("type") val type: String? = null,
        @SerialName("value") val value: String? = null,
        @SerialName("title") val title: String? = null,
        @SerialName("body") val body: String? = null,
        @SerialName("subject") val subject: String? = null,
    )
}
