/*
 * Holds a page block that has no dedicated block class, with paging counts, title, styles and
 * links and no embedded content.
 */
package com.bratebex.network.dto.block

import com.bratebex.network.dto.BlockStyle
import com.bratebex.network.Links
import com.google.gson.annotations.SerializedName
/**
 * Gson reads styles and links from the "styles" and "_links" keys, and the remaining fields from
 * keys of the same name.
 */
data class UnknownBlock(
    override var id: String?,
    override var totalProductCount: Int,
    override var currentPage: Int,
    override var pageCount: Int,
    override var productsPerPage: Int,
    override var type: BlockType?,
    override var title: String?,
    override var profileBlockTitle: String?,
    @SerializedName("styles") override var styles: List<BlockStyle>,
    @SerializedName("_links") override var links: Links?
) : Block
