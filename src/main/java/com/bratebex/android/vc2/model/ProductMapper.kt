/*
 * Copies the link fields of a parsed VPProductLinks onto an existing VPProduct in one static call,
 * overwriting the product's values.
 */
package com.bratebex.android.vc2.model

import com.bratebex.networkV2.api.dto.page.sport.product.VPProductLinks

object ProductMapper {
    @JvmStatic
    fun mapTo(links: VPProductLinks, product: VPProduct) {
        // Genre titles become an empty list when the links carry no genres.
        val titles = links.genres?.map { it.title }.orEmpty()
        product.genre = titles
        product.stream = links.streamLink
        // A missing templated stream link or self link becomes an empty string rather than null.
        product.templatedStream = links.templatedStreamLink?.href.orEmpty()
        product.trailerStreamLink = links.templatedTrailerLink
        product.tableauLink = links.tableauLink
        product.universalLink = links.universalLink
        product.dtgLink = links.dtgLink
        // These three fields are set only when the link is present, so a missing link keeps the
        // product's earlier value; all other fields are overwritten, with null if absent.
        links.deleteProgressLink?.let { product.deleteProgressLink = it }
        links.myListLink?.let { product.myListLink = it }
        links.pageLink?.let { product.link = it }
        product.userRatingLink = links.userRatingLink
        product.productId = links.selfLink?.href.orEmpty()
        product.epgChannelLink = links.epgChannelLink
    }
}
