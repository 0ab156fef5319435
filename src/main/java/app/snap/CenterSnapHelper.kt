/*
 * Snaps a RecyclerView so that an item's decorated start lines up with the list's padded start. On
 * a fling, a Scroller projects a capped travel distance and the smooth scroller covers it at a
 * shortened time per pixel. For linear layouts, the target is the first visible item if at least
 * half of it shows, and otherwise the next item. No snap happens once the last item is fully
 * visible. attachToRecyclerView must run before any fling, because it creates the Scroller.
 */
package app.snap

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class CenterSnapHelper(private val context: Context) : LinearSnapHelper() {
    private var scroller: Scroller? = null
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null
    private val flingFactor = 2.5f

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        scroller = Scroller(context, DecelerateInterpolator(), false)
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            // An axis the manager cannot scroll gets zero, so a vertical list only moves
            // vertically.
            out[0] = distanceToCenter(
                layoutManager,
                targetView,
                getHorizontalHelper(layoutManager)!!
            )
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(
                layoutManager,
                targetView,
                getVerticalHelper(layoutManager)!!
            )
        } else {
            out[1] = 0
        }
        return out
    }

    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray {
        val maxSpeed = 3000
        // The fling starts from the origin, so the final position is the projected travel itself,
        // clamped to 3000 px either way; a velocity that would project 5000 px yields 3000.
        scroller!!.fling(0, 0, velocityX, velocityY, -maxSpeed, maxSpeed, -maxSpeed, maxSpeed)
        val out = IntArray(2)
        out[0] = scroller!!.finalX
        out[1] = scroller!!.finalY
        return out
    }

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        // Without scroll vectors this returns null, and no animated snap scroller is built.
        return if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            null
        } else object : LinearSmoothScroller(context) {

            // Scrolling slows down by the fling factor
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // With a factor of 2.5 this is 24 / densityDpi ms per pixel, e.g. 0.05 ms per
                // pixel at 480 dpi.
                return 60f / flingFactor / displayMetrics.densityDpi
            }

            /**
             * Start preference aligns the target's start with the list start, matching the offset
             * from calculateDistanceToFinalSnap.
             */
            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }

            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Linear layouts use the helper for their scroll direction; other managers get
        // LinearSnapHelper's own choice.
        return when (layoutManager) {
            is LinearLayoutManager -> {
                if (layoutManager.canScrollHorizontally()) {
                    findEdgeSnapView(layoutManager, getHorizontalHelper(layoutManager))
                } else {
                    findEdgeSnapView(layoutManager, getVerticalHelper(layoutManager))
                }
            }
            else -> {
                super.findSnapView(layoutManager)
            }
        }
    }

    private fun distanceToCenter(
        layoutManager: RecyclerView.LayoutManager, targetView: View,
        helper: OrientationHelper
    ): Int {
        // This is how far the item's decorated start sits past the padded start: a start of 40
        // with padding 16 gives 24, so the list scrolls 24 px forward.
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper? {
        // The helper is built from the first layout manager passed in and reused afterwards, even
        // if a different manager is given later.
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper
    }

    fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper? {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return verticalHelper
    }

    fun findEdgeSnapView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper?
    ): View? {
        return if (layoutManager is LinearLayoutManager) {
            val firstChild = layoutManager.findFirstVisibleItemPosition()
            val lastCompletelyVisible = layoutManager.findLastCompletelyVisibleItemPosition()
            // When the last item is fully visible, no view is returned, which leaves the end of
            // the list where it is.
            val isLastItem = lastCompletelyVisible == layoutManager.itemCount - 1
            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                null
            } else {
                val child: View? = layoutManager.findViewByPosition(firstChild)
                // The first child is kept when at least half its measured size lies past the
                // padded start and its end is on screen: size 200 with its end at 120 and padding
                // 0 passes (120 >= 100), while an end at 80 fails.
                if (helper!!.getDecoratedEnd(child) - helper.startAfterPadding >= helper.getDecoratedMeasurement(
                        child
                    ) / 2 && helper.getDecoratedEnd(
                        child
                    ) > 0
                ) {
                    child
                } else {

                    if (lastCompletelyVisible == layoutManager.itemCount - 1) {
                        null
                    } else {
                        // Otherwise the item after the first visible one becomes the target.
                        layoutManager.findViewByPosition(firstChild + 1)
                    }
                }
            }
        } else {
            super.findSnapView(layoutManager)
        }
    }
}
