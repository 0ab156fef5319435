/*
 * Accepts sport products that are live, upcoming or a contextual navigation sport clip, so an
 * instance can be passed straight to filter.
 */
package app.blocks

import com.bratebex.android.vc2.model.VPProduct

class SportProductPredicate : (VPProduct) -> Boolean {
    override operator fun invoke(product: VPProduct): Boolean =
        with (product.createSportProduct()) {
            isLive() || isUpcoming() || product.isContextualNavigationSportClip
        }
}
