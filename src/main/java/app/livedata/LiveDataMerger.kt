package app.livedata

import androidx.lifecycle.Observer

/**
 * Merges several request results into one mediator stream: each source is observed through a
 * SourceObserver that hands its value to a forwarder.
 */
class LiveDataMerger : ResultConverter() {

    class SourceObserver(private val forwarder: (Any?) -> Any?) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            forwarder(value)
        }
    }
}
