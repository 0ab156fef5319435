/*
 * Decides which items of a block's inner RecyclerView count as seen, and passes their positions on
 * for impression tracking. trackBlockVisibility hands the work to an ImpressionRunnable on the
 * executor in LazyTracking. reportVisibleItems measures each item: it must show more than 75% of
 * its width, and its top or bottom must sit in the screen band below the status bar, action bar
 * and topOffset. The public fields are shared state of this object and are rewritten for every
 * measured item.
 */
package app.tracking2

import android.graphics.Rect
import android.os.Handler
import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.executor.LazyTracking
import com.bratebex.android.vc2.adapter.list.models.VPPlaceHolderProduct
import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.view.layoutmanager.VPSpannedGridLayoutManager

object BlockVisibilityHelper {

    /**
     * Used twice: as the visible width fraction an item must strictly exceed, and as the share of
     * the item's height that sets bottomThreshold.
     */
    private const val VISIBILITY_THRESHOLD = 0.75
    /**
     * Added to the bar heights in both vertical checks; nothing here assigns it, so it stays 0
     * unless a caller sets it.
     */
    var topOffset = 0
    var statusBarHeight: Int = 0
    var actionBarHeight: Int = 0
    var screenHeight: Int = 0
    var bottomThreshold: Double = 0.0

    fun trackBlockVisibility(
        blockRecycler: RecyclerView,
        block: VPBlock? = null,
        callback: ((List<Int>) -> Unit)? = null
    ) {
        // A null block still schedules the runnable, so callers that pass only a callback, or
        // nothing, are handled too.
        if (block != null) {
            if (block is VPListBlock) {
                // blocks still showing placeholders are not tracked yet
                if (block.products.any { it is VPPlaceHolderProduct }) return
            }
            LazyTracking.trackingLazy.value.execute(
                ImpressionRunnable(
                    blockRecycler, block, callback
                )
            )
        } else {
            LazyTracking.trackingLazy.value.execute(
                ImpressionRunnable(
                    blockRecycler, null, callback
                )
            )
            return
        }
    }

    fun reportVisibleItems(
        layoutManager: RecyclerView.LayoutManager?,
        block: VPBlock?,
        callback: ((List<Int>) -> Unit)?
    ) {
        if (layoutManager == null) return
        // For the spanned grid, child indices 0..childCount-1 are used as positions; for a linear
        // manager, the range first..last is used; any other manager yields nothing.
        val visibleItems = when (layoutManager) {
            is VPSpannedGridLayoutManager -> {
                (0..<layoutManager.childCount).toList()
            }

            is LinearLayoutManager -> {
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                (firstVisibleItem..lastVisibleItem).toList()
            }

            else -> emptyList()
        }

        if (visibleItems.isNotEmpty()) {
            val visibleThresholdItems = mutableListOf<Int>()
            visibleItems.forEach { i ->
                layoutManager.findViewByPosition(i)?.let {

                    val rect = Rect()
                    val isVisible = it.getLocalVisibleRect(rect)
                    // Only horizontal coverage counts here: a 400 px wide item with 320 px shown
                    // gives 0.8 and passes, while exactly 300 px gives 0.75 and fails.
                    val visibilityPercentage =
                        if (isVisible) {
                            (rect.width().toDouble() / it.measuredWidth)
                        } else {
                            0.0
                        }

                    val context = it.context

                    statusBarHeight =
                        context.resources.getIdentifier("status_bar_height", "dimen", "android")
                            .takeIf { resId -> resId > 0 }
                            ?.let { resId -> context.resources.getDimensionPixelSize(resId) }
                            ?: 0


                    val typedValue = TypedValue()
                    actionBarHeight =
                        if (context.theme.resolveAttribute(
                                android.R.attr.actionBarSize,
                                typedValue,
                                true
                            )
                        ) {
                            TypedValue.complexToDimensionPixelSize(
                                typedValue.data,
                                context.resources.displayMetrics
                            )
                        } else {
                            0 // Fallback in case actionBarSize is not found
                        }

                    screenHeight = context.resources.displayMetrics.heightPixels


                    bottomThreshold = it.height * VISIBILITY_THRESHOLD

                    // View top lies between the bars at the top and the bottom threshold
                    val firstViewStartOnScreen =
                        IntArray(2).apply { it.getLocationOnScreen(this) }.let { loc ->
                            val viewTop = loc[1]
                            // With a 60 px status bar, a 140 px action bar, topOffset 0, a 2000 px
                            // screen and a 400 px item (threshold 300), this passes when the top
                            // lies between 200 and 1700 px.
                            val isViewTopVisible =
                                viewTop > statusBarHeight + actionBarHeight + topOffset
                            // View top not visible above the screen

                            val visibleAboveBottom =
                                viewTop < screenHeight - bottomThreshold

                            isViewTopVisible && visibleAboveBottom
                        }

                    val firstViewEndOnScreen =
                        IntArray(2).apply { it.getLocationOnScreen(this) }.let { loc ->
                            val viewTop = loc[1]
                            val viewBottom = viewTop + it.height


                            // In the same example this passes when the bottom lies between 500 and
                            // 2000 px, so an item cut off at the top still counts if at least 300
                            // px of it show below the bars.
                            val isViewBottomVisible =
                                viewBottom < screenHeight // Ensures the bottom doesn't go beyond visible screen height

                            // View bottom crosses the threshold
                            val visibleBeforeTop =
                                viewBottom > statusBarHeight + actionBarHeight + topOffset + bottomThreshold

                            isViewBottomVisible && visibleBeforeTop
                        }

                    // Combined condition
                    val visibleInScreenOnStartOfScroll =
                        firstViewStartOnScreen || firstViewEndOnScreen

                    // The vertical test passes if either edge check holds; the width fraction must
                    // also exceed 0.75.
                    if (visibleInScreenOnStartOfScroll &&
                        visibilityPercentage > VISIBILITY_THRESHOLD
                    ) {
                        visibleThresholdItems.add(i)
                    }
                }
            }
            if (visibleThresholdItems.isNotEmpty()) {
                // A given callback takes precedence. Only without one are the positions sent under
                // the block's id, and with neither, nothing is reported.
                callback?.let { cb -> cb(visibleThresholdItems) } ?: run {
                    block?.id?.let { id ->
                        TrackingEvents.trackImpressionsInPositions(
                            id,
                            visibleThresholdItems
                        )
                    }
                }
            }
        }
    }

    /**
     * The calling thread needs a Looper. The zero delay makes the check run after the messages
     * already queued, and it passes neither a block nor a callback.
     */
    fun postVisibilityCheck(sectionBlockRecycler: RecyclerView) {
        Handler().postDelayed({
            trackBlockVisibility(sectionBlockRecycler)
        }, 0)
    }

}
