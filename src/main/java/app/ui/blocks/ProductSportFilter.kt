/*
 * Predicate that returns true for sport products; removeAll uses it to drop them from starred
 * lists.
 */
package app.ui.blocks

import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.isTypeSport

class ProductSportFilter : (VPProduct) -> Boolean {
    override fun invoke(product: VPProduct): Boolean = product.isTypeSport
}
