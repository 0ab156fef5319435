/*
 * Describes one content block for tracking: its id, position, type, title, creative styles and
 * sortings, with every field optional and null by default. The nested enums pair each creative
 * style and sorting with the string value used for it.
 */
package com.bratebex.tracking.dto

import androidx.annotation.Keep

@Keep
data class VPTrackingBlockDto(
    val id: String? = null,
    val pos: Int? = null,
    val type: String? = null,
    val title: String? = null,
    val creative: List<BlockCreativeType>? = null,
    val sortings: List<String>? = null
) {
    enum class BlockCreativeType(val value: String) {
        STANDARD("standard"), FEATURE_BOX("feature-box"), MOSAIC("mosaic"), BIG_ROW("big-row"), LARGE("large"),
        MEDIUM("medium"), SMALL("small"), GRID("grid"), PATTERNED_GRID("patterned-grid"),
        CAROUSEL("carousel"), TABLEAU("tableau"), FEATURE_TITLE("feature-title"),
        ONBOARDING("onboarding"), PROMO_BLOCK("promo-block"), KIDS_FEATURE_BOX("kids-feature-box"),
        LIVE_RIGHT_NOW("live-right-now"), LIVE_PLAYER_BLOCK("live-player-block"), SPORTS_TABLEAU("sports-tableau")
    }

    enum class BlockSorting(val value: String) {
        /**
         * SINGLE_PRODUCT_PROMO uses a camelCase value, unlike the hyphenated or joined values
         * around it.
         */
        FEATURE_BOX("featurebox"), SEASON_LIST("season-list"), SINGLE_PRODUCT_PROMO("singleProductPromo"),
        /**
         * LIVE_RIGHT_NOW has the same "live-right-now" value as the BlockCreativeType constant of
         * that name.
         */
        LIVE_RIGHT_NOW("live-right-now"), LIST_FEATURE_FOX("list-featurebox")
    }
}
