/*
 * Click handler for the product hero image. It first sends a UI-interaction tracking event
 * describing a play click on the product page's hero image. It then passes the current product and
 * the binding's backdrop view to the fragment's onProductTransitionTracked.
 */
package product.ui

import android.view.View
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import app.executor.TrackingFacade
import app.tracking2.TrackingMapper
import app.tracking2.productCreativeContent
import app.databinding2.ProductDetailBinding

class ProductClickListener(
    private val fragment: ProductFragment,
    private val binding: ProductDetailBinding,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val product = fragment.productModel.product
        // The content record is built from the product plus an extra-large creative presented as a
        // page.
        val content = TrackingMapper.buildContentDtoOrDefault(
            product,
            productCreativeContent(
                product,
                VPTrackingContentDto.Creative.CreativeSize.X_LARGE,
                VPTrackingContentDto.Creative.CreativePresentation.PAGE,
            ),
        )
        val ui = VPTrackingUiDto(
            copy = VPTrackingUiDto.Icon.HERO_IMAGE.value,
            location = VPTrackingUiDto.Location.PRODUCT_PAGE,
            action = VPTrackingUiDto.Action.PLAY,
            asset = VPTrackingUiDto.Asset.PRODUCT,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.HERO_IMAGE,
        )
        TrackingFacade.trackUiInteractionContent(content, ui)
        // Runs only after tracking has been sent, and reads the product again from productModel
        // rather than reusing the local value.
        fragment.onProductTransitionTracked(null, binding.backdrop, fragment.productModel.product, null, false)
    }
}
