/*
 * Holds a hero block as read from JSON with Gson: the shared Block members, a set of images, and a
 * description nested under the "_embedded" object.
 */
package com.bratebex.network.dto.block

import com.bratebex.network.Links
import com.bratebex.network.dto.VPImages
import com.google.gson.annotations.SerializedName
import com.bratebex.network.dto.BlockStyle

data class HeroBlock(
    override var id: String?,
    override var type: BlockType?,
    override var styles: List<BlockStyle>,
    override var title: String?,
    override var totalProductCount: Int,
    @SerializedName("_embedded") val embedded: Embedded,
    val images: VPImages,
    override var currentPage: Int,
    override var pageCount: Int,
    override var productsPerPage: Int,
    override var profileBlockTitle: String?,
    override var links: Links?,
) : Block {
    /**
     * Carries only the description text, with no embedded list of items as the featurebox block
     * has.
     */
    data class Embedded(
        val description: String,
    )
}
