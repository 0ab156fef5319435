/*
 * Gson model for a content frame: title, optional description, flags, images, optional promo
 * videos, actions and optional tracking entries.
 */
package app.frame

import app.content2.FrameTrackingInfo
import app.content2.VPFlags
import com.bratebex.network.dto.VPPromoVideos
import com.bratebex.networkV2.api.dto.product.VPProductImageModel

/**
 * The JSON key "trackings" fills trackingInfo. The position field is mutable, unlike the other
 * fields, and has no SerializedName, so Gson matches it by its own field name.
 */
data class VPFrame(
    @com.google.gson.annotations.SerializedName("title") val title: String,
    @com.google.gson.annotations.SerializedName("description") val description: String?,
    @com.google.gson.annotations.SerializedName("flags") val flags: VPFlags,
    @com.google.gson.annotations.SerializedName("images") val images: VPProductImageModel,
    @com.google.gson.annotations.SerializedName("promoVideos") val promoVideos: VPPromoVideos?,
    @com.google.gson.annotations.SerializedName("actions") val actions: List<VPActions>,
    @com.google.gson.annotations.SerializedName("trackings") val trackingInfo: List<FrameTrackingInfo>?,
    var position: Int = 0
)
