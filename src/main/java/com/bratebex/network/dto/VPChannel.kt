/*
 * Gson model of a channel, with a hash and type, content and system parts, and the _links and
 * _embedded sections.
 */
package com.bratebex.network.dto

import com.bratebex.network.Links

import com.google.gson.annotations.SerializedName
/**
 * Kotlin callers must pass content and system, because they have no defaults.
 */
data class VPChannel(
    @SerializedName("hash")
    var hash: String = "",

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("content")
    var content: VPContent,

    @SerializedName("system")
    var system: VPSystem,

    @SerializedName("_links")
    var links: Links? = null,

    @SerializedName("_embedded")
    var embedded: VPEmbedded? = null
)
