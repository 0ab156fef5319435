/*
 * Carries search tracking data; filter, previous and results are var so they can be set after
 * creation, and the companion turns block ids into filter names.
 */
package com.bratebex.tracking.dto

import androidx.annotation.Keep

@Keep
data class VPTrackingSearchDto(
    val term: String? = null,
    var filter: String? = null,
    var previous: String? = null,
    val autoCorrect: String? = null,
    var results: Int? = 0
) {
    companion object {
        /**
         * blockIdToName compares these by exact string equality, so each must stay distinct or a
         * later when branch could never match.
         */
        private const val BLOCK_ID_MOVIES = "339330ad-ebd5-4784-9186-aab2c2c650e2"
        private const val BLOCK_ID_SERIES = "e4e21a4f-d014-43ce-b0e1-e156a2448173"
        private const val BLOCK_ID_ALL = "395fea6a-febd554-54ba40c-0f67b74"
        private const val BLOCK_ID_KIDS = "77hh30ad-ebd5-4784-9186-aab2c2ctk63s"
        private const val BLOCK_ID_SPORTS = "76276ff7-ede4-4b40-9f83-1b0fd5cd2961"
        private const val BLOCK_ID_STORE = "76276ff7-ede4-4b40-9f83-1b0cd5cd2960"

        // Maps a search block id to its tracking filter name.
        fun blockIdToName(blockId: String): String = when (blockId) {
            // Matching is case-sensitive; an id differing only in letter case yields "unknown".
            BLOCK_ID_MOVIES -> "movies"
            BLOCK_ID_SERIES -> "series"
            BLOCK_ID_ALL -> "all"
            BLOCK_ID_KIDS -> "kids"
            BLOCK_ID_SPORTS -> "sports"
            BLOCK_ID_STORE -> "store"
            else -> "unknown"
        }
    }
}
