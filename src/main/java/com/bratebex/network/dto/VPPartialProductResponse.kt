package com.bratebex.network.dto

import json.FieldName

data class VPPartialProductResponse(
        val totalProductCount: Int,
        val currentPage: Int,
        val pageCount: Int,
        val productsPerPage: Int,
        @FieldName(value = "_embedded")
        val embedded: EmbeddedProduct? = null,
        @FieldName(value = "_links")
        override val pageLinks: VPPageLinks?
) : VPPageResponse<VPPartialProductResponse> {

    data class EmbeddedProduct(
            @FieldName(value = "bratebex:products")
            val products: List<VPProduct>?
    )

    /**
     * Returns the whole response rather than just the products, so the paging counts and links
     * travel with them.
     */
    override fun retrieveData() = this
}
