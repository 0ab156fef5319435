/*
 * Sizes the rows of a concatenated grid list: the text block row spans every column and every
 * other row takes one, so with a span count of 3 the text row uses 3.
 */
package app.block.list

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.resources.ResourceIds.LayoutIds
import com.bratebex.android.vc2.view.layoutmanager.VPSmoothScrollLayoutManager

class TextBlockSpanSizeLookup(
    private val adapter: ConcatAdapter,
    private val manager: VPSmoothScrollLayoutManager
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return when (adapter.getItemViewType(position)) {
            LayoutIds.text_block_item -> manager.spanCount
            else -> 1
        }
    }
}
