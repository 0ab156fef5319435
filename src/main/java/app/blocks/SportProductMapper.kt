/*
 * Turns a VPProduct into a SportProduct by building createSportProduct's result, usable as a
 * function.
 */
package app.blocks

import com.bratebex.android.vc2.model.VPProduct

class SportProductMapper : (VPProduct) -> SportProduct {
    override fun invoke(product: VPProduct): SportProduct {
        return product.createSportProduct().build()
    }
}
