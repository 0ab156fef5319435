/*
 * Gives every item the same bottom and right offset, taken from a spacing dimension read once when
 * the decoration is built. The left and top offsets are not set.
 */
package app.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import app.resources.ResourceIds

@StabilityInferred(parameters = 1)
class BottomRightSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val itemSpacing = context.resources.getDimension(ResourceIds.block_item_spacing).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = itemSpacing
        outRect.right = itemSpacing
    }
}
