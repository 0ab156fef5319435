/*
 * Stores a page as an ordered list of possibly null blocks; it has data whenever the list is
 * non-empty, null entries included.
 */
package app.content

import app.logging2.AppLog
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.android.vc2.model.block.VPListBlock

open class BlockPage<T : VPBlock?> : Page() {

    var blocks = ArrayList<T>()

    override fun getStarredProducts(): ArrayList<VPProduct>? {
        // Only the first block that is both styled "starred-list" and a list block is used; when
        // there is none, the result is null.
        val block = blocks
            .firstOrNull { "starred-list" == it?.style && it is VPListBlock } as? VPListBlock
        return if (block != null) {
            AppLog.debugTagged("g", "found starred products on page, adding to starredProducts, size: ${block.products.size}")
            // A new list is built, so when a caller changes it the block's own products stay as
            // they were.
            ArrayList(block.products)
        } else {
            null
        }
    }

    override fun hasData() = blocks.isNotEmpty()
}
