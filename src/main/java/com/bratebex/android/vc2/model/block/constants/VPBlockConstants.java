/*
 * Holds the string identifiers that block styles and block types are matched against, plus one
 * fixed list that groups the sport styles. Every value is a literal, so code that compares against
 * these strings needs the exact spelling. That includes the underscores in the highest-ratings
 * styles, the version suffix on the mosaic grid style and the capitalised, space-separated short
 * clips type. Several style and type constants share one value, so a string alone cannot show
 * which of the paired constants it came from.
 */
package com.bratebex.android.vc2.model.block.constants;

import java.util.Arrays;
import java.util.List;

public final class VPBlockConstants {

    /**
     * Private and empty, so the class, which is already final, cannot be instantiated and only
     * carries constants.
     */
    private VPBlockConstants() {

    }

    // List of available block styles
    public static final String BLOCK_STYLE_SINGLE_PRODUCT_PROMO = "children-single-product-promo";

    public static final String BLOCK_STYLE_SINGLE_PRODUCT_PROMO_STORE = "store-single-product-promo";

    /**
     * Uses an underscore inside the first word and a hyphen before the suffix, and the series
     * variant below follows the same pattern; a fully hyphenated spelling would not match.
     */
    public static final String BLOCK_STYLE_HIGHEST_RATINGS_LIST = "highest_ratings-list";
    public static final String BLOCK_STYLE_HIGHEST_RATINGS_SERIES_LIST = "highest_ratings_series-list";

    public static final String BLOCK_STYLE_PRODUCT_SERIES = "series-product";
    public static final String BLOCK_STYLE_PRODUCT_MOVIE = "movie-product";
    public static final String BLOCK_STYLE_PRODUCT_SPORT = "sport-product";

    public static final String BLOCK_STYLE_HERO = "hero";
    public static final String BLOCK_STYLE_SHORT_CLIPS_ENTRY_POINT = "short-clips";

    /**
     * Style and type share the value "list". The featurebox pair and the section navigation pair
     * also share one value each, while the two list featurebox constants differ from each other.
     */
    public static final String BLOCK_STYLE_LIST = "list";
    public static final String BLOCK_TYPE_LIST = "list";
    public static final String BLOCK_STYLE_LIST_FEATUREBOX = "themes-featurebox";
    public static final String BLOCK_TYPE_LIST_FEATUREBOX = "list-featurebox";
    public static final String BLOCK_STYLE_FEATUREBOX = "featurebox";
    public static final String BLOCK_TYPE_FEATUREBOX = "featurebox";
    public static final String BLOCK_STYLE_STARRED_LIST = "starred-list";
    public static final String BLOCK_TYPE_STARRED = "starred";
    public static final String BLOCK_STYLE_PATTERNED_GRID = "patterned-grid";
    public static final String BLOCK_TYPE_GRID = "grid";
    /**
     * The lite style has no suffix, while the full mosaic grid style carries "-v1" as part of its
     * value, so the two never match each other.
     */
    public static final String BLOCK_STYLE_MOSAIC_GRID_LITE = "mosaic-grid-lite";
    public static final String BLOCK_STYLE_MOSAIC_GRID = "mosaic-grid-v1";
    public static final String BLOCK_STYLE_ALPHABETICAL = "alphabetical";
    public static final String BLOCK_STYLE_TRENDING = "trending";
    public static final String BLOCK_STYLE_WATCHED = "watched";
    public static final String BLOCK_STYLE_CONTEXTUAL = "contextual";
    public static final String BLOCK_STYLE_CLIP_CONTEXTUAL = "clip-contextual";

    public static final String BLOCK_STYLE_EPISODE_LIST = "episode-list";
    public static final String BLOCK_TYPE_SEASON_LIST = "season-list";
    public static final String BLOCK_TYPE_PURCHASED = "purchased";

    public static final String BLOCK_STYLE_UPCOMING = "upcoming";
    public static final String BLOCK_TYPE_UPCOMING_SEASON_LIST = "upcoming-season-list";

    public static final String BLOCK_STYLE_YEAR_LIST = "year-list";

    public static final String BLOCK_STYLE_HAS_BACKGROUND = "has-background";

    public static final String BLOCK_STYLE_SECTION_NAVIGATION = "section-navigation";
    public static final String BLOCK_TYPE_SECTION_NAVIGATION = "section-navigation";

    public static final String BLOCK_TYPE_NAVIGATION_LINKS = "navigation-links";

    public static final String BLOCK_STYLE_PROMOTIONAL_LIST = "promotional-list";

    public static final String BLOCK_STYLE_WATCHING_STARRED = "watching-starred";
    public static final String BLOCK_STYLE_CHILDREN_WATCHING = "children-watching";
    public static final String BLOCK_STYLE_CHILDREN_STARRED_LIST = "children-starred-list";
    public static final String BLOCK_STYLE_CHILDREN_SERIES_ARTICLE = "children-series-article";
    public static final String BLOCK_STYLE_CHILDREN_PRODUCT = "children-product";
    public static final String BLOCK_STYLE_CHILDREN_FEATUREBOX = "children-featurebox";
    public static final String BLOCK_STYLE_CHILDREN_LANDSCAPE = "children-landscape";
    public static final String BLOCK_STYLE_CHILDREN_PORTRAIT = "children-portrait";
    public static final String BLOCK_STYLE_CHILDREN_SEASON = "children-season";

    public static final String BLOCK_STYLE_LANDSCAPE = "landscape";
    public static final String BLOCK_STYLE_PORTRAIT = "portrait";

    public static final String BLOCK_STYLE_BANNER = "banner";

    public static final String BLOCK_STYLE_BUTTONS = "buttons";

    // List of available block types
    public static final String BLOCK_TYPE_HERO = "heroBlock";

    public static final String BLOCK_TYPE_TEXT = "textBlock";
    public static final String BLOCK_STYLE_TEXT = "text";

    /**
     * Unlike the other identifiers, this value has capital letters and a space, so any match must
     * keep both.
     */
    public static final String BLOCK_TYPE_SHORT_CLIPS_ENTRY_POINT = "Short Clips";

    public static final String BLOCK_TYPE_PRODUCT = "product";

    public static final String BLOCK_TYPE_SINGLE_PRODUCT_PROMO = "singleProductPromo";

    public static final String BLOCK_TYPE_TRAILER_LIST = "trailer-list";
    public static final String BLOCK_TYPE_CLIP_LIST = "clip-list";
    public static final String BLOCK_TYPE_EDITORIAL = "editorial";
    public static final String BLOCK_TYPE_EMBEDDED_FEED = "embeddedFeed";
    public static final String BLOCK_STYLE_TOPLIST = "toplist-block";

    public static final String BLOCK_TYPE_SAVED_OFFLINE = "saved-offline";

    public static final String BLOCK_TYPE_SEARCH = "search";

    public static final String BLOCK_STYLE_SPORT_LIST = "sport-list";
    public static final String BLOCK_STYLE_SPORT_SCHEDULE = "sport-schedule";
    public static final String BLOCK_STYLE_SPORT_MAIN_BROADCAST = "sport-main";
    public static final String BLOCK_STYLE_SPORT_SINGLE_PRODUCT_PROMO = "sport-single-product-promo";

    public static final String BLOCK_STYLE_SPORT_FORMULA_1 = "formula-1";
    public static final String BLOCK_STYLE_SPORT_RIGHTS = "sport-rights";
    public static final String BLOCK_STYLE_SPORT_RIGHT_MAIN = "sport-right-main";
    public static final String BLOCK_STYLE_SPORT_RIGHT_ARTICLE = "sport-right-article";
    public static final String BLOCK_STYLE_SPORT_RIGHT_SINGLE_PRODUCT_PROMO = "sport-right-single-product-promo";

    public static final String BLOCK_STYLE_SPORT_RIGHT_WITH_CATCHUP = "sport-right-with-catchup";

    public static final String BLOCK_STYLE_SPORT_RIGHT_MAIN_CATCHUP = "sport-right-main-catchup";
    public static final String BLOCK_STYLE_SPORT_MAIN_CATCHUP = "sport-main-catchup";
    public static final String BLOCK_STYLE_SPORT_LIVE = "sport-live";
    public static final String BLOCK_STYLE_SPORT_LIVE_PLAYER = "sport-live-player";
    public static final String BLOCK_STYLE_SPORT_LIVE_BOTH_BLOCKS = "sport-both-live";
    public static final String BLOCK_STYLE_SPORT_SUMMARY = "sport-summary";

    public static final String BLOCK_STYLE_SPORT_ARTICLE = "sport-article";
    /**
     * Holds the same value as BLOCK_TYPE_PRODUCT and is absent from BLOCK_STYLES_SPORT, so a block
     * styled "product" is not found by a membership test on that list.
     */
    public static final String BLOCK_STYLE_SPORT_product = "product";
    public static final String BLOCK_TYPE_ARTICLE = "article";
    /**
     * A dotted key path rather than a style or type name.
     */
    public static final String BLOCK_SPORT_ARTICLE_TITLE = "metadata.sportProduct.title";

    /**
     * Fixed-size list from Arrays.asList: reads and contains work, but add or remove throw
     * UnsupportedOperationException. It holds 13 sport styles. formula-1, sport-right-article,
     * sport-live-player, sport-both-live, sport-product and the sport-style "product" are defined
     * in this class but left out, so a membership test returns false for them.
     */
    public static final List<String> BLOCK_STYLES_SPORT = Arrays.asList(
            BLOCK_STYLE_SPORT_LIST,
            BLOCK_STYLE_SPORT_SCHEDULE,
            BLOCK_STYLE_SPORT_MAIN_BROADCAST,
            BLOCK_STYLE_SPORT_RIGHT_SINGLE_PRODUCT_PROMO,
            BLOCK_STYLE_SPORT_SINGLE_PRODUCT_PROMO,
            BLOCK_STYLE_SPORT_LIVE,
            BLOCK_STYLE_SPORT_MAIN_CATCHUP,
            BLOCK_STYLE_SPORT_SUMMARY,
            BLOCK_STYLE_SPORT_ARTICLE,
            BLOCK_STYLE_SPORT_RIGHTS,
            BLOCK_STYLE_SPORT_RIGHT_MAIN,
            BLOCK_STYLE_SPORT_RIGHT_MAIN_CATCHUP,
            BLOCK_STYLE_SPORT_RIGHT_WITH_CATCHUP);

}
