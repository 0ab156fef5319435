/*
 * Grid adapter for the product list that forwards its setup to the base adapter and, as each row
 * attaches, lets the controller decide whether to load the next page.
 */
package app.block.list

import androidx.lifecycle.LifecycleOwner
import app.checkbox.BaseProductAdapter
import app.checkbox.ProductViewHolder
import com.bratebex.android.vc2.model.block.VPListBlock

class ProductListAdapter(
    width: Int,
    owner: LifecycleOwner,
    block: VPListBlock,
    private val controller: ProductBlockController,
    isWide: Boolean
) : BaseProductAdapter(width, owner, block, controller, isWide) {

    override fun onViewAttachedToWindow(holder: ProductViewHolder) {
        super.onViewAttachedToWindow(holder)
        controller.checkPagination(holder)
    }
}
