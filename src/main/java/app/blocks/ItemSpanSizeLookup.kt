/*
 * Grid span widths come straight from the adapter's item view type, so each view type must be a
 * valid span count.
 */
package app.blocks

import androidx.recyclerview.widget.GridLayoutManager

internal class ItemSpanSizeLookup(val adapter: BaseProductBlockAdapter<*>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = adapter.getItemViewType(position)
}
