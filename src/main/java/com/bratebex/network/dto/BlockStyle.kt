package com.bratebex.network.dto

import com.google.gson.annotations.SerializedName
/**
 * The string in each SerializedName annotation can differ from the constant name; LIST_FEATUREBOX carries
 * "themes-featurebox", so renaming a constant leaves its string unchanged.
 */
enum class BlockStyle {
    @SerializedName("featurebox")
    FEATURE_BOX,
    @SerializedName("children-featurebox")
    CHILDREN_FEATURE_BOX,
    @SerializedName("children-watching")
    CHILDREN_WATCHING,
    @SerializedName("watching-starred")
    WATCHING_STARRED,
    @SerializedName("themes-featurebox")
    LIST_FEATUREBOX,
    @SerializedName("sport-main")
    SPORT_MAIN,
    @SerializedName("sport-right-single-product-promo")
    SPORT_RIGHT_SINGLE_PRODUCT_PROMO,
    @SerializedName("sport-single-product-promo")
    SPORT_SINGLE_PRODUCT_PROMO,
    /**
     * This one string uses underscores while its neighbours use hyphens, so keep the exact
     * spelling when editing.
     */
    @SerializedName("sport_right_main")
    SPORT_RIGHT_MAIN,
    @SerializedName("sport-right-main-catchup")
    SPORT_RIGHT_MAIN_CATCHUP,
    @SerializedName("sport-right-with-catchup")
    SPORT_RIGHT_WITH_CATCHUP,
    @SerializedName("sport-live")
    SPORT_LIVE,
    @SerializedName("sport-summary")
    SPORT_SUMMARY,
    @SerializedName("sport-with-catchup")
    SPORT_WITH_CATCHUP,
    @SerializedName("sport-main-catchup")
    SPORT_MAIN_CATCHUP,
    @SerializedName("sport-list")
    SPORT_LIST,
    @SerializedName("sport-rights")
    SPORT_RIGHTS,
    @SerializedName("landscape")
    LANDSCAPE,
    @SerializedName("list")
    LIST,
    @SerializedName("tableau-link")
    TABLEAU_LINK,
    @SerializedName("trending")
    TRENDING,
    @SerializedName("starred-list")
    STARRED_LIST,
    @SerializedName("toplist-block")
    TOPLIST_BLOCK,
    @SerializedName("upcoming")
    UPCOMING,
    @SerializedName("purchased-list")
    PURCHASED_LIST,
    /**
     * CATEGORY and GRID carry no SerializedName string, unlike the constants around them.
     */
    CATEGORY,
    GRID,
    @SerializedName("text")
    TEXT,
    @SerializedName("promotional-list")
    PROMOTIONAL_LIST,
    @SerializedName("mosaic-grid-lite")
    MOSAIC_GRID_LITE,
    @SerializedName("store-single-product-promo")
    STORE_SINGLE_PRODUCT_PROMO,
    @SerializedName("short-clips")
    SHORT_CLIPS,
    @SerializedName("children-single-product-promo")
    CHILDREN_SINGLE_PRODUCT_PROMO,
    /**
     * NULL is a real constant, not Kotlin null, and also has no SerializedName string. Moving any entry
     * shifts every later ordinal.
     */
    NULL;
}
