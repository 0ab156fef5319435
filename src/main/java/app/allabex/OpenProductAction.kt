package app.allabex

import app.executor.TrackingFacade
import app.tracking2.TrackingMapper
import app.tracking2.productCreativeContent
import com.bratebex.android.vc2.player.allabex.AllaBexFragment
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto

/**
 * Fires a CLICK tracking event when a product in the post-play block is opened.
 */
class OpenProductAction(
    val fragment: AllaBexFragment
) : Function1<String, Unit> {
    override fun invoke(productGuid: String) {
        val vm = fragment.viewModel.value
        // Both the block frame and the product are required, and a missing one drops the event
        // silently.
        val frame = vm.productBlock?.listBlock ?: return
        val product = vm.findProductByGuid(productGuid) ?: return
        // The event is tracked against the block frame as well as the product content.
        val uiDto = VPTrackingUiDto(
            trackingAction = VPTrackingUiDto.TrackingAction.OPEN,
            trackingActor = VPTrackingUiDto.TrackingActor.CONTENT,
            screenType = VPTrackingUiDto.ScreenType.BLOCK,
            clientElement = VPTrackingUiDto.ClientElement.BLOCK,
            clientElementType = VPTrackingUiDto.ClientElement.BLOCK.value,
            eventType = VPTrackingUiDto.TrackingEventType.CLICK
        )
        val frameDto = TrackingMapper.buildBlockDtoByType(frame, null)
        // The creative is medium portrait, matching the play and watchlist events.
        val contentDto = TrackingMapper.buildContentDtoOrDefault(
            product,
            product.productCreativeContent(
                VPTrackingContentDto.Creative.CreativeSize.MEDIUM,
                VPTrackingContentDto.Creative.CreativePresentation.PORTRAIT
            ),
            4
        )
        TrackingFacade.trackUiInteractionFrameContent(frameDto, contentDto, uiDto)
    }
}
