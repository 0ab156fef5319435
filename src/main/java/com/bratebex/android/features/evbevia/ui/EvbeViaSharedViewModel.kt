package com.bratebex.android.features.evbevia.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging2.Logger
import app.util2.Event
import com.bratebex.network.features.evbevia.EvbeViaService
import com.bratebex.network.features.evbevia.data.TechNotification
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * State of the TV service-message banner: the service messages of the page's evbevia link (from
 * the banner's arguments), shown one at a time, and the banner's dismissal once the user has
 * acted on the last one.
 */
class EvbeViaSharedViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val evbeViaService: EvbeViaService,
) : ViewModel() {

    private val pending = ArrayDeque<TechNotification>()
    private val _notifications = MutableLiveData<TechNotification>()
    private val _dismissals = MutableLiveData<Event<Any>>()

    /** The message on show. */
    val notifications: LiveData<TechNotification> get() = _notifications

    /** Fires when no message is left to show. */
    val dismissals: LiveData<Event<Any>> get() = _dismissals

    init {
        val link = EvbeViaArgs.fromSavedStateHandle(savedStateHandle).evbeviaLink
        if (link != null) {
            viewModelScope.launch {
                try {
                    val response = evbeViaService.getTechNotifications(link.expand())
                    val messages = response.body()?.notifications.orEmpty()
                        .map { TechNotification(it.id, it.message, it.link, it.messageType) }
                    pending.addAll(messages)
                    showNext()
                } catch (e: Exception) {
                    Logger.error("Could not load the service messages", e)
                    _dismissals.value = Event(Any())
                }
            }
        } else {
            _dismissals.value = Event(Any())
        }
    }

    /**
     * The user has acted on [notification]: the next message is shown, or the banner goes.
     */
    fun onActionClicked(notification: TechNotification) {
        pending.remove(notification)
        showNext()
    }

    private fun showNext() {
        val next = pending.removeFirstOrNull()
        if (next != null) {
            _notifications.value = next
        } else {
            _dismissals.value = Event(Any())
        }
    }
}
