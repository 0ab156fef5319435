/*
 * Flattens a VPProduct into the fields a product page reads and keeps the source product alongside
 * them. Each field is copied or computed once, in the companion factory. Nested lookups go through
 * safe calls, so a missing part gives a null field instead of an exception.
 */
package product.ui

import com.bratebex.android.streaming.data.models.PlaylistMediaItem
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.isMissingType
import com.bratebex.android.vc2.model.isSportRightArticle
import com.bratebex.android.vc2.model.isTypeMovie
import com.bratebex.android.vc2.model.isValidPromo
import com.bratebex.android.vc2.model.playlistMediaItem
import com.bratebex.network.features.login.VPLink

/**
 * Helper class for resolving the data that is required to display a Product Page.
 *
 * Should be instantiated using the [ProductDataFactory.fromProduct] factory.
 */
data class ProductData(
    val title: String?,
    val isSportRightArticle: Boolean?,
    val imdbUrl: String?,
    val userRatingHref: String?,
    val link: VPLink?,
    val isTypeMovie: Boolean?,
    val isMissingType: Boolean?,
    val isValidPromo: Boolean?,
    val playlistMediaItem: PlaylistMediaItem?,
    val heroImage: String?,
    val vpProduct: VPProduct
) {
    /**
     * Because the companion is named, callers can reach the factory either as
     * ProductData.fromProduct or through ProductDataFactory.
     */
    companion object ProductDataFactory {
        fun fromProduct(product: VPProduct) : ProductData {
            // Only vpProduct is guaranteed non-null. For example, a product without an imageModel
            // gets heroImage = null and getHero169Url is never called; a missing imdb leaves
            // imdbUrl null.
            return ProductData(
                title = product.title,
                isSportRightArticle = product.isSportRightArticle,
                imdbUrl = product.imdb?.url,
                userRatingHref = product.userRatingLink?.href,
                link = product.link,
                isTypeMovie = product.isTypeMovie,
                isMissingType = product.isMissingType,
                isValidPromo = product.isValidPromo,
                playlistMediaItem = product.playlistMediaItem,
                heroImage = product.imageModel?.getHero169Url(),
                vpProduct = product
            )
        }
    }
}
