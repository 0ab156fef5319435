package search

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.logging2.Logger
import com.bratebex.network.dto.block.Block
import com.bratebex.network.usecases.SearchUseCase
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The TV search: the blocks found for the last query ([queryResults]) and the search settings
 * ([preferences]: "prefs.search.keyboard", whether the keyboard rather than the voice search
 * takes focus).
 */
class SearchViewModel @Inject constructor(
    application: Application,
    private val searchUseCase: SearchUseCase,
) : AndroidViewModel(application) {

    val preferences: SharedPreferences =
        application.getSharedPreferences("search", Context.MODE_PRIVATE)

    private val _queryResults = MutableLiveData<List<Block>>()
    val queryResults: LiveData<List<Block>> = _queryResults

    var query: String = ""
        private set

    private var searchJob: Job? = null

    /** Searches for [query]; a blank query empties the results. */
    fun search(query: String) {
        this.query = query
        searchJob?.cancel()
        if (query.isBlank()) {
            _queryResults.value = emptyList()
            return
        }
        searchJob = viewModelScope.launch {
            try {
                _queryResults.value = searchUseCase(query).embedded?.blocks.orEmpty()
            } catch (e: Exception) {
                Logger.error("Search for [$query] failed", e)
                _queryResults.value = emptyList()
            }
        }
    }
}
