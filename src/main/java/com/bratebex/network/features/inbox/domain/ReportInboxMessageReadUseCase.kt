/*
 * Reports an inbox message as read by appending the read href directly to the message id to form a
 * link template, filling its action placeholder with the view action value, then sending it
 * through the repository.
 */
package com.bratebex.network.features.inbox.domain

import com.bratebex.network.features.inbox.InboxRepository
import com.bratebex.network.features.links.Link
import network.expandLinkTemplate

class ReportInboxMessageReadUseCase(private val inboxRepository: InboxRepository) {

    suspend operator fun invoke(messageId: String, messageReadHref: String) {
        val link = Link(messageId + messageReadHref)
        val actionParameter = mapOf(ACTION_PARAMETER to ACTION_TYPE_VIEW)
        inboxRepository.reportMessageRead(link.expandLinkTemplate(actionParameter))
    }

    companion object {
        private const val ACTION_PARAMETER = "action"
        private const val ACTION_TYPE_VIEW = 1
    }
}
