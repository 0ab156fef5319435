/*
 * Sends one OPEN/CLICK tracking event for a product picked in the post-play block. The event
 * combines the block from the view model, the product found by guid and a medium portrait
 * creative. The shown invoke only reports tracking and performs no navigation itself.
 */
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
        // Both lookups must succeed; a missing block or an unknown guid returns before any DTO is
        // built.
        val frame = vm.productBlock?.listBlock ?: return
        val product = vm.findProductByGuid(productGuid) ?: return
        val uiDto = VPTrackingUiDto(
            action = VPTrackingUiDto.Action.OPEN,
            asset = VPTrackingUiDto.Asset.CONTENT,
            location = VPTrackingUiDto.Location.BLOCK,
            element = VPTrackingUiDto.Element.BLOCK,
            copy = VPTrackingUiDto.Element.BLOCK.value,
            interaction = VPTrackingUiDto.Interaction.CLICK
        )
        val frameDto = TrackingMapper.buildBlockDtoByType(frame, null)
        val contentDto = TrackingMapper.buildContentDtoOrDefault(
            product,
            productCreativeContent(
                product,
                VPTrackingContentDto.Creative.CreativeSize.MEDIUM,
                VPTrackingContentDto.Creative.CreativePresentation.PORTRAIT
            )
        )
        // The content DTO is sent together with the block DTO, whereas the swipe action sends only
        // the block.
        TrackingFacade.trackUiInteractionFrameContent(frameDto, contentDto, uiDto)
    }
}
