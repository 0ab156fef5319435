/*
 * Starts a promo product from the beginning when its live button is tapped, if the product is
 * playable now. A tracking handler tags the event with the promo block location and the live
 * button element. Taps on products that are not playable do nothing.
 */
package app.blocks

import android.view.View
import app.injection.ProductDateFormatter
import com.bratebex.android.tracking.facade.SportsBlockTrackingHandler
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.isAvailableForPlayback
import com.bratebex.tracking.dto.VPTrackingUiDto

class PromoLiveButtonClickListener constructor(
    val product: VPProduct,
    private val sectionHolder: SportRightPromoAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (product.isAvailableForPlayback(
                ProductDateFormatter.getInstance()
            )
        ) {
            // The handler is built only on the playable path, so untracked taps leave no event.
            val blockTrackingHandler = SportsBlockTrackingHandler(
                sectionHolder.block,
                product,
                VPTrackingUiDto.Location.PROMO_BLOCK,
                VPTrackingUiDto.Element.LIVE_BUTTON,
                null
            )
            sectionHolder.listClickCallback.onProductStartFromBeginning(
                product,
                blockTrackingHandler
            )
        }
    }
}
