/*
 * Reports list items the first time each becomes completely visible, passing the new positions,
 * the block list and the block's tracking DTO to TrackingEvents.
 */
package app.tracking2

import androidx.recyclerview.widget.RecyclerView
import app.logging2.AppLog
import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.android.vc2.view.layoutmanager.VPSmoothScrollLayoutManager
import com.bratebex.tracking.dto.VPTrackingBlockDto

class ImpressionTracker(
    private val block: VPTrackingBlockDto,
    private val blocks: ArrayList<VPBlock>
) : RecyclerView.OnScrollListener() {

    private val callback: (Collection<Int>, ArrayList<VPBlock>, VPTrackingBlockDto) -> Unit =
        TrackingEvents::trackImpressionsInPositions
    /**
     * Holds positions this listener has already reported; it lives as long as the listener, so
     * scrolling back never repeats an impression.
     */
    private val trackedPositions = mutableSetOf<Int>()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        try {
            val layoutManager = recyclerView.layoutManager as VPSmoothScrollLayoutManager
            trackVisibleItems(layoutManager)
        } catch (e: Exception) {
            // Among other errors, this catches the ClassCastException raised when the layout
            // manager is not a VPSmoothScrollLayoutManager.
            AppLog.error("Error on tracking impression: ${e.stackTrace}", e)
        }
    }

    fun trackVisibleItems(
        layoutManager: VPSmoothScrollLayoutManager
    ) {
        val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
        // Both ends must index into blocks, or nothing is reported; this also drops the -1
        // returned when no item is fully shown.
        if (firstVisiblePosition >= 0 && firstVisiblePosition < blocks.size && lastVisiblePosition >= 0 && lastVisiblePosition < blocks.size) {
            val visibleItems = (firstVisiblePosition..lastVisiblePosition).toList()
            if (visibleItems.isNotEmpty()) {
                val newPositions = visibleItems.filter { it !in trackedPositions }.toList()
                if (newPositions.isNotEmpty()) {
                    // For example, visible 2..4 with {2, 3} tracked reports [4], and the set
                    // becomes {2, 3, 4}. Marking positions before the call means a failing
                    // callback does not cause a repeat.
                    trackedPositions.addAll(newPositions)
                    callback(newPositions, blocks, block)
                }
            }
        }
    }
}
