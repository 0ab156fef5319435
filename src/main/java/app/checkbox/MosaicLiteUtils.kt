/*
 * Decides whether a list block should render with the single-product mosaic layout, and checks
 * that a span count lies within range.
 */
package app.checkbox

import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.android.vc2.model.block.VPListBlock

fun isValidSpanCount(spanCount: Int): Boolean {
    return spanCount in 2..7
}

fun VPBlock.isSingleProductMosaic(): Boolean {
    if (style != "mosaic-grid-lite" || this !is VPListBlock) return false

    // The && binds tighter than ||, so the promo type counts only together with the promo style.
    return this.products.size == 1 || this.totalProductCount == 1 || this.type == "singleProductPromo"
        && this.styles.contains("store-single-product-promo")
}
