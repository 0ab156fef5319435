package com.bratebex.network.dto.block

import com.google.gson.annotations.SerializedName

/**
 * The "type" of a block. The strings are the labels that GsonCreator registers the Block
 * subclasses under, so the same field picks the subclass and fills Block.type.
 */
enum class BlockType {
    @SerializedName("product")
    PRODUCT,
    @SerializedName("list")
    LIST,
    @SerializedName("trailer-list")
    TRAILER_LIST,
    @SerializedName("dynamicList")
    DYNAMIC_LIST,
    @SerializedName("search")
    SEARCH,
    @SerializedName("featurebox")
    FEATURE_BOX,
    @SerializedName("list-featurebox")
    LIST_FEATURE_BOX,
    @SerializedName("categoryBlock")
    CATEGORY,
    @SerializedName("season-list")
    SEASON_LIST,
    @SerializedName("upcoming-season-list")
    UPCOMING_SEASON_LIST,
    @SerializedName("article")
    ARTICLE,
    @SerializedName("live")
    LIVE,
    @SerializedName("starred")
    STARRED,
    @SerializedName("watched")
    WATCHED,
    @SerializedName("purchased")
    PURCHASED,
    @SerializedName("navigation-links")
    NAVIGATION_LINKS,
    @SerializedName("section-navigation")
    SECTION_NAVIGATION,
    @SerializedName("heroBlock")
    HERO_BLOCK,
    @SerializedName("singleProductPromo")
    SINGLE_PRODUCT_PROMO,
    @SerializedName("Short Clips")
    SHORT_CLIPS,
    @SerializedName("unknown")
    UNKNOWN
}
