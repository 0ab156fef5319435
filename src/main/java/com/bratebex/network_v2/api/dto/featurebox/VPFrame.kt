/*
 * Gson-mapped frame that combines text, flags, images, optional promo videos and a list of
 * actions.
 */
package com.bratebex.network_v2.api.dto.featurebox

import com.bratebex.network_v2.api.dto.product.VPProductImageModel

import com.google.gson.annotations.SerializedName
data class VPFrame(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("flags")
    val flags: VPFlags,
    @SerializedName("images")
    val images: VPProductImageModel,
    @SerializedName("promoVideos")
    val promoVideos: VPPromoVideos?,
    @SerializedName("actions")
    val actions: List<VPActions>,
    var position: Int
)
