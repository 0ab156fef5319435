/*
 * Gives every RecyclerView item the same insets: horizontalSpacing on the left and right, none on
 * top, and verticalSpacing below.
 */
package app.onboarding

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, recyclerView, state)
        // Neighbouring items end up 2 × horizontalSpacing apart, and this call overwrites whatever
        // the super call set.
        outRect.set(horizontalSpacing, 0, horizontalSpacing, verticalSpacing)
    }
}
