package com.bratebex.network.dto

import o8.JsonKey

data class VPFrame(
    @field:JsonKey("title")
    val title: String,
    @field:JsonKey("description")
    val description: String? = null,
    @field:JsonKey("flags")
    val flags: VPFlags? = null,
    @field:JsonKey("images")
    val images: VPImages,
    @field:JsonKey("promoVideos")
    val promoVideos: VPPromoVideos?,
    @field:JsonKey("actions")
    val actions: List<VPActions>? = null
) {
    /**
     * Uses only the first action's product landscape cover; null when actions are absent or empty.
     */
    val coverArt: VPImage?
        get() = actions?.getOrNull(0)?.product?.content?.images?.landscapeCoverartImage
}
