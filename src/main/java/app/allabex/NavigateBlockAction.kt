/*
 * Turns a swipe direction from the post-play block into one block-level SWIPE tracking event. The
 * current block is read from the fragment's view model on each call, and nothing is sent when
 * there is no block or the swipe is stagnant.
 */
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
        val block = vm.productBlock?.listBlock ?: return
        if (direction == SwipeDirection.STAGNANT) return
        // LEFT maps to NAVIGATE_LEFT, and every other non-stagnant direction maps to
        // NAVIGATE_RIGHT.
        val isNext = direction == SwipeDirection.LEFT
        val blockDto = TrackingMapper.buildBlockDtoByType(block, null)
        val action = if (isNext) VPTrackingUiDto.Action.NAVIGATE_LEFT else VPTrackingUiDto.Action.NAVIGATE_RIGHT
        val uiDto = VPTrackingUiDto(
            action = action,
            asset = VPTrackingUiDto.Asset.CONTENT,
            location = VPTrackingUiDto.Location.BLOCK_FRAME,
            element = VPTrackingUiDto.Element.FRAME,
            copy = VPTrackingUiDto.Element.BLOCK.value,
            interaction = VPTrackingUiDto.Interaction.SWIPE
        )
        TrackingFacade.trackUiInteractionBlock(uiDto, blockDto)
    }
}
