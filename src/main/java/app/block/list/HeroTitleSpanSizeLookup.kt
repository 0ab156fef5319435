/*
 * Sizes the rows of a concatenated grid list: the hero title row spans every column and every
 * other row takes one, so with a span count of 4 the title uses 4 spans.
 */
package app.block.list

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.resources.ResourceIds.LayoutIds
import com.bratebex.android.vc2.view.layoutmanager.VPSmoothScrollLayoutManager

class HeroTitleSpanSizeLookup(
    private val adapter: ConcatAdapter,
    private val manager: VPSmoothScrollLayoutManager
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return when (adapter.getItemViewType(position)) {
            LayoutIds.hero_title_block_item -> manager.spanCount
            else -> 1
        }
    }
}
