/*
 * Scales each visible item of a horizontally laid-out list as it scrolls. An item grows up to 1.15
 * times its size by how far its left edge sits inside a span equal to the item's own width, and it
 * pivots on its bottom-right corner. The scale is recomputed from scratch on every scroll
 * callback, so no state is kept between calls.
 */
package app.blocks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ItemScaleScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only linear layouts report a first and last visible position, so any other layout
        // manager leaves items unscaled.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            // A position can be visible yet have no bound holder, for example during a layout
            // pass, and such positions are skipped.
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            viewHolder?.itemView?.let { itemView ->
                val left = itemView.left
                val right = itemView.right
                // This is the item's own width, not the screen's, so every ratio below is relative
                // to one item width.
                val screenWidth = itemView.width.toFloat()
                val maxScaleIncrease = 1.15f - 1f

                val scaleFactor = when {
                    left > screenWidth -> 1f
                    left >= 0 && left <= screenWidth -> {
                        // Worked example: with width 100 and left 50, the scale is 1 + 50/100 ×
                        // 0.15 = 1.075; left 0 gives the full 1.15.
                        1f + (screenWidth - left) / screenWidth * maxScaleIncrease
                    }
                    // Once the item slides off the left edge, its right edge drives the scale:
                    // left -40 and right 60 give 1 + 0.6 × 0.15 = 1.09.
                    left < 0 -> 1f + (right.toFloat()) / screenWidth * maxScaleIncrease
                    else -> 1f
                }

                itemView.apply {
                    pivotY = height.toFloat()
                    pivotX = width.toFloat()
                    scaleX = scaleFactor
                    scaleY = scaleFactor
                }
            }
        }
    }

}
