/*
 * Wraps one list block; it has data only when that block exists and holds at least one product.
 */
package app.content

import com.bratebex.android.vc2.model.block.VPListBlock

class ProductListPage : Page() {
    var listBlock: VPListBlock? = null

    override fun hasData() = listBlock?.products?.isNotEmpty() == true
}
