package com.bratebex.network.dto.block

import com.bratebex.network.dto.BlockStyle
import com.google.gson.annotations.SerializedName
import com.bratebex.network.Links
import com.bratebex.network.NavigationLink

data class NavigationLinksBlock (
    override var id: String?,
    override var totalProductCount: Int,
    override var currentPage: Int,
    override var pageCount: Int,
    override var productsPerPage: Int,
    @SerializedName("_embedded") val embedded: Embedded?,
    override var type: BlockType?,
    override var title: String?,
    override var profileBlockTitle: String?,
    @SerializedName("styles")
    override var styles: List<BlockStyle>,
    @SerializedName(value = "_links")
    override var links: Links?
    ): Block {

    /**
     * The links sit under the "bratebex:links" key inside "_embedded" and stay null when the
     * response omits that key, so callers must handle null.
     */
    data class Embedded(
        @SerializedName("bratebex:links") val links: List<NavigationLink>?
    )

}
