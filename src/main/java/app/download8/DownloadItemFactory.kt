/*
 * Converts a VPProduct into a DownloadRequest by collecting its guid, title, a secondary title,
 * the parsed link, its series or movie type, the kids flag, price and any saved playback position.
 * Episodes get a localized episode label as the secondary title, and every other product gets the
 * event time text.
 */
package app.download8

import android.net.Uri
import app.download10.DownloadContent
import app.download7.DownloadRequest
import app.injection.getEventTimeText
import app.resources2.StringResources
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.episodeNumber
import com.bratebex.android.vc2.model.price
import com.bratebex.android.vc2.model.seasonNumber
import com.bratebex.android.vc2.model.series
import com.bratebex.android.vc2.model.isKids
import com.bratebex.android.vc2.model.isTypeEpisode
import com.bratebex.android.vc2.model.isTypeSeriesOrEpisode
import com.bratebex.android.vc2.utility.BratebexApplication

internal object DownloadItemFactory {

    /**
     * Builds [DownloadRequest] object from [VPProduct] object.
     *
     * @param product from which download request object needs to be extracted.
     * @param deviceKey device key passed on with the request.
     * @return [DownloadRequest] built from the product.
     */
    fun buildDownloadItem(product: VPProduct, deviceKey: String): DownloadRequest {
        val productGuid = product.guid
        val productTitle = product.title.orEmpty()
        // For an episode numbered 5, the secondary title is the localized episode string, a space,
        // then "5". An episode number of 0 or less leaves the title empty.
        val eventTime = if (product.isTypeEpisode) {
            with(StringBuilder("")) {
                val episodeNumber = product.episodeNumber
                if (episodeNumber > 0) {
                    // This requires BratebexApplication.instance to be set; if it is null, !!
                    // throws.
                    val res = BratebexApplication.instance!!.resources
                    append(res.getString(StringResources.episode))
                    append(" ")
                    append(episodeNumber)
                }
                toString()
            }
        } else {
            getEventTimeText(product)
        }
        // The href is parsed into a Uri, which becomes the productUrl in the metadata.
        val drmLink = Uri.parse(product.link.href)
        // Series and episodes both map to Series, carrying the series guid (null when the product
        // has no series) plus the season and episode numbers. Everything else is a Movie.
        val productType = if (product.isTypeSeriesOrEpisode) {
            DownloadContent.ProductMetadata.ProductType.Series(
                product.series?.seriesGuid,
                product.seasonNumber,
                product.episodeNumber
            )
        } else {
            DownloadContent.ProductMetadata.ProductType.Movie
        }
        val productMetadata = DownloadContent.ProductMetadata(
            guid = productGuid,
            title = productTitle,
            secondaryTitle = eventTime,
            productUrl = drmLink,
            productType = productType,
            isKids = product.isKids,
            price = product.price
        )
        // The position is read only when hasElapsed() is true, and it stays null otherwise, so the
        // request then carries no resume point.
        val playbackPosition = product.productUserData.productProgressData.takeIf { it.hasElapsed() }?.watchedElapsed?.toLong()

        return DownloadRequest(productMetadata, playbackPosition, deviceKey)
    }
}
