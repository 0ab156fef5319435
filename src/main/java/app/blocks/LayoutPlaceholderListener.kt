/*
 * Acts once, on the first layout change of a section block. It detaches itself, recomputes the
 * block holder's top padding and, when the block holds no placeholder products, reports the
 * horizontal list's snap position to callback.
 */
package app.blocks

import android.view.View
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.view.VPHorizontalProductRecyclerView
import com.bratebex.android.vc2.adapter.list.models.VPPlaceHolderProduct

class LayoutPlaceholderListener(
    val owner: SectionBlockAdapter,
    val state: SectionBlockAdapter.SectionBlockViewHolder,
    val block: VPListBlock,
    val recyclerView: VPHorizontalProductRecyclerView,
    val callback: (Int) -> Unit
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removing the listener first makes later layout passes skip this work; a null view leaves
        // the listener attached.
        v?.removeOnLayoutChangeListener(this)
        SectionBlockAdapter.adjustTopPadding(owner, state)
        val hasPlaceholders = block.products.any { it is VPPlaceHolderProduct }
        if (!hasPlaceholders) {
            // When findSnapPosition returns null, callback is not invoked.
            SectionBlockAdapter.findSnapPosition(recyclerView)?.toInt()?.let {
                callback.invoke(it)
            }
        }
    }
}
