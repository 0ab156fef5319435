/*
 * String values compared by exact equality against a block's JSON. The type constants are matched
 * against the type field, as VPProductBlock does for articles. The style constants are matched
 * against entries of the styles array, which VPBlockHelper filters through its own supported list.
 * Because matching is exact, a value must equal the server string character for character.
 * BLOCK_STYLES_SPORT groups sport styles into one list.
 */
package com.bratebex.android.vc2.model.block.constants

object BlockConstants {

    // Block types
    const val BLOCK_TYPE_ARTICLE = "article"
    /**
     * Types and styles sit in separate JSON fields, so a type sharing its text with a style, such
     * as list, featurebox, product or section-navigation, does not collide with that style.
     */
    const val BLOCK_TYPE_FEATUREBOX = "featurebox"
    const val BLOCK_TYPE_LIST = "list"
    const val BLOCK_TYPE_LIST_FEATUREBOX = "list-featurebox"
    const val BLOCK_TYPE_HERO = "heroBlock"
    const val BLOCK_TYPE_SEARCH = "search"
    const val BLOCK_TYPE_STARRED = "starred"
    const val BLOCK_TYPE_PURCHASED = "purchased"
    const val BLOCK_TYPE_SAVED_OFFLINE = "saved-offline"
    const val BLOCK_TYPE_GRID = "grid"
    const val BLOCK_TYPE_EDITORIAL = "editorial"
    const val BLOCK_TYPE_CATEGORY_HEADER = "category-header"
    const val BLOCK_TYPE_SINGLE_STATIC = "singleStatic"
    const val BLOCK_TYPE_SINGLE_PRODUCT_PROMO = "singleProductPromo"
    const val BLOCK_TYPE_TEXT = "textBlock"
    /**
     * VPProductBlock never tests for this value; any type other than article already reads the
     * product key.
     */
    const val BLOCK_TYPE_PRODUCT = "product"
    const val BLOCK_TYPE_TRAILER_LIST = "trailer-list"
    const val BLOCK_TYPE_CLIP_LIST = "clip-list"
    const val BLOCK_TYPE_SEASON_LIST = "season-list"
    const val BLOCK_TYPE_UPCOMING_SEASON_LIST = "upcoming-season-list"
    const val BLOCK_TYPE_EMBEDDED_FEED = "embeddedFeed"
    const val BLOCK_TYPE_SECTION_NAVIGATION = "section-navigation"
    const val BLOCK_TYPE_NAVIGATION_LINKS = "navigation-links"


    // Block styles
    const val BLOCK_STYLE_WATCHED = "watched"
    /**
     * alphabetical, single-static, sport-both-live, product, sport-right-main,
     * sport-right-main-catchup, sport-right-with-catchup, tvod-header and has-background are
     * absent from VPBlockHelper's supported list, so getSupportedBlockStyle never returns them,
     * and only getAllStyles exposes them.
     */
    const val BLOCK_STYLE_MOSAIC_GRID = "mosaic-grid-v1"
    const val BLOCK_STYLE_MOSAIC_GRID_LITE = "mosaic-grid-lite"
    const val BLOCK_STYLE_WATCHING_STARRED = "watching-starred"
    const val BLOCK_STYLE_PATTERNED_GRID = "patterned-grid"
    const val BLOCK_STYLE_STARRED_LIST = "starred-list"
    const val BLOCK_STYLE_EPISODE_LIST = "episode-list"
    /**
     * The mix of underscore and hyphen is part of the value and must be matched as written.
     */
    const val BLOCK_STYLE_HIGHEST_RATINGS_LIST = "highest_ratings-list"
    const val BLOCK_STYLE_HIGHEST_RATINGS_SERIES_LIST = "highest_ratings_series-list"
    const val BLOCK_STYLE_PRODUCT_MOVIE = "movie-product"
    const val BLOCK_STYLE_PRODUCT_SERIES = "series-product"
    const val BLOCK_STYLE_PRODUCT_SPORT = "sport-product"
    const val BLOCK_STYLE_PORTRAIT = "portrait"
    const val BLOCK_STYLE_LANDSCAPE = "landscape"
    const val BLOCK_STYLE_CONTEXTUAL = "contextual"
    const val BLOCK_STYLE_CLIP_CONTEXTUAL = "clip-contextual"
    const val BLOCK_STYLE_TRENDING = "trending"
    const val BLOCK_STYLE_UPCOMING = "upcoming"
    const val BLOCK_STYLE_CHILDREN_PRODUCT = "children-product"
    const val BLOCK_STYLE_CHILDREN_STARRED_LIST = "children-starred-list"
    const val BLOCK_STYLE_CHILDREN_FEATUREBOX = "children-featurebox"
    const val BLOCK_STYLE_CHILDREN_SEASON = "children-season"
    const val BLOCK_STYLE_CHILDREN_LANDSCAPE = "children-landscape"
    const val BLOCK_STYLE_CHILDREN_PORTRAIT = "children-portrait"
    const val BLOCK_STYLE_CHILDREN_WATCHING = "children-watching"
    const val BLOCK_STYLE_CHILDREN_SERIES_ARTICLE = "children-series-article"
    const val BLOCK_STYLE_BANNER = "banner"
    const val BLOCK_STYLE_YEAR_LIST = "year-list"
    const val BLOCK_STYLE_SECTION_NAVIGATION = "section-navigation"
    const val BLOCK_STYLE_ALPHABETICAL = "alphabetical"
    const val BLOCK_STYLE_LIST = "list"
    const val BLOCK_STYLE_TEXT = "text"
    const val BLOCK_STYLE_SINGLE_PRODUCT_PROMO_STORE = "store-single-product-promo"
    /**
     * The value carries a children- prefix that the name lacks; matching uses the value, and the
     * store variant above has its own separate value.
     */
    const val BLOCK_STYLE_SINGLE_PRODUCT_PROMO = "children-single-product-promo"
    const val BLOCK_STYLE_FEATUREBOX = "featurebox"
    const val BLOCK_STYLE_LIST_FEATUREBOX = "themes-featurebox"
    const val BLOCK_STYLE_HERO = "hero"
    const val BLOCK_STYLE_SINGLE_STATIC = "single-static"
    /**
     * VPBlockHelper lets this style replace any supported style listed before it in a block's
     * styles array.
     */
    const val BLOCK_STYLE_PROMOTIONAL_LIST = "promotional-list"
    const val BLOCK_STYLE_TOPLIST = "toplist-block"
    const val BLOCK_STYLE_SPORT_LIST = "sport-list"
    const val BLOCK_STYLE_SPORT_SCHEDULE = "sport-schedule"
    const val BLOCK_STYLE_SPORT_ARTICLE = "sport-article"
    const val BLOCK_STYLE_SPORT_MAIN_BROADCAST = "sport-main"
    const val BLOCK_STYLE_SPORT_WITH_CATCHUP = "sport-with-catchup"
    const val BLOCK_STYLE_SPORT_RIGHT_SINGLE_PRODUCT_PROMO = "sport-right-single-product-promo"
    const val BLOCK_STYLE_SPORT_SINGLE_PRODUCT_PROMO = "sport-single-product-promo"
    const val BLOCK_STYLE_SPORT_MAIN_CATCHUP = "sport-main-catchup"
    const val BLOCK_STYLE_SPORT_LIVE = "sport-live"
    const val BLOCK_STYLE_SPORT_LIVE_BOTH_BLOCKS = "sport-both-live"
    const val BLOCK_STYLE_SPORT_LIVE_PLAYER = "sport-live-player"
    /**
     * Shares its text with BLOCK_TYPE_PRODUCT, but it is compared against style entries, not the
     * type field.
     */
    const val BLOCK_STYLE_SPORT_PRODUCT = "product"
    const val BLOCK_STYLE_SPORT_RIGHT_MAIN = "sport-right-main"
    const val BLOCK_STYLE_SPORT_RIGHT_MAIN_CATCHUP = "sport-right-main-catchup"
    const val BLOCK_STYLE_SPORT_RIGHT_WITH_CATCHUP = "sport-right-with-catchup"
    const val BLOCK_STYLE_SPORT_RIGHTS = "sport-rights"
    const val BLOCK_STYLE_SPORT_SUMMARY = "sport-summary"
    const val BLOCK_STYLE_SPORTS_TEAM_HIGHLIGHT_CLIPS = "sports-team-game-highlights-clips"
    const val BLOCK_STYLE_SPORT_RIGHT_ARTICLE = "sport-right-article"
    const val BLOCK_STYLE_BUTTONS = "buttons"
    const val BLOCK_STYLE_TVOD_HEADER = "tvod-header"
    const val BLOCK_STYLE_HAS_BACKGROUND = "has-background"

    /**
     * A dotted key path rather than a type or style value, so it belongs to neither group above.
     */
    const val BLOCK_SPORT_ARTICLE_TITLE = "metadata.sportProduct.title"

    /**
     * sport-live-player, sport-right-article, sport-both-live and product are not included here.
     * sport-right-main, sport-right-main-catchup and sport-right-with-catchup are included but sit
     * outside VPBlockHelper's supported list, so getSupportedBlockStyle never yields them.
     */
    val BLOCK_STYLES_SPORT: List<String> = listOf(
        BLOCK_STYLE_SPORT_LIST,
        BLOCK_STYLE_SPORT_SCHEDULE,
        BLOCK_STYLE_SPORT_MAIN_BROADCAST,
        BLOCK_STYLE_SPORT_WITH_CATCHUP,
        BLOCK_STYLE_SPORT_RIGHT_SINGLE_PRODUCT_PROMO,
        BLOCK_STYLE_SPORT_SINGLE_PRODUCT_PROMO,
        BLOCK_STYLE_SPORT_LIVE,
        BLOCK_STYLE_SPORT_MAIN_CATCHUP,
        BLOCK_STYLE_SPORT_SUMMARY,
        BLOCK_STYLE_SPORTS_TEAM_HIGHLIGHT_CLIPS,
        BLOCK_STYLE_SPORT_ARTICLE,
        BLOCK_STYLE_SPORT_RIGHTS,
        BLOCK_STYLE_SPORT_RIGHT_MAIN,
        BLOCK_STYLE_SPORT_RIGHT_MAIN_CATCHUP,
        BLOCK_STYLE_SPORT_RIGHT_WITH_CATCHUP
    )
}
