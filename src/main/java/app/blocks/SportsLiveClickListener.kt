/*
 * Handles a click on a live sports event card in two steps. First it asks the adapter's
 * listClickCallback to open the product without starting playback, passing a
 * SportsBlockTrackingHandler tagged with the block frame location and the live button element.
 * Then it separately sends a UI interaction event through TrackingFacade, combining a block DTO, a
 * content DTO for a medium landscape creative and a UI DTO for a play icon click. Both steps use
 * the adapter's block and the same product.
 */
package app.blocks

import android.view.View
import com.bratebex.android.tracking.facade.SportsBlockTrackingHandler
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.dto.VPTrackingUiDto.Location
import app.databinding2.SportEventNewDesignLayoutBinding
import app.tracking2.TrackingMapper
import app.executor.TrackingFacade

/**
 * blockInfo supplies both the click callback and the block used in every tracking DTO.
 */
class SportsLiveClickListener(
    private val blockInfo: SportLiveAdapter,
    private val product: VPProduct,
    private val binding: SportEventNewDesignLayoutBinding
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Named arguments let this call list its parameters out of declaration order; the card's
        // info button and progress bar are the views handed over.
        blockInfo.listClickCallback.onProductTransitionTracked(
            view = binding.sportEventInfoButton,
            view2 = binding.sportEventProgressBar,
            startPlayback = false,
            product = product,
            trackingHandler = SportsBlockTrackingHandler(
                block = blockInfo.block,
                product,
                VPTrackingUiDto.Location.BLOCK_FRAME,
                VPTrackingUiDto.Element.LIVE_BUTTON,
                null
            )

        )

        // Tracks the play click on the live block item
        val dtoFrameBlock = TrackingMapper.buildBlockDtoByType(
            block = blockInfo.block,
            creative = listOf(
                VPTrackingBlockDto.BlockCreativeType.MEDIUM,
                VPTrackingBlockDto.BlockCreativeType.CAROUSEL,
                VPTrackingBlockDto.BlockCreativeType.LIVE_RIGHT_NOW
            )
        ).copy(
            sortings = listOf(VPTrackingBlockDto.BlockSorting.LIVE_RIGHT_NOW.value)
        )

        // The content creative is medium, landscape and without background, decorated with play
        // icon, standard metadata and progress; the block DTO above has its sortings replaced by
        // the single live-right-now value through copy.
        val dtoFrameContent = TrackingMapper.buildContentDto(
            product,
            creative = VPTrackingContentDto.Creative(
                size = VPTrackingContentDto.Creative.CreativeSize.MEDIUM,
                presentation = VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE,
                backgroundType = VPTrackingContentDto.Creative.CreativeBackgroundType.NO,
                background = VPTrackingContentDto.Creative.CreativeBackground.NO_BACKGROUND,
                decorator = listOf(
                    VPTrackingContentDto.Creative.CreativeDecorator.PLAY_ICON,
                    VPTrackingContentDto.Creative.CreativeDecorator.STANDARD_METADATA,
                    VPTrackingContentDto.Creative.CreativeDecorator.PROGRESS
                )
            )
        )

        // copy takes the string value of Element.BLOCK, while location takes Location.BLOCK.
        val dtoUi = VPTrackingUiDto(
            copy = VPTrackingUiDto.Element.BLOCK.value,
            location = Location.BLOCK,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.PLAY_ICON,
            asset = VPTrackingUiDto.Asset.CONTENT,
            action = VPTrackingUiDto.Action.PLAY
        )
        // Sent after the transition call returns, so an exception thrown by that call skips this
        // event.
        TrackingFacade.trackUiInteractionFrameContent(
            block = dtoFrameBlock,
            content = dtoFrameContent,
            ui = dtoUi
        )
    }
}
