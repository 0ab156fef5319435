package com.bratebex.network.dto

import com.bratebex.network.Links

import json.JsonName

/**
 * hash defaults to an empty string, but content and system have no default and must always be
 * supplied.
 */
data class VPChannel(
    @JsonName("hash")
    var hash: String = "",

    @JsonName("type")
    var type: String? = null,

    @JsonName("content")
    var content: VPContent,

    @JsonName("system")
    var system: VPSystem,

    @JsonName("_links")
    var links: Links? = null,

    @JsonName("_embedded")
    var embedded: VPEmbedded? = null
)
