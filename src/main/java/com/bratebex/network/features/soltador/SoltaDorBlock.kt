/*
 * Describes one block of frames with its paging counters and styles, with every field nullable;
 * the frame list is nested in an embedded wrapper, and the data getter unwraps it.
 */
package com.bratebex.network.features.soltador

import com.bratebex.network.dto.BlockStyle
import com.bratebex.network.dto.block.BlockType
import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName
@Serializable
data class SoltaDorBlock(
    @SerializedName("id")
    val id: String?,
    @SerializedName("type")
    val type: BlockType?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("styles")
    val styles: List<BlockStyle>?,
    @SerializedName("totalProductCount")
    val totalProductCount: Int?,
    @SerializedName("currentPage")
    val currentPage: Int?,
    @SerializedName("pageCount")
    val pageCount: Int?,
    @SerializedName("productsPerPage")
    val productsPerPage: Int?,
    @SerializedName("_embedded")
    val embedded: Embedded?
) {
    /**
     * Wrapper that maps the "bratebex:clips" key to the frame list.
     */
    @Serializable
    data class Embedded(
        @SerializedName("bratebex:clips")
        val clips: List<SoltaDorFrame>?,
    )

    /**
     * Computed on each read with no backing field; yields null both when embedded is missing and
     * when it has no clips.
     */
    val data: List<SoltaDorFrame>?
        get() = embedded?.clips
}
