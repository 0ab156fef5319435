/*
 * Gives each grid item a right offset of the block item padding, except the item that ends its
 * row. Rows are judged only from the adapter position modulo the span count.
 */
package app.decoration

import android.graphics.Rect
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import app.resources.ResourceIds

@StabilityInferred(parameters = 1)
class SpanCountDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Example: with span count 3, positions 2, 5 and 8 get no right offset.
        val position: Int = parent.getChildAdapterPosition(view)
        // Add right margin to each grid item except the last one in a row.
        if ((position % spanCount + 1) != spanCount) {
            outRect.right = parent.context.resources.getDimensionPixelSize(
                ResourceIds.block_item_padding)
        }
    }
}
