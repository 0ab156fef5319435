/*
 * Routes a tap on a promo item's start-from-beginning button to the promo adapter's
 * listClickCallback as onSportsProductTracked. The product travels with a
 * SportsBlockTrackingHandler built from the adapter's block and located in the promo block.
 */
package app.blocks

import android.view.View
import com.bratebex.android.tracking.facade.SportsBlockTrackingHandler
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.isAvailableForPlayback
import com.bratebex.tracking.dto.VPTrackingUiDto
import app.injection.ProductDateFormatter

/**
 * The tracking block and the callback are both read from blockInfo at tap time, not captured when
 * the listener is made.
 */
class PromoStartFromBeginningClickListener(
    private val product: VPProduct,
    private val blockInfo: SportRightPromoAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Clicks are ignored unless isAvailableForPlayback passes. The listener then gets the
        // product with a handler for a promo-block start-from-beginning click.
        if (product.isAvailableForPlayback(ProductDateFormatter.getInstance())) {
            blockInfo.listClickCallback.onSportsProductTracked(
                product,
                SportsBlockTrackingHandler(
                    blockInfo.block,
                    product,
                    VPTrackingUiDto.Location.PROMO_BLOCK,
                    VPTrackingUiDto.Element.START_FROM_BEGINNING_BUTTON,
                    null
                )
            )
        }
    }

}
