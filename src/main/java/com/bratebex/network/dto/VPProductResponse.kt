/*
 * Gson model of a single-product response, with the product nested under "_embedded" then
 * "bratebex:product".
 */
package com.bratebex.network.dto

import com.google.gson.annotations.SerializedName
data class VPProductResponse(
        @SerializedName(value = "_embedded")
        val embedded: EmbeddedProduct? = null,
        @SerializedName(value = "_links")
        override val pageLinks: VPPageLinks?
) : VPPageResponse<VPProduct?> {

    /**
     * Returns null only when the embedded object is missing, because the product field is declared
     * non-null.
     */
    override fun retrieveData() = embedded?.product

    data class EmbeddedProduct(
            @SerializedName(value = "bratebex:product")
            val product: VPProduct
    )
}
