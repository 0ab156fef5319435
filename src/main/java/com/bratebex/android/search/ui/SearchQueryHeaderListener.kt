/*
 * Keeps a query header row at the top of the search results in step with the current query, by
 * inserting, updating or removing it.
 */
package com.bratebex.android.search.ui

internal class SearchQueryHeaderListener(private val fragment: SearchFragment) : (String?) -> Unit {
    override fun invoke(query: String?) {
        // A null query leaves the list untouched, whereas an empty query only removes an existing
        // header.
        if (query == null) return
        val adapter = fragment.recyclerAdapter
        val items = adapter.items

        // View type 0 is the query header row, 1 a regular result row.
        if (query.isEmpty() && adapter.getItemViewType(0) == 0) {
            items.removeAt(0)
            adapter.notifyItemRemoved(0)
            return
        }

        if (query.isEmpty()) return

        // For a non-empty query, an existing header has its text replaced, while a regular first
        // row gets a new header inserted before it; any other view type is left alone.
        when (adapter.getItemViewType(0)) {
            0 -> {
                (items[0] as VPSearchAdapter.VPHeaderProduct).text = query
                adapter.notifyItemChanged(0)
            }
            1 -> {
                items.add(0, VPSearchAdapter.VPHeaderProduct().apply { text = query })
                adapter.notifyItemInserted(0)
            }
        }
    }
}
