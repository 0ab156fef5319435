/*
 * Each new search result replaces every results row at once. Empty blocks are dropped, and each
 * remaining block gets a header with its title and cards styled by its first style. The results
 * area is shown only while at least one row remains.
 */
package observers

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.lifecycle.Observer
import cards.CardPresenter
import com.bratebex.android.features.search.SearchFragment
import com.bratebex.network.dto.block.Block

/** The TV search's results: each block found becomes a row of cards under the search bar. */
class SearchQueryObserver(private val fragment: SearchFragment) : Observer<List<Block>> {
    override fun onChanged(value: List<Block>) {
        // Before the fragment has its rows adapter, a result is dropped and not kept for later.
        val rows = fragment.rowsAdapter ?: return
        rows.setItems(
            value.filter { !it.isEmpty() }.map { block ->
                val cards = ArrayObjectAdapter(CardPresenter(block, block.styles.firstOrNull(), null, null))
                // Adding at index 0 of the new, empty adapter keeps the block's order of items.
                cards.addAll(0, block.data)
                ListRow(HeaderItem(block.title.orEmpty()), cards)
            },
            null,
        )
        // The same adapter is set again after setItems replaced its rows, so the results fragment
        // shows the new list.
        fragment.resultsFragment?.adapter = rows
        // A result that is empty or holds only empty blocks hides the results.
        fragment.resultsVisible = rows.size() > 0
    }
}
