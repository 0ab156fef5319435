/*
 * Gson model of a channel section page. Its top-level links drive the shared VPPageResponse
 * helpers, while nextLink and channelBlocks read only the first embedded block and give null if
 * any step of that chain is missing or the list is empty.
 */
package com.bratebex.network.dto

import com.bratebex.network.Link

import com.google.gson.annotations.SerializedName
data class VPChannelSectionResponse(
    @field:SerializedName("_embedded")
    val embedded: SectionEmbedded? = null,
    @field:SerializedName("_links")
    override val pageLinks: VPPageLinks?
) : VPPageResponse<VPChannelSectionResponse> {
    override fun retrieveData(): VPChannelSectionResponse = this

    /**
     * Unlike the inherited nextLink(), which uses the top-level _links, this uses the first
     * block's own links.
     */
    val nextLink: Link?
        get() = embedded?.blocks?.firstOrNull()?.internalLinks?.nextLink

    data class SectionEmbedded(
        @field:SerializedName("bratebex:blocks")
        val blocks: List<Blocks>
    )

    data class Blocks(
        @field:SerializedName("_embedded")
        var embeddedBlock: EmbeddedBlock? = null,
        @field:SerializedName("_links")
        val internalLinks: VPPageLinks
    )

    data class EmbeddedBlock(
        @field:SerializedName("bratebex:blocks")
        var channelsEmbeddedBlocks: List<EmbeddedSectionBlock>? = null
    )

    data class EmbeddedSectionBlock(
        @field:SerializedName("bratebex:channel")
        var channel: VPChannel
    )

    val channelBlocks: List<EmbeddedSectionBlock>?
        get() = embedded?.blocks?.firstOrNull()?.embeddedBlock?.channelsEmbeddedBlocks

}
