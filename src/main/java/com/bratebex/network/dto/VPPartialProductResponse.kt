/*
 * Gson model of one page of a product listing, holding paging counts, page links and the products
 * nested under "_embedded" then "bratebex:products".
 */
package com.bratebex.network.dto

import com.google.gson.annotations.SerializedName
data class VPPartialProductResponse(
        val totalProductCount: Int,
        val currentPage: Int,
        val pageCount: Int,
        val productsPerPage: Int,
        @SerializedName(value = "_embedded")
        val embedded: EmbeddedProduct? = null,
        @SerializedName(value = "_links")
        override val pageLinks: VPPageLinks?
) : VPPageResponse<VPPartialProductResponse> {

    data class EmbeddedProduct(
            @SerializedName(value = "bratebex:products")
            val products: List<VPProduct>?
    )

    /**
     * Returns the response itself, so callers of the page interface get the counts and links along
     * with the products.
     */
    override fun retrieveData() = this
}
