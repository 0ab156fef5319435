package com.bratebex.network.dto

import com.google.gson.annotations.SerializedName
/**
 * Products come from the "bratebex:products" key and must be present.
 */
data class VPEmbedded(
    @field:SerializedName("bratebex:products")
    val products: List<VPProduct>
)
