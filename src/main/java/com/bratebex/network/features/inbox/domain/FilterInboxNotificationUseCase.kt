/*
 * Keeps only inbox notifications that are valid, whose type is in supportedTypes and whose first
 * call-to-action type is in supportCtaTypes, preserving the input order.
 */
package com.bratebex.network.features.inbox.domain

import com.bratebex.network.features.inbox.data.InboxNotification

class FilterInboxNotificationUseCase(
    private val supportedTypes: Array<String>,
    private val supportCtaTypes: Array<String>
) {

    operator fun invoke(inboxMessages: List<InboxNotification>): List<InboxNotification> {
        return inboxMessages.filter {
            it.data.notificationItem.isValid && isTypeSupported(it.data.notificationItem.type)
                && isCtaTypeSupported(it.data.notificationItem.callToActionItems.firstOrNull()?.type)
        }
    }

    private fun isTypeSupported(type: String) = supportedTypes.contains(type)
    /**
     * A notification with no call-to-action items gives null here and is therefore dropped.
     */
    private fun isCtaTypeSupported(type: String?) = type?.let { it in supportCtaTypes } ?: false
}
