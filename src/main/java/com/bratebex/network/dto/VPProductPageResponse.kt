package com.bratebex.network.dto

import com.bratebex.network.dto.block.Block
import json.FieldName

data class VPProductPageResponse(
    @FieldName(value = "pageType")
    val pageType: PageType?,
    @FieldName(value = "_embedded")
    val embedded: Embedded? = null,
    @FieldName(value = "_links")
    override val pageLinks: VPPageLinks?,
    @FieldName(value = "sectionId")
    val sectionId: String? = null
) : VPPageResponse<List<Block>> {

    data class Embedded(
        @FieldName(value = "bratebex:blocks")
        val blocks: List<Block>? = null
    )

    /**
     * Null when "_embedded" is absent or carries no blocks; no empty list is put in its place.
     */
    override fun retrieveData() = embedded?.blocks
}
