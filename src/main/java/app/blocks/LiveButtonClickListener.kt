/*
 * Starts a product from the beginning when its live button is tapped. It passes a sports tracking
 * handler built for the presenter's block, with the block-frame location and the live-button
 * element.
 */
package app.blocks

import android.view.View
import app.injection.ProductDateFormatter
import com.bratebex.android.tracking.facade.SportsBlockTrackingHandler
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.isAvailableForPlayback
import com.bratebex.tracking.dto.VPTrackingUiDto

class LiveButtonClickListener (
    val product: VPProduct,
    val presenter: SportRightPromoAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A product not yet available for playback, as judged with the shared date formatter,
        // makes the tap do nothing.
        if (product.isAvailableForPlayback(ProductDateFormatter.getInstance())) {
            presenter.listClickCallback.onProductStartFromBeginning(
                product,
                SportsBlockTrackingHandler(
                    presenter.block,
                    product,
                    VPTrackingUiDto.Location.BLOCK_FRAME,
                    VPTrackingUiDto.Element.LIVE_BUTTON,
                    null
                )
            )
        }
    }
}
