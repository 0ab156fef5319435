/*
 * Models a block that carries exactly one product, built by Gson from JSON that nests the product
 * under "_embedded" and the links under "_links". It fills the same paging, type, title and style
 * properties as other Block types, and callers reach the product through embedded.product.
 */
package com.bratebex.network.dto.block

import com.bratebex.network.dto.BlockStyle
import com.google.gson.annotations.SerializedName
import com.bratebex.network.Links
import com.bratebex.network.dto.VPProduct

data class SingleProductBlock(
        override var id: String?,
        override var totalProductCount: Int,
        override var currentPage: Int,
        override var pageCount: Int,
        override var productsPerPage: Int,
        @SerializedName("_embedded") val embedded: Embedded,
        @SerializedName("type") override var type: BlockType?,
        @SerializedName("title") override var title: String?,
        @SerializedName("profileBlockTitle") override var profileBlockTitle: String?,
        @SerializedName("styles") override var styles: List<BlockStyle>,
        @SerializedName("_links") override var links: Links?
) : Block {


    /**
     * Matches "_embedded", which here carries a single product under "bratebex:product" rather than
     * a list.
     */
    data class Embedded(
            @SerializedName("bratebex:product") val product: VPProduct
    )
}
