package app.util2

import androidx.lifecycle.Observer

class EventObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit
) : Observer<Event<T>> {
    /**
     * Marks the event as handled and passes its content to [onEventUnhandledContent],
     * unless it was handled before or its content is null.
     */
    override fun onChanged(event: Event<T>) {
        val content = if (event.hasBeenHandled) {
            null
        } else {
            // Marking the event handled before delivery means a second observer or a replay of
            // this Event gets nothing.
            event.hasBeenHandled = true
            event.content
        }
        if (content != null) {
            onEventUnhandledContent(content)
        }
    }
}
