/*
 * Click handler for a product's action button in a list block. It first sends a block-click
 * select-content tracking event. It then marks the product's user action as purchase or rental
 * based on the clicked button's id. Finally it picks how to start playback: use the existing
 * templated stream, use the trailer link for upcoming-only products, or load the product page and
 * let SeasonEpisodeCallback play the first episode it finds.
 */
package app.blocks

import android.view.View
import app.executor.TrackingFacade
import app.injection.isUpcomingOnly
import app.pageloader.PageIntentFactory
import app.resources.ResourceIds
import app.tracking2.TrackingMapper
import app.tracking2.productCreativeContent
import com.google.android.material.button.MaterialButton
import com.bratebex.android.vc2.dialog.authentication.model.VPProductMetaData
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto

class ProductPlayClickListener(
    val button: MaterialButton?,
    val product: VPProduct,
    val block: VPListBlock,
    val adapter: BaseProductViewHolder?
) : View.OnClickListener {
    override fun onClick(view: View) {
        // No creative types are passed here, so the block is built from the block alone.
        val builtBlock: VPTrackingBlockDto = TrackingMapper.buildBlockDtoByType(block, null)
        val creative = productCreativeContent(
            product,
            VPTrackingContentDto.Creative.CreativeSize.X_LARGE,
            VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE
        )
        val contentDto = TrackingMapper.buildContentDtoOrDefault(product, creative)
        val uiDto = VPTrackingUiDto(
            copy = null,
            location = VPTrackingUiDto.Location.BLOCK,
            type = VPTrackingUiDto.Type.BLOCK,
            action = VPTrackingUiDto.Action.PLAY,
            asset = null
        )

        TrackingFacade.trackSelectContent(
            VPTrackingEvent.BLOCK_CLICK,
            builtBlock,
            contentDto,
            uiDto
        )

        // Ids other than buy and rent leave userAction unchanged, so a value set by an earlier
        // click on the same product object stays in place.
        when (button!!.id) {
            ResourceIds.ViewIds.buy_button -> {
                product!!.userAction = VPProductMetaData.UserAction.PURCHASE
            }

            ResourceIds.ViewIds.rent_button -> {
                product!!.userAction = VPProductMetaData.UserAction.RENTAL
            }
        }

        // Only a non-empty templatedStream goes straight to the transition in the else branch.
        if (product!!.templatedStream.isEmpty()) {
            // An upcoming-only product with no trailer link does nothing at all. With a trailer
            // link, its href, or an empty string if the href is null, becomes the templated stream
            // before the transition starts.
            if (isUpcomingOnly(product)) {
                if (product.getTrailerStreamLink() != null) {
                    val trailerStreamLink =
                        product.getTrailerStreamLink()
                    product.templatedStream =
                        ((if (trailerStreamLink!=null) trailerStreamLink.href else "") ?: "")
                    adapter!!.clickCallback
                        .onProductTransitionTracked(null, null, product, null, false)
                }
                // This return keeps upcoming-only products from ever loading the product page.
                return
            }

            // No stream yet: load the product page and play its first episode
            PageIntentFactory.startPageLoad(
                adapter!!.rootView.context,
                PageIntentFactory.buildPageLink(
                    adapter.rootView.context, product.link!!.href,
                    false
                ),
                SeasonEpisodeCallback(adapter), true
            )
        } else {
            // The adapter is required on every path that starts playback, so a null adapter throws
            // here.
            adapter!!.clickCallback
                .onProductTransitionTracked(null, null, product, null, false)
        }
    }
}
