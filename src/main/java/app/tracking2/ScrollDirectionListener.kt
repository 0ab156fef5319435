/*
 * On every scroll, runs the block visibility check with visibilityAction as callback. At most once
 * per 500 ms, it also tells directionAction whether dx is negative.
 */
package app.tracking2

import androidx.recyclerview.widget.RecyclerView

class ScrollDirectionListener(
    private val visibilityAction: (List<Int>) -> Unit,
    private val directionAction: (Boolean) -> Unit
) : RecyclerView.OnScrollListener() {
    /**
     * Starts at 0, so the first scroll always reports a direction.
     */
    private var lastEventTime: Long = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        recyclerView.layoutManager?.let {
            BlockVisibilityHelper.trackBlockVisibility(
                recyclerView,
                callback = visibilityAction
            )
        }

        val currentTime = System.currentTimeMillis()
        if (currentTime - lastEventTime >= 500) { // 500ms debounce
            lastEventTime = currentTime
            directionAction(dx < 0)
        }
    }
}
