/*
 * Sends impression tracking for the items of one block as its list scrolls. Each scroll event
 * hands work to an executor, and that work picks a path by block type: feature boxes track the
 * first fully visible frame, and list blocks track every visible item. Positions already reported
 * are kept in one set per listener and skipped on later scrolls. sendImpressions records the new
 * positions, builds content and block DTOs, and passes them to TrackingFacade.
 */
package app.tracking2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.executor.LazyTracking
import app.executor.TrackingFacade
import app.frame.VPFrame
import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.android.vc2.model.block.VPFeatureboxBlock
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.android.vc2.view.layoutmanager.VPSpannedGridLayoutManager
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingBlockDto.BlockCreativeType
import com.bratebex.tracking.dto.VPTrackingContentDto.Creative.CreativePresentation
import com.bratebex.tracking.dto.VPTrackingContentDto.Creative.CreativeSize
import logintv.isTablet

class ImpressionScrollListener (
        private val impressionEvent: VPTrackingEvent,
        val block: VPBlock,
        val tags: List<String>?,
    ) : RecyclerView.OnScrollListener() {
        /**
         * Adapter positions already reported. The set only grows, and the feature-box and list
         * paths share it.
         */
        private val shownPositions = mutableSetOf<Int>()

        /**
         * Tracks featurebox impressions by finding completely visible frames.
         */
        fun trackFeatureBoxImpression(
            rv: RecyclerView,
            block: VPFeatureboxBlock,
        ) {
            val lm = rv.layoutManager
            if (lm is LinearLayoutManager) {
                val index = lm.findFirstCompletelyVisibleItemPosition()
                // NO_POSITION means no frame is fully visible, for example partway through a swipe
                // between two frames, so nothing is sent.
                if (index == RecyclerView.NO_POSITION) {
                    // ignore
                } else if (index in shownPositions) {
                    // already tracked this frame

                } else {
                    // The index is marked before the DTOs are built, so a later scroll never
                    // resends this frame even if building fails.
                    shownPositions.add(index)
                    val blockDto = TrackingMapper.buildBlockDtoByType(block, listOf(BlockCreativeType.FEATURE_BOX))
                    val frame = block.frames[index] as VPFrame
                    val frameDto = TrackingMapper.buildContentDtoFromFrame(frame)
                    val creativeList = listOf(frameDto)
                    TrackingFacade.trackImpressions(impressionEvent, blockDto, creativeList)
                }
            }
        }

        /**
         * Tracks carousel/grid impressions for visible items that were not tracked before.
         */
        fun trackListBlockImpressions(
            rv: RecyclerView,
            block: VPListBlock,
            tag: List<String>?,
        ) {
            val lm = rv.layoutManager
            if (lm is VPSpannedGridLayoutManager) {
                val count = lm.childCount
                // Covers positions 0 through childCount - 1, taken from the number of attached
                // child views rather than from first/last visible lookups.
                val potentialRange = listOf(0 until count).flatten()
                val rangeToTrack = potentialRange - shownPositions

                if (rangeToTrack.isNotEmpty()) {
                    sendImpressions(
                        rangeToTrack,
                        block,
                        CreativeSize.SMALL,
                        CreativePresentation.SQUARE,
                        BlockCreativeType.SMALL,
                    )
                }
            } else if (lm is LinearLayoutManager) {
                // Tablets report the LARGE creative size and other devices MEDIUM; a null
                // application instance counts as non-tablet.
                val creativeSize = if (BratebexApplication.instance?.applicationContext?.isTablet() == true) CreativeSize.LARGE else CreativeSize.MEDIUM
                val start = lm.findFirstVisibleItemPosition()
                val end = lm.findLastVisibleItemPosition()
                // Bails out when either end is NO_POSITION (-1) or past the product count. An end
                // equal to products.size still passes here and is dropped later in
                // sendImpressions.
                if (start < 0 || start > block.products.size || end < 0 || end > block.products.size) return

                // For first 1 and last 4 this is [1, 2, 3, 4]; with shownPositions {0, 1, 2}, the
                // subtraction below leaves [3, 4].
                val potentialRange = listOf(start..end).flatten()

                // Skip positions that were already tracked.
                val rangeToTrack = potentialRange - shownPositions

                if (rangeToTrack.isNotEmpty()) {
                    sendImpressions(
                        rangeToTrack,
                        block,
                        creativeSize,
                        blockPresentation(block),
                        BlockCreativeType.MEDIUM,
                        tag,
                    )
                }
            }
        }

        /**
         * Marks every given position as shown and maps each in-range position to a content DTO
         * with a product creative. Everything is sent under one block DTO. Positions outside
         * products are marked but produce no content.
         */
        fun sendImpressions(
            rangeToTrack: List<Int>,
            block: VPListBlock,
            creativeSize: CreativeSize,
            creativePresentation: CreativePresentation,
            blockCreativeType: BlockCreativeType,
            tag: List<String>? = null,
        ) {
            shownPositions.addAll(rangeToTrack)
            val content =
                rangeToTrack.map { i ->
                    if (i !in block.products.indices) return@map null
                    val product = block.products[i]
                    // Stores a 1-based position on the product model itself, so index 3 is
                    // reported as position 4.
                    product.position = i + 1
                    val creative = productCreativeContent(product, creativeSize, creativePresentation)
                    TrackingMapper.buildContentDtoOrDefault(product, creative)
                }

            val blockDto =
                VPTrackingBlockDto(
                    id = block.id,
                    pos = block.position,
                    type = block.type,
                    title = block.title,
                    creative = listOf(blockCreativeType),
                    sortings = tag,
                )

            val nonNullContentDtos = content.filterNotNull()
            // The call is made even when every index was dropped and the list is empty.
            TrackingFacade.trackImpressions(impressionEvent, blockDto, nonNullContentDtos)
        }

        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(rv, dx, dy)

            // The executor comes from LazyTracking and is created on first access; shownPositions
            // is read and written inside these tasks.
            LazyTracking.trackingLazy.value.execute {
                // Blocks of any other type produce no impressions.
                when (block) {
                    is VPFeatureboxBlock -> trackFeatureBoxImpression(rv, block)
                    is VPListBlock -> trackListBlockImpressions(rv, block, tags)
                }
            }
        }


}
