/*
 * Wraps one page of a block's products, exposing its paging links and product list through
 * VPPageResponse. Both links come from the "_links" object and are null when it is absent.
 */
package com.bratebex.network.dto.block

import com.bratebex.network.dto.VPPageLinks
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.VPPageResponse
import com.bratebex.network.Link
import com.google.gson.annotations.SerializedName
data class VPPartialBlockResponse(
        @SerializedName("_embedded") val embedded: Block.Embedded? = null,
        @SerializedName("_links") override val pageLinks: VPPageLinks?
) :
        VPPageResponse<List<VPProduct>?> {

    override fun nextLink(): Link? {
        return pageLinks?.nextLink
    }

    override val loginLink: Link?
        get() = pageLinks?.loginLink

    override fun retrieveData(): List<VPProduct> {
        // Upcoming episodes, when present, come before the regular products
        return embedded?.let {
            // For example, two upcoming episodes and three products give a five-item list, while a
            // null embedded block gives an empty list.
            if (!it.upcomingEpisodes.isNullOrEmpty()) {
                it.upcomingEpisodes + it.products
            } else {
                it.products
            }
        } ?: emptyList()
    }
}
