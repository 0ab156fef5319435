/*
 * Adds a fixed right-hand gap after each visible item except the last one.
 */
package app.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources.DimenIds

class ItemSpacingDecoration(
        context: Context
) : RecyclerView.ItemDecoration() {

    private val padding: Int = context.resources.getDimensionPixelSize(DimenIds.block_padding_right_featurebox)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter ?: return
        val count = adapter.itemCount

        // With 5 items, positions 0 to 3 get the gap and position 4 does not, and a GONE view
        // never gets one.
        if (view.visibility != View.GONE && position < count - 1) {
            outRect.right = padding
        }
    }
}
