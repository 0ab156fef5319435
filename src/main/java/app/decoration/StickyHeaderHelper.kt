/*
 * Decides which adapter positions start a header group and which laid-out child a pinned header
 * gives way to, using the same header cache as the decoration. headerBounds and tempBounds are
 * public scratch Rects that both this class and the decoration overwrite. The clip-padding helpers
 * return the padding only when the layout manager clips to it, and 0 otherwise.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.episodes.block.AdapterContract

class StickyHeaderHelper(
    val adapter: AdapterContract,
    val headerProvider: HeaderViewCache,
    private val orientation: StickyOrientation,
    private val marginHelper: MarginUtils
) {
    val headerBounds = Rect()
    val tempBounds = Rect()

    fun findStickyHeader(
        recyclerView: RecyclerView,
        stickyHeader: View
    ): View? {
        val isReverseLayout = orientation.isReverseLayout(recyclerView)
        // Children are walked from the visual leading end, so a reverse layout starts from the
        // last child.
        val startChildPosition = if (isReverseLayout) recyclerView.childCount - 1 else 0
        val endChildPositionExclude = if (isReverseLayout) -1 else recyclerView.childCount
        val loopIncrement = if (isReverseLayout) -1 else 1

        var i = startChildPosition
        while (i != endChildPositionExclude) {
            val child = recyclerView.getChildAt(i)

            val orientationLayout = orientation.getOrientation(recyclerView)

            val lp = child.layoutParams as RecyclerView.LayoutParams

            marginHelper.readMargins(headerBounds, stickyHeader)

            val adapterPosition = recyclerView.getChildAdapterPosition(child)
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return child
            }

            val headerView = headerProvider.getHeaderView(recyclerView, adapterPosition)
            // The cache returns one instance per non-negative id, so any instance other than the
            // pinned one marks a child outside its group.
            if (headerView !== stickyHeader) {
                return child
            }

            if (orientationLayout == RecyclerView.VERTICAL) {
                val childTop = child.top - lp.topMargin
                val paddingTop = getClipTopPadding(recyclerView)
                val headerHeight = stickyHeader.bottom + paddingTop + headerBounds.bottom + headerBounds.top
                // E.g. with the pinned header's bottom at 48 and no clip padding or margins, the
                // first child whose outer top reaches 48 is returned.
                if (childTop >= headerHeight) {
                    return child
                }
            } else {
                val childTop = child.left - lp.leftMargin
                val paddingTop = getClipLeftPadding(recyclerView)
                val headerWidth = stickyHeader.right + paddingTop + headerBounds.right + headerBounds.left
                if (childTop >= headerWidth) {
                    return child
                }
            }

            i += loopIncrement
        }

        return null
    }

    fun isStickyPosition(adapterPosition: Int, isReverseLayout: Boolean): Boolean {
        val adapter = adapter
        if (adapterPosition < 0 || adapterPosition >= adapter.getItemCount()) {
            return false
        }

        val headerId = adapter.getHeaderId(adapterPosition)
        if (headerId < 0) {
            return false
        }

        // In a reverse layout the neighbor checked is the next position, because that one sits
        // before this position on screen. E.g. with header ids 1, 1, 2 in a normal layout,
        // positions 0 and 2 start groups and position 1 does not.
        val previousPosition = adapterPosition + if (isReverseLayout) 1 else -1
        // A missing neighbor keeps -1, so any valid id differs from it.
        var previousHeaderId = -1L
        if (previousPosition in 0..adapter.getItemCount() - 1) {
            previousHeaderId = adapter.getHeaderId(previousPosition)
        }

        val firstPosition = if (isReverseLayout) adapter.getItemCount() - 1 else 0
        return adapterPosition == firstPosition || headerId != previousHeaderId
    }

    companion object {
        fun getClipLeftPadding(recyclerView: RecyclerView): Int {
            return if (recyclerView.layoutManager?.clipToPadding == true) {
                recyclerView.paddingLeft
            } else 0
        }
        fun getClipTopPadding(recyclerView: RecyclerView): Int {
            return if (recyclerView.layoutManager?.clipToPadding == true) {
                recyclerView.paddingTop
            } else 0
        }
    }

}
