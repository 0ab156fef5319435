/*
 * A season listing block parsed by Gson, holding paging counts, styles, links, the season guid and
 * the active season and episode numbers. Its embedded content uses Block.Embedded, which holds
 * both products and upcoming episodes.
 */
package com.bratebex.network.dto.block

import com.google.gson.annotations.SerializedName
import com.bratebex.network.Links
import com.bratebex.network.dto.BlockStyle

data class SeasonListBlock(
    override var id: String?,
    override var totalProductCount: Int,
    override var currentPage: Int,
    override var pageCount: Int,
    override var productsPerPage: Int,
    @SerializedName("_embedded") override val embedded: Block.Embedded?,
    @SerializedName("_links") override var links: Links?,
    @SerializedName("type") override var type: BlockType?,
    @SerializedName("title") override var title: String?,
    @SerializedName("profileBlockTitle") override var profileBlockTitle: String?,
    @SerializedName("seasonGuid") override val seasonGuid: String,
    @SerializedName("activeSeasonNumber") override val activeSeasonNumber: Int = 0,
    @SerializedName("activeEpisodeNumber") override val activeEpisodeNumber: Int = 0,
    @SerializedName("styles") override var styles: List<BlockStyle>
) : SeasonBlock {
    override fun hasProducts(): Boolean {
        // True if either list has an entry; when "_embedded" is missing, both safe calls yield
        // null, which isNullOrEmpty treats as empty, so the result is false.
        return !this.embedded?.products.isNullOrEmpty() || !this.embedded?.upcomingEpisodes.isNullOrEmpty()
    }
}
