/*
 * Loads the inbox once, as the view model is built. It reads the link from the saved navigation
 * arguments, fetches the notifications, filters them and maps each one to a UserNotificationItem
 * published through items. A missing link, an error or any other result sets an empty list, so
 * once the load finishes observers always get a value to show.
 */
package com.bratebex.android.features.inbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging2.Logger
import com.bratebex.network.features.inbox.data.CallToActionItem
import com.bratebex.network.features.inbox.data.InboxNotification
import com.bratebex.network.features.inbox.data.UserNotificationItem
import com.bratebex.network.features.inbox.domain.FilterInboxNotificationUseCase
import com.bratebex.network.features.inbox.domain.GetInboxNotificationsUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch
import network.NetworkResult

/**
 * The TV inbox: the messages of the inbox link (from the inbox's arguments) that the TV can show,
 * loaded once when the view model is made.
 */
class InboxViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getInboxNotificationsUseCase: GetInboxNotificationsUseCase,
    private val filterInboxNotificationUseCase: FilterInboxNotificationUseCase,
) : ViewModel() {

    /**
     * Private backing state, so only this view model writes it.
     */
    private val _items = MutableLiveData<List<UserNotificationItem>>()

    val items: LiveData<List<UserNotificationItem>> get() = _items

    init {
        val link = InboxFragmentArgs.fromSavedStateHandle(savedStateHandle).inboxLink
        if (link != null) {
            viewModelScope.launch {
                when (val result = getInboxNotificationsUseCase(link)) {
                    is NetworkResult.Success -> {
                        // The inbox-wide report href, handed to each message as a fallback; it is
                        // null when the response has no links or no report.
                        val reportHref = result.data.links?.report?.templatedHref
                        // Filtering runs before mapping, so only the messages the filter use case
                        // keeps are converted.
                        _items.value = filterInboxNotificationUseCase(result.data.notifications)
                            .map { it.toUserNotificationItem(reportHref) }
                    }
                    is NetworkResult.Error -> {
                        Logger.error("Could not load the inbox", result.exception)
                        _items.value = emptyList()
                    }
                    else -> _items.value = emptyList()
                }
            }
        } else {
            _items.value = emptyList()
        }
    }

    /**
     * A message's own report link comes before the inbox's shared one.
     */
    private fun InboxNotification.toUserNotificationItem(sharedReportHref: String?): UserNotificationItem {
        // A call-to-action without a title gets an empty string; every other message field passes
        // through as read.
        val item = data.notificationItem
        return UserNotificationItem(
            item.id,
            item.title,
            item.body,
            item.imageUrl,
            item.type,
            item.callToActionItems.map { CallToActionItem(it.id, it.type, it.value, it.title ?: "", it.body, it.subject) },
            item.state,
            item.startTime,
            item.endTime,
            links?.report?.templatedHref ?: sharedReportHref,
        )
    }
}
