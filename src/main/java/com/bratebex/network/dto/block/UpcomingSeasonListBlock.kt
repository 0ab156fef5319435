/*
 * Describes a season block whose content is a list of upcoming episodes, read by Gson with
 * "_embedded" and "_links" mapped to embedded and links. Whether it has products depends only on
 * the embedded upcoming episodes.
 */
package com.bratebex.network.dto.block

import com.bratebex.network.dto.BlockStyle
import com.bratebex.network.Links
import com.google.gson.annotations.SerializedName
/**
 * activeSeasonNumber and activeEpisodeNumber default to 0 when a caller builds this in Kotlin
 * without them.
 */
data class UpcomingSeasonListBlock(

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
        // A null embedded block, a null upcomingEpisodes list or an empty list all give false;
        // regular products are not counted here.
        return embedded?.upcomingEpisodes?.isNotEmpty() ?: false
    }
}
