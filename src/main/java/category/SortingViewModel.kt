package category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util2.Event
import javax.inject.Inject

/**
 * The sorting of a TV category page: [events] tells of each sorting link picked.
 */
class SortingViewModel @Inject constructor() : ViewModel() {

    private val picked = MutableLiveData<Event<String>>()

    val events: LiveData<Event<String>> get() = picked

    fun onSortingPicked(link: String) {
        picked.value = Event(link)
    }
}
