/*
 * Gson-mapped action with display text and a typed kind. The product is untyped, and pageUrl may
 * be null.
 */
package com.bratebex.network_v2.api.dto.featurebox

import com.google.gson.annotations.SerializedName
data class VPActions(
    @SerializedName("text")
    val text: String,
    @SerializedName("type")
    val type: VPFrameActionType,
    @SerializedName("product")
    val product: Any?,
    @SerializedName("pageUrl")
    val pageUrl: String?
)
