/*
 * Row adapter for blocks styled "upcoming" that asks the controller, as each row attaches, whether
 * to load the next page.
 */
package app.block.list

import app.checkbox.BaseBlockAdapter
import com.bratebex.android.vc2.model.block.VPListBlock

class ProductBlockAdapter(
    block: VPListBlock,
    private val controller: ProductBlockController
) : BaseBlockAdapter(block, controller) {

    override fun onViewAttachedToWindow(holder: BaseBlockAdapter.ItemHolder) {
        super.onViewAttachedToWindow(holder)
        controller.checkPagination(holder)
    }
}
