package com.bratebex.android.tracking.facade

import app.executor.TrackingFacade
import app.tracking2.TrackingMapper
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.facades.TrackingHandler
import kotlinx.parcelize.Parcelize

/**
 * Tracks the playback tap on a sports product shown in a block: a UI interaction with the block
 * (when there is one) and the product, from the element the user tapped, with action PLAY unless
 * another is given. Parcelable, so it can be handed on with the product and fired later.
 */
@Parcelize
class SportsBlockTrackingHandler(
    val block: VPBlock?,
    val product: VPProduct,
    val screenOfOrigin: VPTrackingUiDto.Location,
    val element: VPTrackingUiDto.Element,
    val action: VPTrackingUiDto.Action?,
) : TrackingHandler {

    override fun handle() {
        track()
    }

    fun track() {
        val ui = VPTrackingUiDto(
            copy = VPTrackingUiDto.Icon.PLAY_TEXT.value,
            location = screenOfOrigin,
            action = action ?: VPTrackingUiDto.Action.PLAY,
            asset = VPTrackingUiDto.Asset.CONTENT,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = element,
        )
        val content = TrackingMapper.buildContentDtoOrDefault(product)
        if (block != null) {
            TrackingFacade.trackUiInteractionFrameContent(TrackingMapper.buildBlockDtoByType(block, null), content, ui)
        } else {
            TrackingFacade.trackUiInteractionContent(content, ui)
        }
    }
}
