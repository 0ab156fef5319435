/*
 * Fetches inbox messages by filling the type placeholder of the given link template with one fixed
 * notification type, then passing the expanded link to the repository and returning its
 * NetworkResult unchanged.
 */
package com.bratebex.network.features.inbox.domain

import com.bratebex.network.features.inbox.InboxRepository
import com.bratebex.network.features.inbox.data.InboxDto
import com.bratebex.network.features.links.Link
import network.NetworkResult
import network.expandLinkTemplate

class GetInboxNotificationsUseCase(private val inboxRepository: InboxRepository) {

    suspend operator fun invoke(link: Link): NetworkResult<InboxDto> {
        val typeParameter = mapOf(TYPE_PARAMETER to SUPPORTED_TYPE)
        return inboxRepository.getInboxMessages(link.expandLinkTemplate(typeParameter))
    }

    companion object {
        private const val SUPPORTED_TYPE = "notification-cta-info"
        private const val TYPE_PARAMETER = "type"
    }
}
