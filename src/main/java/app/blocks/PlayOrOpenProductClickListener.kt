/*
 * Handles a tap on a sports promo product. A product available for playback is opened as a tracked
 * product transition, and any other product is opened as a plain selection.
 */
package app.blocks

import android.view.View
import app.injection.ProductDateFormatter
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.isAvailableForPlayback

class PlayOrOpenProductClickListener(
    val product: VPProduct,
    val presenter: SportRightPromoAdapter
) : View.OnClickListener  {

    override fun onClick(view: View?) {
        if (product.isAvailableForPlayback(ProductDateFormatter.getInstance())) {
            // Set on the shared product before the callback, so the transition receives it.
            product.customStartTime = -1
            presenter.listClickCallback.onProductTransitionTracked (
                null,
                null,
                product,
                null,
                false
            )
        } else {
            presenter.listClickCallback.onProductSelected(product, null)
        }
    }
}
