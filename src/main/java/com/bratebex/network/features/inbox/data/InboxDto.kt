package com.bratebex.network.features.inbox.data

import com.bratebex.network.features.links.Link
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The inbox resource: the messages under "embedded", and the links the messages share (the read
 * report among them).
 */
@Serializable
data class InboxDto(
    @SerialName("embedded")
    private val _embedded: Embedded? = null,
    @SerialName("links")
    val links: InboxLinks? = null,
) {
    /** A missing "embedded" block or list gives an empty list, never null. */
    val notifications: List<InboxNotification>
        get() = _embedded?.notifications.orEmpty()

    @Serializable
    data class Embedded(
        @SerialName("notifications")
        val notifications: List<InboxNotification>? = null,
    )
}

@Serializable
data class InboxLinks(
    @SerialName("report")
    val report: Link? = null,
)
