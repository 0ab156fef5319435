/*
 * Routes a tap on a sport card by whether the product can be played now. A playable product
 * triggers a tracked transition that starts from the card's image. Any other product is passed to
 * product selection.
 */
package app.blocks

import android.view.View
import app.injection.ProductDateFormatter
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.isAvailableForPlayback

class ProductClickListener constructor(
    private val product: VPProduct,
    private val cardAdapter: SportListAdapter,
    private val cardHolder: SportListAdapter.SportViewHolder,
) : View.OnClickListener {

    /**
     * Availability is judged with the shared ProductDateFormatter instance, so both branches
     * depend on its date handling.
     */
    override fun onClick(view: View) {
        if (product.isAvailableForPlayback(
                ProductDateFormatter.getInstance()
            )
        ) {
            val clickCallback = cardAdapter.listClickCallback
            val imageView = cardHolder.binding.sportListImage

            // The card's image view is the only non-null view argument; the remaining arguments
            // are null or false.
            clickCallback.onProductTransitionTracked(
                imageView,
                null,
                product,
                null,
                false
            )
        } else {
            cardAdapter.listClickCallback.onProductSelected(
                product,
                null
            )
        }
    }
}
