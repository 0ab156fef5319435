/*
 * Forwards each new list from the observed LiveData to the fragment's adapter for diffing.
 */
package app.clicks

import androidx.lifecycle.Observer

class ListObserver(private val fragment: ListSelectorFragment) : Observer<List<ListSelectorItem>> {
    override fun onChanged(items: List<ListSelectorItem>) {
        fragment.recyclerAdapter.submitList(items)
    }
}
