/*
 * Describes a block whose _embedded payload is a single article product rather than the product
 * lists of Block.Embedded. Gson fills its other fields by name through the Block properties.
 */
package com.bratebex.network.dto.block

import com.bratebex.network.dto.BlockStyle
import com.bratebex.network.Links
import com.bratebex.network.dto.VPProduct
import com.google.gson.annotations.SerializedName
data class ArticleBlock(
    override var id: String?,
    override var totalProductCount: Int,
    override var currentPage: Int,
    override var pageCount: Int,
    override var productsPerPage: Int,
    @SerializedName("_embedded") val embedded: Embedded,
    override var type: BlockType?,
    override var title: String?,
    override var profileBlockTitle: String?,
    @SerializedName("styles") override var styles: List<BlockStyle>,
    @SerializedName("_links") override var links: Links?
) : Block {

    /**
     * Only this one product is exposed, and the inherited data stays at its empty default, so
     * isEmpty() is true for an article block.
     */
    data class Embedded(@SerializedName("bratebex:article") val product: VPProduct)

}
