/*
 * Changes PagerSnapHelper so that horizontal product rows snap an item's left edge to the start
 * padding instead of centering it. findSnapView picks that item when scrolling settles, and
 * findTargetSnapPosition picks it after a fling. calculateDistanceToFinalSnap works out how far to
 * scroll, and configureScroll installs one helper per list.
 */
package app.blocks

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bratebex.android.vc2.view.VPHorizontalProductRecyclerView
import kotlin.math.abs

/** Snap helper for horizontal product blocks; snaps the visible item closest to the start padding. */
class ProductPagerSnapHelper : PagerSnapHelper() {
    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        val out = IntArray(2)
        // For example, a decorated left of 120 and padding of 16 give a scroll of 104; a negative
        // result scrolls back. The vertical distance is 0 unless the layout manager scrolls
        // vertically.
        out[0] =
            if (layoutManager.canScrollHorizontally()) layoutManager.getDecoratedLeft(targetView) - layoutManager.paddingLeft else 0
        out[1] =
            if (layoutManager.canScrollVertically()) layoutManager.getDecoratedTop(targetView) - layoutManager.paddingTop else 0
        return out
    }

    override fun findSnapView(manager: RecyclerView.LayoutManager): View? {
        // Vertical or non-linear layouts get no snap view, so no snapping happens.
        if (manager !is LinearLayoutManager) return null
        if (manager.orientation != LinearLayoutManager.HORIZONTAL) return null
        val start = manager.paddingStart
        val end = manager.width - manager.paddingEnd
        var minDiff = Int.MAX_VALUE
        var snapView: View? = null
        for (i in manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition()) {
            val child = manager.findViewByPosition(i) ?: continue
            val sides = manager.getDecoratedLeft(child) to manager.getDecoratedRight(child)
            // Keeps any child that overlaps the band between the paddings. For example, with start
            // 16, a child at left -200 (diff 216) beats one at left 300 (diff 284).
            val overlap = (sides.first >= start && sides.second <= end) || (sides.second >= start && sides.first<= end)
            if (!overlap) continue
            val childDiff = abs(sides.first - start)
            if (childDiff < minDiff) {
                minDiff = childDiff
                snapView = child
            }
        }
        return snapView
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        if (layoutManager !is LinearLayoutManager) return RecyclerView.NO_POSITION
        val startIndex = layoutManager.findFirstVisibleItemPosition()
        if (startIndex == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION
        val target = layoutManager.findViewByPosition(startIndex)?: return RecyclerView.NO_POSITION
        if (layoutManager.canScrollHorizontally()) {
            val offset = layoutManager.getDecoratedLeft(target) - layoutManager.paddingLeft
            // A forward fling moves to the next item only when the first visible item is not
            // already aligned; backward flings and aligned items stay on the first visible item.
            if (velocityX > 0 && abs(offset) > 0) return startIndex + 1
        }
        return startIndex
    }
}

/**
 * Attaches a [ProductPagerSnapHelper] to this list unless one is attached already. The fling
 * listener is cleared first because SnapHelper.attachToRecyclerView throws if another is set.
 */
fun VPHorizontalProductRecyclerView.configureScroll() {
    if (getClosestToStartPagerSnapHelper() == null) {
        onFlingListener = null
        val snapHelper = ProductPagerSnapHelper()
        snapHelper.attachToRecyclerView(this)
        // Stored on the list so that later calls find it and do not attach a second helper.
        setClosestToStartPagerSnapHelper(snapHelper)
    }
}
