package com.bratebex.network.dto

import json.FieldName

data class VPProductResponse(
        @FieldName(value = "_embedded")
        val embedded: EmbeddedProduct? = null,
        @FieldName(value = "_links")
        override val pageLinks: VPPageLinks?
) : VPPageResponse<VPProduct> {

    /**
     * Product is declared non-null, so a null here means "_embedded" was absent.
     */
    override fun retrieveData() = embedded?.product

    data class EmbeddedProduct(
            @FieldName(value = "bratebex:product")
            val product: VPProduct
    )
}
