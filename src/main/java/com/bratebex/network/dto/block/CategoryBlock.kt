/*
 * Gson-mapped product block whose paging counts, titles, styles and links are filled from JSON as
 * given, while its product list is rebuilt so that products with the same category group position
 * sit next to each other.
 */
package com.bratebex.network.dto.block

import com.bratebex.network.Links
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.BlockStyle
import com.google.gson.annotations.SerializedName
data class CategoryBlock(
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

    /** Returns the products grouped by their category group position. */
    override val data: List<VPProduct>
        get() {
        /**
         * A missing embedded object yields an empty list instead of null.
         */
        return sortProducts(embedded?.products) ?: listOf()
    }

    // Groups products by category group position, keeping first-seen group order.
    private fun sortProducts(products: List<VPProduct>?): List<VPProduct>? {
        // Example: products a, b, c with positions 2, 1, 2 give groups 2→[a, c] and 1→[b], which
        // flatten to a, c, b. Products with any null link in the chain share one null-key group.
        return products?.groupBy { it.links?.category?.group?.position }
                ?.flatMap { it.value }
    }
}
