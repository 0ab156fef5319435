package com.bratebex.network.dto.block

import app.content2.ModuleLayout
import com.bratebex.network.Links
import com.bratebex.network.dto.VPProduct
import json.JsonName

/**
 * Data is not overridden, so the Block default of an empty list applies and isEmpty() returns
 * true.
 */
data class ArticleBlock(
    override var id: String?,
    override var totalProductCount: Int,
    override var currentPage: Int,
    override var pageCount: Int,
    override var productsPerPage: Int,
    @JsonName("_embedded") val embedded: Embedded,
    override var type: BlockType?,
    override var title: String?,
    override var profileBlockTitle: String?,
    @JsonName("styles") override var styles: List<ModuleLayout>,
    @JsonName("_links") override var links: Links?
) : Block {

    /**
     * Holds a single article product.
     */
    data class Embedded(@JsonName("bratebex:article") val product: VPProduct)

}
