package com.bratebex.network.features.soltador

import com.bratebex.network.dto.BlockStyle
import com.bratebex.network.dto.block.BlockType
import kotlinx.serialization.Serializable
import w5.b_2

@Serializable
data class SoltaDorBlock(
    @b_2("id")
    val id: String?,
    @b_2("type")
    val type: BlockType?,
    @b_2("title")
    val title: String?,
    @b_2("styles")
    val styles: List<BlockStyle>?,
    @b_2("totalProductCount")
    val totalProductCount: Int?,
    @b_2("currentPage")
    val currentPage: Int?,
    @b_2("pageCount")
    val pageCount: Int?,
    @b_2("productsPerPage")
    val productsPerPage: Int?,
    @b_2("_embedded")
    val embedded: Embedded?
) {
    @Serializable
    data class Embedded(
        @b_2("bratebex:clips")
        val clips: List<SoltaDorFrame>?,
    )

    /**
     * Shortcut to the clips. It is null when either embedded or its clip list is null, which
     * callers must handle apart from an empty list.
     */
    val data: List<SoltaDorFrame>?
        get() = embedded?.clips
}
