/*
 * Handles the start-from-beginning button of a sports promo. A product available for playback is
 * reported through onSportsProductTracked, with a tracking handler for the presenter's block, the
 * block-frame location and the start-from-beginning element.
 */
package app.blocks

import android.view.View
import app.injection.ProductDateFormatter
import com.bratebex.android.tracking.facade.SportsBlockTrackingHandler
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.isAvailableForPlayback
import com.bratebex.tracking.dto.VPTrackingUiDto

class StartFromBeginningClickListener (
    val product: VPProduct,
    val presenter: SportRightPromoAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Unavailable products, judged with the shared date formatter, leave the tap without
        // effect.
        if (product.isAvailableForPlayback(ProductDateFormatter.getInstance())) {
            presenter.listClickCallback.onSportsProductTracked(
                product,
                SportsBlockTrackingHandler(
                    presenter.block,
                    product,
                    VPTrackingUiDto.Location.BLOCK_FRAME,
                    VPTrackingUiDto.Element.START_FROM_BEGINNING_BUTTON,
                    null
                )
            )
        }
    }
}
