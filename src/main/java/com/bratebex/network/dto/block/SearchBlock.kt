/*
 * A Gson-mapped search result block that carries paging counts, styles, links and an optional
 * search phrase, and exposes its products through the Block interface's data property. Products
 * are read from the nested "_embedded" object, so the rest of the interface sees a flat list.
 */
package com.bratebex.network.dto.block

import com.google.gson.annotations.SerializedName
import com.bratebex.network.Links
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.BlockStyle

data class SearchBlock(
    override var id: String?,
    override var totalProductCount: Int,
    override var currentPage: Int,
    override var pageCount: Int,
    override var productsPerPage: Int,
    @SerializedName("_embedded") val embedded: Embedded?,
    override var type: BlockType?,
    override var title: String?,
    override var profileBlockTitle: String?,
    @SerializedName("resultsFor")
    var resultsFor: String? = null,
    @SerializedName("styles")
    override var styles: List<BlockStyle>,
    @SerializedName("_links")
    override var links: Links?
) : Block {
    /**
     * Falls back to an empty list when "_embedded" is missing, so callers never have to handle
     * null here.
     */
    override val data: List<VPProduct>
        get() = this.embedded?.products ?: emptyList()

    /**
     * Products sit under the namespaced "bratebex:products" key inside "_embedded".
     */
    data class Embedded(
        @SerializedName("bratebex:products") val products: List<VPProduct>
    )
}
