/*
 * Handles a block's show-more link. It sends a block navigation click event and a see-all UI
 * interaction event, both labeled with the button's current text, then passes the link to the
 * section's scroll state owner.
 */
package app.blocks

import android.view.View
import android.widget.TextView
import app.executor.TrackingFacade
import app.tracking2.TrackingMapper
import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.android.vc2.model.link.VPNavigationLink
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingUiDto

class ShowMoreClickListener(private val block: VPBlock, private val textView: TextView, private val owner: SectionBlockAdapter, private val link: VPNavigationLink) : View.OnClickListener {
    override fun onClick(v: View?) {
        // This block dto is built without creative types; the UI event below uses the standard
        // type.
        val blockNavigation = TrackingMapper
                .buildBlockDtoByType(block, null)

        val uiDto = VPTrackingUiDto(
                textView.text.toString(),
                VPTrackingUiDto.Location.BLOCK,
                VPTrackingUiDto.Type.BUTTON,
                VPTrackingUiDto.Action.SHOW_MORE)

        TrackingFacade.trackBlockNavigation(
                VPTrackingEvent.BLOCK_NAVIGATION_CLICK,
                blockNavigation, uiDto)

        val creativeType = listOf(VPTrackingBlockDto.BlockCreativeType.STANDARD)
        val trackingBlockDto = TrackingMapper.buildBlockDtoByType(block, creativeType)
        val trackingUiDto = VPTrackingUiDto(
                textView.text.toString(),
                VPTrackingUiDto.Location.BLOCK,
                null,
                VPTrackingUiDto.Action.OPEN,
                VPTrackingUiDto.Asset.BLOCK,
                VPTrackingUiDto.Interaction.CLICK,
                VPTrackingUiDto.Element.SEE_ALL_BUTTON)

        TrackingFacade.trackUiInteractionBlock(trackingUiDto, trackingBlockDto)

        // Navigation runs only after both events have been sent.
        owner.scrollStateOwner.onNavigationLinkClicked(link)
    }
}
