/*
 * Reports genre impressions for tracking. It watches uiState for changes to the set of viewed
 * genres and waits for them to settle. It then sends one impression event for genres that were
 * seen but not yet recorded, and adds those titles to genresRecorded so each genre is reported
 * once.
 */
package app.categories

import app.executor.TrackingFacade
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.update

/**
 * Suspends until the calling coroutine is cancelled, because the collected state flow never
 * completes.
 */
internal suspend fun CategoriesViewModel.sendGenresTrackingEvent() {
    uiState
        .distinctUntilChangedBy { it.genresViewed }
        .debounce(150)
        .collect { currentState ->
            val genresToTrack = uiState.value
                .genres
                ?.filter { it.title in currentState.genresViewed && it.title !in uiState.value.genresRecorded }
                ?.takeIf { it.isNotEmpty() }
                ?: return@collect

            val trackingBlock = uiState.value.trackingBlock
            // Without a tracking block no event is sent, but the genres are still marked as
            // recorded below.
            if (trackingBlock != null) {
                val impressionEvent = VPTrackingEvent.IMPRESSION_BLOCK
                val block = VPTrackingBlockDto(
                    id = trackingBlock.blockId,
                    hitCount = 1,
                    type = trackingBlock.type,
                    title = trackingBlock.title,
                    blockCreativeTypes = listOf(VPTrackingBlockDto.BlockCreativeType.MEDIUM)
                )
                val content = genresToTrack.map { frame ->
                    val trackingInfo = frame.trackings?.get(0)
                    VPTrackingContentDto(
                        originalTitle = trackingInfo?.title,
                        title = frame.title,
                        frameType = trackingInfo?.type?.uppercase(),
                        positionInList = frame.position,
                        position = 0.0,
                        creative = VPTrackingContentDto.Creative(
                            creativeImageType = VPTrackingContentDto.Creative.CreativeSize.LARGE,
                            creativeImageIcon = VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE,
                            creativeType = VPTrackingContentDto.Creative.CreativeBackgroundType.STATIC,
                            creativeImageTemplate = VPTrackingContentDto.Creative.CreativeBackground.COLLECTION_IMAGE
                        ),
                        connotativeType = trackingInfo?.title,
                        availability = VPTrackingContentDto.Availability2.AVAILABLE
                    )
                }

                TrackingFacade.trackImpressions(impressionEvent, block, content)
            }

            uiState.update {
                it.copy(genresRecorded = it.genresRecorded + genresToTrack.map { frame -> frame.title })
            }
        }
}
