package com.bratebex.network.dto

import com.google.gson.annotations.SerializedName
/**
 * Unlike BlockStyle, this enum has no NULL constant. Each constant carries a lowercase SerializedName string.
 */
enum class PageType {
    @SerializedName("section")
    SECTION,
    @SerializedName("product")
    PRODUCT,
    @SerializedName("article")
    ARTICLE,
    @SerializedName("category")
    CATEGORY,
    @SerializedName("starred")
    STARRED,
    @SerializedName("watched")
    WATCHED,
    @SerializedName("purchased")
    PURCHASED,
    @SerializedName("consumption_only")
    CONSUMPTION_ONLY,
    @SerializedName("collection")
    COLLECTION;
}
