/*
 * Maps a block's style string to an Int view type, taken from the ordinal of a BlockType entry.
 */
package app.productpage

import app.checkbox.isSingleProductMosaic
import com.bratebex.android.vc2.model.block.VPBlock

object BlockTypeMapper {

    /**
     * Entries are used only through their ordinal, so reordering, inserting or removing one shifts
     * the numbers that blockTypeOrdinal returns for every later entry.
     */
    enum class BlockType {
        TYPE_CONTINUE_WATCHING,
        TYPE_PORTRAIT,
        TYPE_LANDSCAPE,
        TYPE_LANDSCAPE_EXPIRATION,
        TYPE_PORTRAIT_IMDB,
        TYPE_LANDSCAPE_METADATA,
        TYPE_KIDS_FEATUREBOX,
        TYPE_KIDS_CONTINUE_WATCHING,
        TYPE_KIDS_PORTRAIT,
        TYPE_KIDS_LANDSCAPE,
        TYPE_SPORT_MAIN,
        TYPE_SPORT_LIVE,
        TYPE_SPORT_LIVE_PLAYER,
        TYPE_SPORT_SUMMARY,
        TYPE_SPORTS_GAME_HIGHLIGHT_CLIPS,
        TYPE_SPORT_ARTICLE,
        TYPE_SPORT_CONTEXTUAL,
        TYPE_FEATUREBOX,
        TYPE_LIST_FEATUREBOX,
        TYPE_BIG_ROW,
        TYPE_UPCOMING,
        TYPE_SINGLE_PRODUCT_PROMO,
        TYPE_MOSAIC_GRID,
        TYPE_MOSAIC_LITE_GRID,
        TYPE_MOSAIC_LITE_SINGLE_ITEM,
        TYPE_TOPLIST_GRID,
        TYPE_SECTION_NAVIGATION,
        TYPE_PATTERNED_GRID,
        BLOCK_STYLE_SPORT_RIGHT_ARTICLE,
        TYPE_SPORTS_RIGHTS,
        TYPE_SPORT_RIGHT_SINGLE_PRODUCT_PROMO,
        TYPE_SPORT_SINGLE_PRODUCT_PROMO
    }

    /**
     * Styles match exactly and case-sensitively, and several styles share a type; for example,
     * "starred-list" and "trending" both give TYPE_LANDSCAPE_EXPIRATION.ordinal, which is 3.
     */
    fun blockTypeOrdinal(block: VPBlock): Int {
        // Any style not listed falls back on isPortrait: true gives TYPE_PORTRAIT (ordinal 1) and
        // false gives TYPE_LANDSCAPE (ordinal 2). This means an unknown style still gets a layout.
        return when (block.style) {
            "featurebox" -> BlockType.TYPE_FEATUREBOX.ordinal
            "themes-featurebox" -> BlockType.TYPE_LIST_FEATUREBOX.ordinal
            "watching-starred" -> BlockType.TYPE_CONTINUE_WATCHING.ordinal
            "children-portrait" -> BlockType.TYPE_KIDS_PORTRAIT.ordinal
            "children-landscape", "children-starred-list" -> BlockType.TYPE_KIDS_LANDSCAPE.ordinal
            "children-watching" -> BlockType.TYPE_KIDS_CONTINUE_WATCHING.ordinal
            "children-featurebox" -> BlockType.TYPE_KIDS_FEATUREBOX.ordinal
            "highest_ratings-list" -> BlockType.TYPE_PORTRAIT_IMDB.ordinal
            "starred-list" -> BlockType.TYPE_LANDSCAPE_EXPIRATION.ordinal
            "trending" -> BlockType.TYPE_LANDSCAPE_EXPIRATION.ordinal
            "sport-list", "episode-list" -> BlockType.TYPE_LANDSCAPE_METADATA.ordinal
            "sport-main", "sport-main-catchup" -> BlockType.TYPE_SPORT_MAIN.ordinal
            "sport-live" -> BlockType.TYPE_SPORT_LIVE.ordinal
            "sport-live-player" -> BlockType.TYPE_SPORT_LIVE_PLAYER.ordinal
            "sport-summary" -> BlockType.TYPE_SPORT_SUMMARY.ordinal
            "sport-rights" -> BlockType.TYPE_SPORTS_RIGHTS.ordinal
            "sport-article" -> BlockType.TYPE_SPORT_ARTICLE.ordinal
            "sport-right-article" -> BlockType.BLOCK_STYLE_SPORT_RIGHT_ARTICLE.ordinal
            "sports-team-game-highlights-clips" -> BlockType.TYPE_SPORTS_GAME_HIGHLIGHT_CLIPS.ordinal
            "singleProductPromo" -> BlockType.TYPE_SINGLE_PRODUCT_PROMO.ordinal
            "sport-single-product-promo" -> BlockType.TYPE_SPORT_SINGLE_PRODUCT_PROMO.ordinal
            "sport-right-single-product-promo" -> BlockType.TYPE_SPORT_RIGHT_SINGLE_PRODUCT_PROMO.ordinal
            "upcoming" -> BlockType.TYPE_UPCOMING.ordinal
            "mosaic-grid-v1" -> BlockType.TYPE_MOSAIC_GRID.ordinal
            "mosaic-grid-lite" -> {
                // The single "mosaic-grid-lite" style yields two types: isSingleProductMosaic true
                // gives TYPE_MOSAIC_LITE_SINGLE_ITEM (ordinal 24), false gives
                // TYPE_MOSAIC_LITE_GRID (ordinal 23).
                if (block.isSingleProductMosaic()) {
                    BlockType.TYPE_MOSAIC_LITE_SINGLE_ITEM.ordinal
                } else {
                    BlockType.TYPE_MOSAIC_LITE_GRID.ordinal
                }
            }

            "toplist-block" -> BlockType.TYPE_TOPLIST_GRID.ordinal
            "section-navigation" -> BlockType.TYPE_SECTION_NAVIGATION.ordinal
            "patterned-grid" -> BlockType.TYPE_PATTERNED_GRID.ordinal
            else -> if (block.isPortrait()) BlockType.TYPE_PORTRAIT.ordinal else BlockType.TYPE_LANDSCAPE.ordinal
        }
    }
}
