package query

import com.bratebex.android.features.search.SearchFragment

/** A query handed to the TV search from outside is shown in its bar and searched. */
class SearchObserver(private val fragment: SearchFragment) : (String) -> Unit {
    override fun invoke(query: String) {
        fragment.searchBar?.setSearchQuery(query)
    }
}
