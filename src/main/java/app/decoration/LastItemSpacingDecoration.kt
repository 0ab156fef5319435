/*
 * Gives every item a left offset of twice a spacing dimension. The last item also gets a right
 * offset large enough to fill the rest of the parent's width.
 */
package app.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources.ResourceIds

@StabilityInferred(parameters = 1)
class LastItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val itemSpacing = context.resources.getDimension(ResourceIds.block_item_spacing_experiment).toInt()
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        outRect.left = 2 * itemSpacing

        val position = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
        if (position == (parent.layoutManager as LinearLayoutManager).itemCount - 1) {
            // Example: a 1080-pixel parent, a 300-pixel item and spacing 20 give 1080 - 300 - 40 =
            // 740, so the offsets plus the item span the whole parent.
            outRect.right = parent.width - view.width - 2 * itemSpacing
        }
    }
}
