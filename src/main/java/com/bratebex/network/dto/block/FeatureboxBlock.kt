/*
 * Holds a paged block of frame items as read from JSON with Gson, whose paging counts, titles,
 * styles and links fill the Block members. The items come from the "bratebex:frames" list inside
 * the "_embedded" object and are exposed through data.
 */
package com.bratebex.network.dto.block

import com.bratebex.network.Links
import com.google.gson.annotations.SerializedName
import com.bratebex.network.dto.BlockStyle

data class FeatureboxBlock(
    override var id: String?,
    override var totalProductCount: Int,
    override var currentPage: Int,
    override var pageCount: Int,
    override var productsPerPage: Int,
    @SerializedName("_embedded") val embedded: Embedded,
    override var type: BlockType?,
    override var title: String?,
    override var profileBlockTitle: String?,

    @field:SerializedName("styles")
    override var styles: List<BlockStyle>,

    @field:SerializedName("_links")
    override var links: Links?,
) : Block {
    /**
     * Frame items are typed as Any, so any caller reading data must check each element's type
     * itself.
     */
    data class Embedded(
        @SerializedName("bratebex:frames") val frameProducts: List<Any>,
    )

    /**
     * The block's items are the embedded "bratebex:frames" list itself, read through on every
     * access rather than copied.
     */
    override val data: List<Any> get() = embedded.frameProducts
}
