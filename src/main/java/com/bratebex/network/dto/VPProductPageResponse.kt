/*
 * Gson model of a product page, holding an optional page type and section id, page links, and
 * content blocks nested under "_embedded" then "bratebex:blocks".
 */
package com.bratebex.network.dto

import com.bratebex.network.dto.block.Block
import com.google.gson.annotations.SerializedName
data class VPProductPageResponse(
    @SerializedName(value = "pageType")
    val pageType: PageType?,
    @SerializedName(value = "_embedded")
    val embedded: Embedded? = null,
    @SerializedName(value = "_links")
    override val pageLinks: VPPageLinks?,
    @SerializedName(value = "sectionId")
    val sectionId: String? = null
) : VPPageResponse<List<Block>?> {

    data class Embedded(
        @SerializedName(value = "bratebex:blocks")
        val blocks: List<Block>? = null
    )

    /**
     * Returns null when either the embedded object or its block list is absent.
     */
    override fun retrieveData() = embedded?.blocks
}
