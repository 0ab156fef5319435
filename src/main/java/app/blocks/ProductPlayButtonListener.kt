/*
 * Click handler for a sport block's play button. For a product that is available for playback, it
 * builds block, content and UI tracking objects and sends one UI interaction event. It then passes
 * the image view and progress bar to the list callback to start the tracked transition. For any
 * other product, it only reports the product as selected, with no tracking.
 */
package app.blocks

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import app.executor.TrackingFacade
import app.injection.ProductDateFormatter
import app.tracking2.TrackingMapper
import com.bratebex.android.tracking.facade.SportsBlockTrackingHandler
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.isAvailableForPlayback
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto

class ProductPlayButtonListener(
    val product: VPProduct,
    val adapter: SportMainBlockAdapter,
    val imageView: AppCompatImageView?,
    val progressBar: ProgressBar?
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A false result skips all tracking and goes straight to onProductSelected at the end.
        if ((product as VPProduct).isAvailableForPlayback(ProductDateFormatter.getInstance())) {
            // The block is described as both a medium and a carousel creative type.
            val trackingBlock = TrackingMapper.buildBlockDtoByType(
                block = this.adapter.block, creative = listOf(
                    VPTrackingBlockDto.BlockCreativeType.MEDIUM, VPTrackingBlockDto.BlockCreativeType.CAROUSEL
                )
            )
            // The creative is fixed: a medium landscape card with static cover art, a play icon
            // and standard metadata, whatever the product.
            val creative = VPTrackingContentDto.Creative(
                size = VPTrackingContentDto.Creative.CreativeSize.MEDIUM,
                presentation = VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE,
                backgroundType = VPTrackingContentDto.Creative.CreativeBackgroundType.STATIC,
                background = VPTrackingContentDto.Creative.CreativeBackground.STATIC_COVER_ART,
                decorator = listOf(VPTrackingContentDto.Creative.CreativeDecorator.PLAY_ICON,
                VPTrackingContentDto.Creative.CreativeDecorator.STANDARD_METADATA,)
            )
            val trackingContent = TrackingMapper.buildContentDtoOrDefault(product = product, creative = creative)
            val uiDto = VPTrackingUiDto(
                copy = VPTrackingUiDto.Icon.PLAY_TEXT.value,
                location = VPTrackingUiDto.Location.BLOCK,
                action = VPTrackingUiDto.Action.PLAY,
                asset = VPTrackingUiDto.Asset.CONTENT,
                interaction = VPTrackingUiDto.Interaction.CLICK,
                element = VPTrackingUiDto.Element.BLOCK
            )
            TrackingFacade.trackUiInteractionFrameContent(block = trackingBlock,content = trackingContent,ui = uiDto)
            // A sports tracking handler is built only for products that are live now, tagged as
            // the live button in the mid-centre view. Otherwise null is passed on.
            val sportsBlockTrackingHandler = if((product as VPProduct).isLiveNow()) SportsBlockTrackingHandler(this.adapter.block,product,VPTrackingUiDto.Location.MID_CENTER_VIEW,
                VPTrackingUiDto.Element.LIVE_BUTTON, null) else null
            adapter.listClickCallback.onProductTransitionTracked(this.imageView, this.progressBar, this.product as VPProduct, sportsBlockTrackingHandler, false)
            // This return keeps the playable path from also calling onProductSelected.
            return
        }
        adapter.listClickCallback.onProductSelected(this.product as VPProduct, null)
    }
}
