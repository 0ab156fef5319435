package com.bratebex.network.dto

import o8.b_2

/**
 * The string in each b_2 annotation can differ from the constant name; LIST_FEATUREBOX carries
 * "themes-featurebox", so renaming a constant leaves its string unchanged.
 */
enum class BlockStyle {
    @b_2("featurebox")
    FEATURE_BOX,
    @b_2("children-featurebox")
    CHILDREN_FEATURE_BOX,
    @b_2("children-watching")
    CHILDREN_WATCHING,
    @b_2("watching-starred")
    WATCHING_STARRED,
    @b_2("themes-featurebox")
    LIST_FEATUREBOX,
    @b_2("sport-main")
    SPORT_MAIN,
    @b_2("sport-right-single-product-promo")
    SPORT_RIGHT_SINGLE_PRODUCT_PROMO,
    @b_2("sport-single-product-promo")
    SPORT_SINGLE_PRODUCT_PROMO,
    /**
     * This one string uses underscores while its neighbours use hyphens, so keep the exact
     * spelling when editing.
     */
    @b_2("sport_right_main")
    SPORT_RIGHT_MAIN,
    @b_2("sport-right-main-catchup")
    SPORT_RIGHT_MAIN_CATCHUP,
    @b_2("sport-right-with-catchup")
    SPORT_RIGHT_WITH_CATCHUP,
    @b_2("sport-live")
    SPORT_LIVE,
    @b_2("sport-summary")
    SPORT_SUMMARY,
    @b_2("sport-with-catchup")
    SPORT_WITH_CATCHUP,
    @b_2("sport-main-catchup")
    SPORT_MAIN_CATCHUP,
    @b_2("sport-list")
    SPORT_LIST,
    @b_2("sport-rights")
    SPORT_RIGHTS,
    @b_2("landscape")
    LANDSCAPE,
    @b_2("list")
    LIST,
    @b_2("tableau-link")
    TABLEAU_LINK,
    @b_2("trending")
    TRENDING,
    @b_2("starred-list")
    STARRED_LIST,
    @b_2("toplist-block")
    TOPLIST_BLOCK,
    @b_2("upcoming")
    UPCOMING,
    @b_2("purchased-list")
    PURCHASED_LIST,
    /**
     * CATEGORY and GRID carry no b_2 string, unlike the constants around them.
     */
    CATEGORY,
    GRID,
    @b_2("text")
    TEXT,
    @b_2("promotional-list")
    PROMOTIONAL_LIST,
    @b_2("mosaic-grid-lite")
    MOSAIC_GRID_LITE,
    @b_2("store-single-product-promo")
    STORE_SINGLE_PRODUCT_PROMO,
    @b_2("short-clips")
    SHORT_CLIPS,
    @b_2("children-single-product-promo")
    CHILDREN_SINGLE_PRODUCT_PROMO,
    /**
     * NULL is a real constant, not Kotlin null, and also has no b_2 string. Moving any entry
     * shifts every later ordinal.
     */
    NULL;
}
