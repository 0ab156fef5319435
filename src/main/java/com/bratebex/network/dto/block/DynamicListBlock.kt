/*
 * Gson-mapped product block with the same paging, title, style and link fields as the category
 * block, but exposing its embedded products in the order they were parsed.
 */
package com.bratebex.network.dto.block

import com.bratebex.network.Links
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.BlockStyle
import com.google.gson.annotations.SerializedName
data class DynamicListBlock(
        override var id: String?,

        override var totalProductCount: Int,

        override var currentPage: Int,

        override var pageCount: Int,

        override var productsPerPage: Int,

        @field:SerializedName("_embedded")
        val embedded: Embedded?,

        override var type: BlockType?,

        override var title: String?,

        override var profileBlockTitle: String?,

        @field:SerializedName("styles")
        override var styles: List<BlockStyle>,

        @field:SerializedName("_links")
        override var links: Links?
) : Block {

    data class Embedded(
            @field:SerializedName("bratebex:products")
            val products: List<VPProduct>
    )

    /**
     * No regrouping here: data is the parsed embedded list, or an empty list when the embedded
     * object is missing.
     */
    override val data: List<VPProduct> get() = this.embedded?.products ?: listOf()
}
