/*
 * Sizes the rows of a concatenated product list laid out as a grid. Text block rows fill the whole
 * row. Other rows take their size from the controller's grid adapter, or full width when that
 * adapter is null.
 */
package app.block.list

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.resources.ResourceIds.LayoutIds
import com.bratebex.android.vc2.view.layoutmanager.VPSmoothScrollLayoutManager

class ConcatSpanSizeLookup(
    private val adapter: ConcatAdapter,
    private val manager: VPSmoothScrollLayoutManager,
    private val controller: ProductBlockController
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return when (adapter.getItemViewType(position)) {
            LayoutIds.text_block_item -> manager.spanCount
            else -> controller.adapter?.getItemViewType(position) ?: manager.spanCount
        }
    }
}
