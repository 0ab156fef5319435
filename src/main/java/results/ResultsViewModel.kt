package results

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util2.Event
import javax.inject.Inject

/**
 * Queries handed to the TV search from outside its search bar (voice search, a link): each is
 * searched once ([results]).
 */
class ResultsViewModel @Inject constructor() : ViewModel() {
    private val queries = MutableLiveData<Event<String>>()

    val results: LiveData<Event<String>> get() = queries

    fun search(query: String) {
        queries.value = Event(query)
    }
}
