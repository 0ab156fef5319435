package com.bratebex.network.features.soltador

import com.bratebex.network.dto.PageType
import json.JsonName
import kotlinx.serialization.Serializable

/**
 * Only pageType has no default, so constructing this class in code must pass it explicitly, even
 * as null.
 */
@Serializable
data class SoltaDorPageResponse(
    @JsonName("type")
    val type: String? = null,
    @JsonName("pageType")
    val pageType: PageType?,
    @JsonName("_embedded")
    val embedded: Embedded? = null,
    @JsonName("sectionId")
    val sectionId: String? = null
) {
    @Serializable
    data class Embedded(
        @JsonName("bratebex:blocks")
        val blocks: List<SoltaDorBlock>?
    )
}
