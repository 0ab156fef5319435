/*
 * Holds a feature-box block whose content is a list of frames taken from the "_embedded" object.
 * Unlike ListBlock, it is not Parcelable, its embedded object is declared non-null, and data does
 * no merging.
 */
package com.bratebex.network.dto.block

import com.bratebex.network.Links
import com.google.gson.annotations.SerializedName
import com.bratebex.network.dto.BlockStyle

data class ListFeatureboxBlock(
    override var id: String?,
    override var totalProductCount: Int,
    override var currentPage: Int,
    override var pageCount: Int,
    override var productsPerPage: Int,
    @SerializedName("_embedded")
    val embedded: Embedded,
    override var type: BlockType?,
    override var title: String?,
    override var profileBlockTitle: String?,
    @SerializedName("styles")
    override var styles: List<BlockStyle>,
    @SerializedName("_links")
    override var links: Links?,
) : Block {

    /**
     * The frame list is returned directly, with no null check and no extra items.
     */
    override val data: List<Any> get() = embedded.frameProducts

    /**
     * Frames come from the "bratebex:frames" key inside "_embedded".
     */
    data class Embedded(@SerializedName("bratebex:frames") val frameProducts: List<Any>)
}
