/*
 * Gson model of one action, read from the JSON keys text, type, product, pageUrl and pageType.
 */
package com.bratebex.network.dto

import com.google.gson.annotations.SerializedName
/**
 * Only text and type are declared non-null.
 */
data class VPActions(
    @SerializedName("text")
    val text: String,

    @SerializedName("type")
    val type: VPFrameActionType,

    @SerializedName("product")
    val product: VPProduct?,

    @SerializedName("pageUrl")
    val pageUrl: String?,

    @SerializedName("pageType")
    val pageType: PageType?,
)
