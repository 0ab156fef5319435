package app.blocks

import android.view.View
import com.bratebex.android.tracking.facade.SportsBlockTrackingHandler
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.dto.VPTrackingUiDto.Location
import app.databinding2.SportEventBinding3 as SportEventBinding
import app.tracking2.TrackingMapper
import app.executor.TrackingFacade

/**
 * A click starts live playback and then reports a frame play interaction, with no availability
 * check, unlike the other sports listeners.
 */
class SportsLiveClickListener(
    private val blockInfo: LiveSportsBlockInfo,
    private val product: VPProduct,
    private val binding: SportEventBinding
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The tracking handler for playback is marked LIVE_BUTTON in BLOCK_FRAME. The frame
        // tracking below runs after this call returns, whatever playback does.
        blockInfo.listener.startPlayback(
            ivPlayBtn = binding.sportEventInfoButton,
            progressBar = binding.sportEventProgressBar,
            beginPlayback = false,
            product = product,
            sportsBlockTrackingHandler = SportsBlockTrackingHandler(
                block = blockInfo.block,
                product,
                VPTrackingUiDto.Location.BLOCK_FRAME,
                VPTrackingUiDto.Element.LIVE_BUTTON,
                null
            )

        )

        // Tracks the play click on the live block item
        val dtoFrameBlock = TrackingMapper.mapBlock(
            vpListBlock = blockInfo.blockFrame,
            creativeTypes = listOf(
                VPTrackingBlockDto.BlockCreativeType.MEDIUM,
                VPTrackingBlockDto.BlockCreativeType.CAROUSEL,
                VPTrackingBlockDto.BlockCreativeType.LIVE_RIGHT_NOW
            )
        ).copy(
            sorting = VPTrackingBlockDto.BlockSorting.LIVE_RIGHT_NOW.value
        )

        // The creative values are fixed for every item, whatever the product.
        val dtoFrameContent = TrackingMapper.mapContent(
            product,
            creative = VPTrackingContentDto.Creative(
                size = VPTrackingContentDto.Creative.CreativeSize.MEDIUM,
                presentation = VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE,
                backgroundType = VPTrackingContentDto.Creative.CreativeBackgroundType.NO,
                background = VPTrackingContentDto.Creative.CreativeBackground.NO_BACKGROUND,
                decorators = listOf(
                    VPTrackingContentDto.Creative.CreativeDecorator.PLAY_ICON,
                    VPTrackingContentDto.Creative.CreativeDecorator.STANDARD_METADATA,
                    VPTrackingContentDto.Creative.CreativeDecorator.PROGRESS
                )
            )
        )

        // context takes the string value of Element.BLOCK, while parent takes Location.BLOCK.
        val dtoUi = VPTrackingUiDto(
            context = VPTrackingUiDto.Element.BLOCK.value,
            parent = Location.BLOCK,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.PLAY_ICON,
            asset = VPTrackingUiDto.Asset.CONTENT,
            action = VPTrackingUiDto.Action.PLAY
        )
        // The block, content and UI DTOs go out in one call. The block DTO carries LIVE_RIGHT_NOW
        // sorting from the copy above.
        TrackingFacade.trackUiInteractionFrameContent(
            dtoBlock = dtoFrameBlock,
            dtoContent = dtoFrameContent,
            dtoUi = dtoUi
        )
    }
}
