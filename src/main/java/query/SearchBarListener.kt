package query

import androidx.leanback.widget.SearchBar
import com.bratebex.android.features.search.SearchFragment

/** The TV search bar's text: each change and each submit searches for it. */
class SearchBarListener(private val fragment: SearchFragment) : SearchBar.SearchBarListener {
    override fun onSearchQueryChange(query: String?) {
        fragment.viewModel.search(query.orEmpty())
    }

    override fun onSearchQuerySubmit(query: String?) {
        fragment.viewModel.search(query.orEmpty())
    }

    override fun onKeyboardDismiss(query: String?) {
        fragment.viewModel.search(query.orEmpty())
    }
}
