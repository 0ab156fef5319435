/*
 * Spaces grid items by giving each one a right offset and a bottom offset. Each offset is read
 * once from its own dimension resource when the decoration is built.
 */
package app.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import app.resources.ResourceIds

@StabilityInferred(parameters = 1)
class GridProgramSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * getDimensionPixelOffset truncates the size to whole pixels rather than rounding.
     */
    private val verticalSpacing = context.resources.getDimensionPixelOffset(ResourceIds.grid_program_item_vertical_decoration)
    private val horizontalSpacing = context.resources.getDimensionPixelOffset(ResourceIds.grid_program_item_horizontal_decoration)
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = horizontalSpacing
        outRect.bottom = verticalSpacing
    }
}
