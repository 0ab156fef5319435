/*
 * Smoothly scrolls the fragment's list back to the top whenever the adapter reports items inserted
 * starting at position 0.
 */
package app.mylibrary

import androidx.recyclerview.widget.RecyclerView

class ScrollToTopObserver(
    private val fragment: MyListFragment,
) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        if (positionStart == 0) {
            fragment.binding.recyclerMyLibraryList.smoothScrollToPosition(0)
        }
    }
}
