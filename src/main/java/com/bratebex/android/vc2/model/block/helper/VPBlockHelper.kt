/*
 * Reads the styles array of a block's JSON. One method copies every entry; the other picks a
 * single style by checking each entry against a fixed supported list. Both read only the array
 * passed in and keep no state between calls, so they can be called in any order. The supported
 * list is built once, when the object is initialised.
 */
package com.bratebex.android.vc2.model.block.helper

import com.bratebex.android.vc2.model.block.constants.BlockConstants
import org.json.JSONArray

object VPBlockHelper {
    /**
     * Keeps array order and duplicates, and an empty array yields an empty list; optString returns
     * numbers and booleans as their text rather than skipping them.
     */
    fun getAllStyles(styleJSONArray: JSONArray): List<String> {
        val styles = ArrayList<String>()
        for (s in 0 until styleJSONArray.length()) {
            styles.add(styleJSONArray.optString(s))
        }
        return styles
    }

    /**
     * Returns the first entry found in the supported list, unless a later entry is
     * promotional-list, which replaces whatever was chosen. An empty array, or one with no
     * supported entry, yields an empty string. Example: has-background, landscape,
     * promotional-list, portrait gives promotional-list: has-background is unsupported, landscape
     * is taken first, promotional-list overrides it, and portrait is ignored because a style is
     * already set.
     */
    fun getSupportedBlockStyle(styleJSONArray: JSONArray): String {
        var supportedStyle = ""
        for (s in 0 until styleJSONArray.length()) {
            val blockStyle = styleJSONArray.optString(s)
            // Priority comes from the order of the input array, not from the order of the
            // supported list, which is only tested for membership.
            if (list.contains(blockStyle) && (supportedStyle.isEmpty() || blockStyle == BlockConstants.BLOCK_STYLE_PROMOTIONAL_LIST)) {
                supportedStyle = blockStyle
            }
        }
        return supportedStyle
    }

    /**
     * Entries missing from this list, such as has-background or tvod-header, are never returned by
     * getSupportedBlockStyle; adding a value here is what makes that style selectable.
     */
    private val list: List<String> =
        listOf(
            BlockConstants.BLOCK_STYLE_PORTRAIT,
            BlockConstants.BLOCK_STYLE_LANDSCAPE,
            BlockConstants.BLOCK_STYLE_WATCHING_STARRED,
            BlockConstants.BLOCK_STYLE_WATCHED,
            BlockConstants.BLOCK_STYLE_STARRED_LIST,
            BlockConstants.BLOCK_STYLE_TRENDING,
            BlockConstants.BLOCK_STYLE_EPISODE_LIST,
            BlockConstants.BLOCK_STYLE_SPORT_LIST,
            BlockConstants.BLOCK_STYLE_SPORT_SCHEDULE,
            BlockConstants.BLOCK_STYLE_HIGHEST_RATINGS_LIST,
            BlockConstants.BLOCK_STYLE_HIGHEST_RATINGS_SERIES_LIST,
            BlockConstants.BLOCK_STYLE_YEAR_LIST,
            BlockConstants.BLOCK_STYLE_PRODUCT_MOVIE,
            BlockConstants.BLOCK_STYLE_PRODUCT_SERIES,
            BlockConstants.BLOCK_STYLE_PRODUCT_SPORT,
            BlockConstants.BLOCK_STYLE_CHILDREN_LANDSCAPE,
            BlockConstants.BLOCK_STYLE_CHILDREN_PORTRAIT,
            BlockConstants.BLOCK_STYLE_CHILDREN_FEATUREBOX,
            BlockConstants.BLOCK_STYLE_CHILDREN_WATCHING,
            BlockConstants.BLOCK_STYLE_CHILDREN_SEASON,
            BlockConstants.BLOCK_STYLE_CHILDREN_SERIES_ARTICLE,
            BlockConstants.BLOCK_STYLE_CHILDREN_PRODUCT,
            BlockConstants.BLOCK_STYLE_CHILDREN_STARRED_LIST,
            BlockConstants.BLOCK_STYLE_BANNER,
            BlockConstants.BLOCK_STYLE_LIST,
            BlockConstants.BLOCK_STYLE_CONTEXTUAL,
            BlockConstants.BLOCK_STYLE_SPORT_MAIN_BROADCAST,
            BlockConstants.BLOCK_STYLE_SPORT_WITH_CATCHUP,
            BlockConstants.BLOCK_STYLE_SPORT_RIGHT_SINGLE_PRODUCT_PROMO,
            BlockConstants.BLOCK_STYLE_SPORT_SINGLE_PRODUCT_PROMO,
            BlockConstants.BLOCK_STYLE_SPORT_MAIN_CATCHUP,
            BlockConstants.BLOCK_STYLE_SPORT_LIVE,
            BlockConstants.BLOCK_STYLE_SPORT_LIVE_PLAYER,
            BlockConstants.BLOCK_STYLE_SPORT_SUMMARY,
            BlockConstants.BLOCK_STYLE_SPORTS_TEAM_HIGHLIGHT_CLIPS,
            BlockConstants.BLOCK_STYLE_SPORT_ARTICLE,
            BlockConstants.BLOCK_STYLE_FEATUREBOX,
            BlockConstants.BLOCK_STYLE_HERO,
            BlockConstants.BLOCK_STYLE_LIST_FEATUREBOX,
            BlockConstants.BLOCK_STYLE_PROMOTIONAL_LIST,
            BlockConstants.BLOCK_STYLE_UPCOMING,
            BlockConstants.BLOCK_STYLE_SINGLE_PRODUCT_PROMO,
            BlockConstants.BLOCK_STYLE_SINGLE_PRODUCT_PROMO_STORE,
            BlockConstants.BLOCK_STYLE_PATTERNED_GRID,
            BlockConstants.BLOCK_STYLE_MOSAIC_GRID,
            BlockConstants.BLOCK_STYLE_MOSAIC_GRID_LITE,
            BlockConstants.BLOCK_STYLE_TEXT,
            BlockConstants.BLOCK_STYLE_TOPLIST,
            BlockConstants.BLOCK_STYLE_SECTION_NAVIGATION,
            BlockConstants.BLOCK_STYLE_SPORT_RIGHT_ARTICLE,
            BlockConstants.BLOCK_STYLE_SPORT_RIGHTS,
            BlockConstants.BLOCK_STYLE_BUTTONS,
            BlockConstants.BLOCK_STYLE_CLIP_CONTEXTUAL,
        )
}
