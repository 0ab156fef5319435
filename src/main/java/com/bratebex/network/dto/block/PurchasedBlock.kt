/*
 * Maps a purchased-products block from JSON using Gson annotations; the product list arrives
 * inside the shared Block.Embedded wrapper under "_embedded", and data unwraps it for callers.
 */
package com.bratebex.network.dto.block

import com.bratebex.network.dto.BlockStyle
import com.google.gson.annotations.SerializedName
import com.bratebex.network.Links
import com.bratebex.network.dto.VPProduct

data class PurchasedBlock(
    override var id: String?,
    override var totalProductCount: Int,
    override var currentPage: Int,
    override var pageCount: Int,
    override var productsPerPage: Int,
    @SerializedName("_embedded") val embedded: Block.Embedded?,
    override var type: BlockType?,
    override var title: String?,
    override var profileBlockTitle: String?,
    @SerializedName("styles")
    override var styles: List<BlockStyle>,
    @SerializedName(value = "_links")
    override var links: Links?
) : Block {

    /**
     * Falls back to an empty list when "_embedded" or its products are absent, so readers of data
     * never get null.
     */
    override val data: List<VPProduct>
        get() = embedded?.products ?: emptyList()

}
