package app.ui.bindings

import android.view.View
import android.widget.TextView
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.VPProductUtils

/**
 * Helps in loading price badge text into text view.
 */
object PriceBadgeBinder {

    /**
     * Helps in loading price badge text into text view, or hides the view when the product has no price badge.
     *
     * @param priceBadge text view to be loaded with price badge text.
     * @param product product from which price badge text will be derived.
     */
    @JvmStatic
    fun bindPriceBadge(priceBadge: TextView, product: VPProduct?) {
        // Visibility is set on both branches so the view never keeps the previous state; GONE
        // leaves no blank space for a missing badge.
        if (product != null && VPProductUtils.hasPriceBadge(product)) {
            priceBadge.setVisibility(View.VISIBLE)
            priceBadge.setText(
                VPProductUtils.getPriceBadgeText(
                    priceBadge.getContext(), product))
        } else {
            priceBadge.setVisibility(View.GONE)
        }
    }
}
