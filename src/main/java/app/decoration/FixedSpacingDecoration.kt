/*
 * Sets all four offsets of every item to the same fixed value, so neighbouring items end up twice
 * that value apart.
 */
package app.decoration

import android.graphics.Rect
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 1)
class FixedSpacingDecoration : RecyclerView.ItemDecoration() {
    /**
     * Used as raw pixels; it is not scaled by screen density.
     */
    private val spacing = 10
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = spacing
        outRect.right = spacing
        outRect.bottom = spacing
        outRect.top = spacing
    }
}
