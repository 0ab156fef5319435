/*
 * Turns list-style block types into VPListBlock and gives null for every other type. Unlike
 * DefaultBlockParser, it accepts "purchased", "trailer-list", "search" and "saved-offline", but
 * not the season lists or "editorial".
 */
package app.blocks3

import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.android.vc2.model.block.VPListBlock

/**
 * Parses block data of list types into VPListBlock object.
 */
class ListBlockParser : BlockParser<VPBlock>() {

    override fun parse(): VPBlock? {
        return when (blockType) {
            "starred",
            "purchased",
            "clip-list",
            "trailer-list",
            "search",
            "saved-offline",
            "list",
            "singleProductPromo" -> VPListBlock(blockData)
            else -> null
        }
    }
}
