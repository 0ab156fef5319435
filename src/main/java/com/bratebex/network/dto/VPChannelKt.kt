/*
 * Finds a channel's embedded product by system GUID; Java sees it as VPChannelKt.
 */
@file:JvmName("VPChannelKt")

package com.bratebex.network.dto

/**
 * Returns the first match, or null when embedded products are missing or none match.
 */
fun VPChannel.findProductFromGUID(guid: String): VPProduct? {
    var result: VPProduct? = null
    val products = embedded?.products ?: return null
    for (product in products) {
        if (product.system?.guid == guid) {
            result = product
            break
        }
    }
    return result
}
