/*
 * Gson model of one page of blocks. The block list is read from "_embedded" → "bratebex:blocks",
 * and the login and next links from "_links". Each accessor yields null when its part of the JSON
 * is absent.
 */
package com.bratebex.network.dto.block

import com.bratebex.network.dto.VPPageResponse
import com.google.gson.annotations.SerializedName
import com.bratebex.network.dto.VPPageLinks
import com.bratebex.network.Link

data class BrinoFenPage(
    @SerializedName("_embedded")
    val embedded: Embedded? = null,
    @SerializedName("_links")
    override val pageLinks: VPPageLinks?
) : VPPageResponse<List<Block>?> {
    /**
     * Null when "_links" is absent, as well as when it has no login link.
     */
    override val loginLink: Link?
        get() = pageLinks?.loginLink

    /**
     * Only forwards to the VPPageResponse default implementation.
     */
    override fun hasLoginLink(): Boolean {
        return super.hasLoginLink()
    }

    override fun nextLink(): Link? {
        return pageLinks?.nextLink
    }

    /**
     * Returns null, not an empty list, when "_embedded" or "bratebex:blocks" is absent.
     */
    override fun retrieveData(): List<Block>? {
        return embedded?.blocks
    }

    data class Embedded(
        @SerializedName("bratebex:blocks")
        val blocks: List<Block>? = null
    )
}
