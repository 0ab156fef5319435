/*
 * Handles a tap on a product tile inside a block by sending tracking events and then passing the
 * product to the presenter's list callback. The block's style picks one of two tracking shapes,
 * built with TrackingMapper and sent through TrackingFacade. While the presenter reports clicks as
 * not allowed, both tracking and navigation are skipped.
 */
package app.blocks

import android.view.View
import app.tracking2.TrackingMapper
import app.tracking2.blockPresentation
import app.tracking2.productCreativeContent
import app.executor.TrackingFacade
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.isTypeSport
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto

class BlockProductClickListener(
        private val presenter: BaseProductBlockAdapter<*>,
        private val product: VPProduct
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (presenter.isClickAllowed) {
            val block = presenter.block
            // Only this exact style string takes the live branch. Any other style, including one
            // that differs only in case, uses the standard tracking.
            val isSportLiveBlock = block.style == "sport-live"
            if (isSportLiveBlock) {
                val list = listOf(VPTrackingBlockDto.BlockCreativeType.MEDIUM, VPTrackingBlockDto.BlockCreativeType.CAROUSEL, VPTrackingBlockDto.BlockCreativeType.LIVE_RIGHT_NOW)
                val productCreative = VPTrackingContentDto.Creative(VPTrackingContentDto.Creative.CreativeSize.MEDIUM, VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE, VPTrackingContentDto.Creative.CreativeBackgroundType.NO, VPTrackingContentDto.Creative.CreativeBackground.NO_BACKGROUND)
                // The mapped block DTO is copied with its sortings replaced by the single
                // live-right-now value, whatever the mapper had set.
                val vpTrackingBlockDto = TrackingMapper.buildBlockDtoByType(block, list).copy(sortings = listOf(VPTrackingBlockDto.BlockSorting.LIVE_RIGHT_NOW.value))
                val vpTrackingContentDto = TrackingMapper.buildContentDtoOrDefault(product, productCreative)
                // The live branch sends only this frame interaction event and no separate block
                // click event.
                TrackingFacade
                        .trackUiInteractionFrameContent(vpTrackingBlockDto,
                                vpTrackingContentDto,
                                VPTrackingUiDto(VPTrackingUiDto.Icon.BLOCK_CONTENT_FRAME.value,
                                        VPTrackingUiDto.Location.BLOCK,
                                        action = VPTrackingUiDto.Action.OPEN,
                                        asset = VPTrackingUiDto.Asset.PRODUCT,
                                        interaction = VPTrackingUiDto.Interaction.CLICK,
                                        element = VPTrackingUiDto.Element.FRAME
                                ))
            } else {
                val productCreativeContent = productCreativeContent(product,
                        VPTrackingContentDto.Creative.CreativeSize.MEDIUM, blockPresentation(block))
                val creativeTypes = ArrayList<VPTrackingBlockDto.BlockCreativeType>()
                creativeTypes.add(VPTrackingBlockDto.BlockCreativeType.STANDARD)
                //Tracking
                TrackingFacade.trackBlockClick(TrackingMapper.buildBlockDtoByType(block, creativeTypes), TrackingMapper.buildContentDto(product, productCreativeContent))
                // The block and content DTOs are built again from the same inputs, so the click
                // event and this frame event carry matching data.
                TrackingFacade
                        .trackUiInteractionFrameContent(TrackingMapper.buildBlockDtoByType(block, creativeTypes),
                                TrackingMapper.buildContentDto(product, productCreativeContent),
                                VPTrackingUiDto(VPTrackingUiDto.Element.FRAME.value, location = VPTrackingUiDto.Location.BLOCK, type = VPTrackingUiDto.Type.BLOCK,
                                        action = VPTrackingUiDto.Action.OPEN, asset = VPTrackingUiDto.Asset.PRODUCT, interaction = VPTrackingUiDto.Interaction.CLICK,
                                        element = VPTrackingUiDto.Element.FRAME
                                ))
            }
            // A product takes the tracked-transition route only when all of these hold: it is a
            // sport product, its EPG end exists and is after now, the user has access, and the
            // derived sport product is live or upcoming. A null EPG end counts as false. For
            // example, an upcoming match the user can't access falls through to onProductSelected.
            if (product.isTypeSport && product.epgEnd?.isAfterNow ?: false && product.productUserData.hasAccess() && (product.createSportProduct().isLive() || product.createSportProduct().isUpcoming())) {
                presenter.listClickCallback.onProductTransitionTracked(null, null, product, null, false)
            } else {
                // Every other product, sport or not, is passed on together with its block.
                presenter.listClickCallback.onProductSelected(product, block)
            }
        }
    }

}
