/*
 * Adds a bottom offset to every item equal to the block item padding dimension. The size is looked
 * up from the parent's resources on each offset call rather than cached.
 */
package app.decoration

import android.graphics.Rect
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import app.resources.ResourceIds

@StabilityInferred(parameters = 1)
class BottomPaddingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = parent.context.resources.getDimensionPixelSize(ResourceIds.block_item_padding)
    }
}
