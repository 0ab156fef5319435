package com.bratebex.network.dto.block

import app.content2.ModuleLayout
import com.bratebex.network.Links
import json.JsonName

/**
 * Active season and episode numbers default to 0; seasonGuid has no default and must be non-null.
 */
data class UpcomingSeasonListBlock(

    override var id: String?,
    override var totalProductCount: Int,
    override var currentPage: Int,
    override var pageCount: Int,
    override var productsPerPage: Int,

    @JsonName("_embedded") override val embedded: Block.Embedded?,
    @JsonName("_links") override var links: Links?,
    @JsonName("type") override var type: BlockType?,
    @JsonName("title") override var title: String?,
    @JsonName("profileBlockTitle") override var profileBlockTitle: String?,
    @JsonName("seasonGuid") override val seasonGuid: String,
    @JsonName("activeSeasonNumber") override val activeSeasonNumber: Int = 0,
    @JsonName("activeEpisodeNumber") override val activeEpisodeNumber: Int = 0,
    @JsonName("styles") override var styles: List<ModuleLayout>

) : SeasonBlock {

    /**
     * Only upcoming episodes count here. Embedded products are ignored, and a missing _embedded or
     * episode list gives false.
     */
    override fun hasProducts(): Boolean {
        return embedded?.upcomingEpisodes?.isNotEmpty() ?: false
    }
}
