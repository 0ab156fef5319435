/*
 * Models a block whose payload is a list of sections, built by Gson from JSON that nests the
 * sections under "_embedded" and the links under "_links". The paging counts, type, titles and
 * styles fill the shared Block properties, while the sections stay in the nested Embedded object.
 */
package com.bratebex.network.dto.block

import com.bratebex.network.dto.BlockStyle
import com.google.gson.annotations.SerializedName
import com.bratebex.network.Links
import com.bratebex.network.dto.VPSection

data class SectionBlock(
        override var id: String?,
        override var totalProductCount: Int,
        override var currentPage: Int,
        override var pageCount: Int,
        override var productsPerPage: Int,
        @SerializedName("_embedded") val embedded: Embedded,
        override var type: BlockType?,
        override var title: String?,
        override var profileBlockTitle: String?,
        @SerializedName("styles") override var styles: List<BlockStyle>,
        @SerializedName("_links") override var links: Links?
) : Block {

    /**
     * Exposes the nested sections as the block's generic data by reading embedded.sections on each
     * access, so the block keeps no second list of its own.
     */
    override val data: List<VPSection>
        get() = embedded.sections


    /**
     * Matches the "_embedded" JSON object, where sections arrive under the namespaced
     * "bratebex:sections" key.
     */
    data class Embedded(

            @SerializedName("bratebex:sections") val sections: List<VPSection>
    )
}
