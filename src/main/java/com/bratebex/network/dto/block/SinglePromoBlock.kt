/*
 * Gson model of a block that carries products. Paging counts, type, titles, styles and links fill
 * the Block contract, while the products sit under "_embedded" → "bratebex:products".
 */
package com.bratebex.network.dto.block

import com.bratebex.network.dto.BlockStyle
import com.google.gson.annotations.SerializedName
import com.bratebex.network.Links
import com.bratebex.network.dto.VPProduct

data class SinglePromoBlock(
    override var id: String?,
    override var totalProductCount: Int,
    override var currentPage: Int,
    override var pageCount: Int,
    override var productsPerPage: Int,
    @SerializedName("_embedded")
    val embedded: Embedded?,
    override var type: BlockType?,
    override var title: String?,
    override var profileBlockTitle: String?,
    @SerializedName("styles")
    override var styles: List<BlockStyle>,
    @SerializedName("_links")
    override var links: Links?
) : Block {
    /**
     * Falls back to an empty list when "_embedded" is absent, unlike BrinoFenPage.retrieveData,
     * which returns null.
     */
    override val data: List<VPProduct>
        get() = embedded?.products ?: emptyList()
    data class Embedded(
        @SerializedName("bratebex:products")
        val products: List<VPProduct>
    )
}
