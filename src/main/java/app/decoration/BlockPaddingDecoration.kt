/*
 * Gives every item a fixed bottom offset, and a right offset to visible items other than the last
 * adapter position, so no gap trails the final item. Both sizes are read once from dimension
 * resources at construction.
 */
package app.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import app.resources.ResourceIds

@StabilityInferred(parameters = 1)
class BlockPaddingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val itemPadding = context.resources.getDimensionPixelSize(ResourceIds.block_item_padding)
    /**
     * getDimension returns a float, and toInt truncates it, whereas getDimensionPixelSize above
     * rounds.
     */
    private val bottomPadding = context.resources.getDimension(ResourceIds.block_padding_bottom).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter!!.itemCount
        if (view.visibility != View.GONE && position < itemCount - 1) {
            outRect.right = itemPadding
        }
        outRect.bottom = bottomPadding
    }

}
