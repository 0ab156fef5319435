package com.bratebex.android.vc2.view.layoutmanager

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid layout manager whose smooth scrolls stop with the target item where snapPreference says
 * (LinearSmoothScroller.SNAP_TO_START -1, SNAP_TO_ANY 0, SNAP_TO_END 1). scrollSpeed scales the
 * time a smooth scroll takes per pixel: 2.5 scrolls two and a half times slower than the default.
 */
open class VPSmoothScrollLayoutManager(
    context: Context,
    var snapPreference: Int,
    spanCount: Int,
) : GridLayoutManager(context, spanCount) {

    var scrollSpeed: Float = 1f

    /** While set, the list refuses to scroll in either direction. */
    var scrollLocked = false

    override fun canScrollHorizontally(): Boolean = !scrollLocked && super.canScrollHorizontally()

    override fun canScrollVertically(): Boolean = !scrollLocked && super.canScrollVertically()

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int = snapPreference

            override fun getHorizontalSnapPreference(): Int = snapPreference

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                super.calculateSpeedPerPixel(displayMetrics) * scrollSpeed
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
