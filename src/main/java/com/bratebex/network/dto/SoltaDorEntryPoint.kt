/*
 * Builds an entry point from a block, keeping only its title, links and first landscape image.
 */
package com.bratebex.network.dto

import com.bratebex.network.Links
import com.bratebex.network.dto.block.SoltaDorEntryPointBlock

data class SoltaDorEntryPoint(
    val title: String?,
    val image: VPImage?,
    val links: Links?
) {
    companion object {
        /**
         * The other image variants of the block are not copied over.
         */
        fun create(block: SoltaDorEntryPointBlock): SoltaDorEntryPoint {
            return SoltaDorEntryPoint(
                title = block.title,
                image = block.getFirstLandscapeImage(),
                links = block.links
            )
        }
    }
}
