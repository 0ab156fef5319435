/*
 * Reports favorite grid items as they become completely visible while scrolling, once per position
 * for each listener instance. Each scroll hands a TrackingTask holding this listener and the
 * RecyclerView to the trackingLazy executor. trackImpressions then compares the visible range with
 * trackedPositions and sends one block event, with a content entry for each new position.
 */
package app.onboarding.tracking

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.executor.TrackingFacade
import app.executor.LazyTracking.trackingLazy
import com.bratebex.network.features.onboarding.model.Favorite
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto

class FavoriteImpressionListener(
    private val listOfFavorites: List<Favorite>
) : RecyclerView.OnScrollListener() {

    /**
     * Only ever grows, so the same instance never reports a position twice.
     */
    private val trackedPositions = mutableSetOf<Int>()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        trackingLazy.value.execute(TrackingTask(this, recyclerView))
    }

    fun trackImpressions(view: RecyclerView) {
        // Throws ClassCastException unless the layout manager is a GridLayoutManager.
        val lm = view.layoutManager as GridLayoutManager

        val first = lm.findFirstCompletelyVisibleItemPosition()
        val last = lm.findLastCompletelyVisibleItemPosition()

        // RecyclerView returns NO_POSITION (-1) when no item is completely visible, and the
        // negative checks catch that case.
        if (first < 0 || first > listOfFavorites.size || last < 0 || last > listOfFavorites.size) {
            return
        }

        val visible = (first..last).toList()

        if (visible.isEmpty()) {
            return
        }

        // With 0..5 visible and 0..3 tracked, newlyVisible is [4, 5], in visible order.
        val newlyVisible = visible - trackedPositions
        if (newlyVisible.isEmpty()) {
            return
        }

        trackedPositions.addAll(newlyVisible)

        // Each block position covers ten items
        val index = first / 10

        // Content pos is 1-based, so position 4 is sent as pos 5.
        val trackingContents = newlyVisible.map { position ->
            VPTrackingContentDto(
                houseId = listOfFavorites[position].id,
                creativeList = VPTrackingContentDto.Creative(
                    size = VPTrackingContentDto.Creative.CreativeSize.SMALL,
                    presentation = VPTrackingContentDto.Creative.CreativePresentation.PORTRAIT,
                    backgroundType = VPTrackingContentDto.Creative.CreativeBackgroundType.STATIC,
                    background = VPTrackingContentDto.Creative.CreativeBackground.STATIC_HERO
                ),
                typePrefix = "SVOD",
                price = 0.0,
                available = VPTrackingContentDto.Availability2.AVAILABLE,
                pos = position + 1
            )
        }

        // Block pos follows first: first = 12 gives index 1 and pos 2.
        val trackingBlock = VPTrackingBlockDto(
            id = "3e18b6b0-1874-4e7c-a8d1-0234b1137fe3",
            pos = index + 1,
            type = "product",
            title = "Choose at least 3 favorites",
            creative = listOf(VPTrackingBlockDto.BlockCreativeType.ONBOARDING),

        )

        TrackingFacade.trackImpressions(VPTrackingEvent.IMPRESSION_BLOCK, trackingBlock, trackingContents)
    }
}
