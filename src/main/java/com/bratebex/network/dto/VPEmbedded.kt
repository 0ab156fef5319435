package com.bratebex.network.dto

import o8.JsonKey

/**
 * Products come from the "bratebex:products" key and must be present.
 */
data class VPEmbedded(
    @field:JsonKey("bratebex:products")
    val products: List<VPProduct>
)
