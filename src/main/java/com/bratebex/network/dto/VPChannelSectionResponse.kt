package com.bratebex.network.dto

import com.bratebex.network.Link

import o8.JsonKey

data class VPChannelSectionResponse(
    @field:JsonKey("_embedded")
    val embedded: SectionEmbedded? = null,
    @field:JsonKey("_links")
    override val pageLinks: VPPageLinks?
) : VPPageResponse<VPChannelSectionResponse> {
    override fun retrieveData(): VPChannelSectionResponse = this

    /**
     * Pagination comes from the first block's own links, not from pageLinks; null when the section
     * has no blocks.
     */
    val nextLink: Link?
        get() = embedded?.blocks?.firstOrNull()?.internalLinks?.next

    data class SectionEmbedded(
        @field:JsonKey("bratebex:blocks")
        val blocks: List<Blocks>
    )

    data class Blocks(
        @field:JsonKey("_embedded")
        var embeddedBlock: EmbeddedBlock? = null,
        @field:JsonKey("_links")
        val internalLinks: VPPageLinks
    )

    data class EmbeddedBlock(
        @field:JsonKey("bratebex:blocks")
        var channelsEmbeddedBlocks: List<EmbeddedSectionBlock>? = null
    )

    data class EmbeddedSectionBlock(
        @field:JsonKey("bratebex:channel")
        var channel: VPChannel
    )

    /**
     * Only the first block's channels are read; null if any level along the path is absent.
     */
    val channelBlocks: List<EmbeddedSectionBlock>?
        get() = embedded?.blocks?.firstOrNull()?.embeddedBlock?.channelsEmbeddedBlocks

}
