package app.livedata

import androidx.lifecycle.ViewModel
import network.NetworkResult

/**
 * A view model whose requests report NetworkResults; the value forwarders post toState(result)
 * as an Event on its merged stream.
 */
abstract class ResultConverter : ViewModel() {
    companion object {
        /** The result is the state the screen shows: Success carries the data, Error the failure. */
        @JvmStatic
        fun toState(result: NetworkResult<*>): NetworkResult<*> = result
    }
}
