/*
 * Walks the visible blocks of the page list like BlockScrollListener, but as a Runnable. It also
 * passes the block itself, so BlockVisibilityHelper skips list blocks that still show
 * placeholders.
 */
package app.tracking2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.productpage.ProductPageAdapter

class VisibleBlockRunnable(private val recyclerView: RecyclerView) : Runnable {
    override fun run() {
        val layoutManager =
            recyclerView.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        // NO_POSITION means no item is laid out; return before the range loop.
        if (firstVisiblePosition == RecyclerView.NO_POSITION || lastVisiblePosition == RecyclerView.NO_POSITION) {
            return
        }

        val adapter = recyclerView.adapter as ProductPageAdapter

        for (blockPos in firstVisiblePosition..lastVisiblePosition) {
            val block = adapter.blocksByPosition[blockPos]
            val recycler = block?.let {
                adapter.recyclerViewsById[it.id]
            }

            // The block's own view must be laid out as well; findViewByPosition returns null for
            // positions with no attached view.
            val blockViewHolder = layoutManager.findViewByPosition(blockPos)

            if (block != null && recycler != null && blockViewHolder != null) {
                val callback: (List<Int>) -> Unit = { positions ->
                    TrackingEvents.trackImpressionsInPositions(block.id, positions)
                }
                BlockVisibilityHelper.trackBlockVisibility(
                    recycler,
                    block,
                    callback
                )
            }
        }
    }
}
