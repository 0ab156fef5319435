package com.bratebex.network.dto

import json.JsonName

/**
 * Only text and type are non-nullable; product, pageUrl and pageType may be absent.
 */
data class VPActions(
    @JsonName("text")
    val text: String,

    @JsonName("type")
    val type: VPFrameActionType,

    @JsonName("product")
    val product: VPProduct?,

    @JsonName("pageUrl")
    val pageUrl: String?,

    @JsonName("pageType")
    val pageType: PageType?,
)
