/*
 * On each scroll of the page list, walks the block positions the LinearLayoutManager reports as
 * visible. For each one it looks up the block and that block's own inner RecyclerView in
 * ProductPageAdapter. It then asks BlockVisibilityHelper to check the inner list and report the
 * qualifying item positions as impressions under the block's id.
 */
package app.tracking2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.productpage.ProductPageAdapter

class BlockScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager =
            recyclerView.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        // NO_POSITION appears when no item is laid out, for example in an empty list; returning
        // here keeps the range loop from starting at -1.
        if (firstVisiblePosition == RecyclerView.NO_POSITION || lastVisiblePosition == RecyclerView.NO_POSITION) {
            return
        }

        val adapter = recyclerView.adapter as ProductPageAdapter

        for (blockPos in firstVisiblePosition..lastVisiblePosition) {
            val block = adapter.blocksByPosition[blockPos]
            val recycler = block?.let {
                adapter.recyclerViewsById[it.id]
            }

            if (block != null && recycler != null) {
                val callback: (List<Int>) -> Unit = { positions ->
                    TrackingEvents.trackImpressionsInPositions(block.id, positions)
                }
                BlockVisibilityHelper.trackBlockVisibility(
                    recycler,
                    callback = callback
                )
            }
        }
    }
}
