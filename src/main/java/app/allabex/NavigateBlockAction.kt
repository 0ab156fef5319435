package app.allabex

import app.executor.TrackingFacade
import app.tracking2.TrackingMapper
import com.bratebex.android.vc2.player.allabex.AllaBexFragment
import com.bratebex.tracking.dto.VPTrackingUiDto

/**
 * Tracks a swipe within the post-play block; a stagnant swipe is not tracked.
 */
class NavigateBlockAction(
    val fragment: AllaBexFragment
) : Function1<SwipeDirection, Unit> {
    override fun invoke(direction: SwipeDirection) {
        val vm = fragment.viewModel.value
        // A missing block returns before the direction is checked.
        val block = vm.productBlock?.listBlock ?: return
        if (direction == SwipeDirection.STAGNANT) return
        // Only LEFT maps to NAVIGATE_LEFT, and every other non-stagnant direction is tracked as
        // NAVIGATE_RIGHT.
        val isNext = direction == SwipeDirection.LEFT
        val blockDto = TrackingMapper.buildBlockDtoByType(block, null)
        val action = if (isNext) VPTrackingUiDto.TrackingAction.NAVIGATE_LEFT else VPTrackingUiDto.TrackingAction.NAVIGATE_RIGHT
        val uiDto = VPTrackingUiDto(
            trackingAction = action,
            trackingActor = VPTrackingUiDto.TrackingActor.CONTENT,
            screenType = VPTrackingUiDto.ScreenType.BLOCK_FRAME,
            clientElement = VPTrackingUiDto.ClientElement.FRAME,
            clientElementType = VPTrackingUiDto.ClientElement.BLOCK.value,
            eventType = VPTrackingUiDto.TrackingEventType.SWIPE
        )
        TrackingFacade.trackUiInteractionBlock(uiDto, blockDto)
    }
}
