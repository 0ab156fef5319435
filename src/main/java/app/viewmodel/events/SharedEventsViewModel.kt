package app.viewmodel.events

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * View model for sharing events with observers
 */
class SharedEventsViewModel : ViewModel() {

    /** The items the list selector shows, set by whoever opens it. */
    @JvmField
    var options: MutableLiveData<*>? = null

    /**
     * One extra buffer slot lets tryEmit succeed without a waiting collector; replay is 0, so late
     * collectors miss earlier events.
     */
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    val state: SharedFlow<Any> = events.asSharedFlow()
}
