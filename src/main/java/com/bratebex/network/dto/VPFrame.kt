/*
 * Gson model of a promotional frame with a title, images and optional actions.
 */
package com.bratebex.network.dto

import com.google.gson.annotations.SerializedName
data class VPFrame(
    @field:SerializedName("title")
    val title: String,
    @field:SerializedName("description")
    val description: String? = null,
    @field:SerializedName("flags")
    val flags: VPFlags? = null,
    @field:SerializedName("images")
    val images: VPImages,
    @field:SerializedName("promoVideos")
    val promoVideos: VPPromoVideos?,
    @field:SerializedName("actions")
    val actions: List<VPActions>? = null
) {
    /**
     * Landscape cover art of the first action's product, or null when there are no actions or any
     * link in the chain is null.
     */
    val coverArt: VPImage?
        get() = actions?.getOrNull(0)?.product?.content?.images?.landscapeCoverartImage
}
