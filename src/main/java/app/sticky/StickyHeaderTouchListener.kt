package app.sticky

import android.graphics.Rect
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.decoration.StickyHeaderDecoration
import app.episodes.block.VPSportCategoryAdapter

class StickyHeaderTouchListener(private val stickyDecoration: StickyHeaderDecoration) :
    RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, e: MotionEvent): Boolean {
        // Touches outside every child are never intercepted.
        val childView: View = recyclerView.findChildViewUnder(e.x, e.y) ?: return false

        // If the event is an up action on a list item, find out if it hit a sticky header.
        if (e.action == MotionEvent.ACTION_UP) {
            // Get the category at the adapter position of the list item that triggered the event
            val categoryAdapter: VPSportCategoryAdapter = recyclerView.adapter as VPSportCategoryAdapter

            // Only categories with a group draw sticky headers, so only those need the hit test.
            if (categoryAdapter.getCategory(recyclerView.getChildAdapterPosition(childView)).hasGroup()) {
                // Hit test if the up event was in a header rectangle
                val x = e.x.toInt()
                val y = e.y.toInt()
                val sparseArray: SparseArray<Rect> = stickyDecoration.headerRects
                // The first rect containing the point wins, and null entries are skipped; the
                // result is -1 when no rect matches.
                val keyPosition = sparseArray.run {
                    var result = -1
                    for (index in 0 until size()) {
                        val headerRect = sparseArray[keyAt(index)] ?: continue
                        if (headerRect.contains(x, y)) {
                            result = keyAt(index)
                            break
                        }
                    }
                    result
                }
                if (keyPosition != -1) {
                    // Intercepting the up event lets the child receive a cancel instead, so its
                    // click does not fire.
                    return true // stop processing the event
                }
            }
        }

        // keep processing the event
        return false
    }

    /**
     * The intercepted event is simply dropped.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
