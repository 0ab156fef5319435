package com.bratebex.network.dto.block

/**
 * A block of one season's episodes, opened at the active season and episode.
 */
interface SeasonBlock : ProductBlock {
    val seasonGuid: String
    val activeSeasonNumber: Int
    val activeEpisodeNumber: Int
}
