package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the children's continue-watching row: every visible item except the last gets
 * itemPadding on its right, and every visible item gets bottomPadding below it.
 */
class ChildrenWatchingDecoration : RecyclerView.ItemDecoration() {
    var itemPadding: Int = 0
    var bottomPadding: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (view.visibility == View.GONE) return
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: return
        if (position < count - 1) {
            outRect.right = itemPadding
        }
        outRect.bottom = bottomPadding
    }
}
