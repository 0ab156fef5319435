/*
 * A block page of list blocks that has data only when some non-null block holds at least one
 * product, unlike BlockPage, which counts any block at all.
 */
package app.content

import com.bratebex.android.vc2.model.block.VPListBlock

class ListBlockPage : BlockPage<VPListBlock?>() {
    override fun hasData(): Boolean {
        if (blocks.isEmpty()) {
            return false
        }
        for (block in blocks) {
            val products = block?.products
            if (!products.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }
}
