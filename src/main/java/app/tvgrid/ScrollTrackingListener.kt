/*
 * Records scroll activity on a RecyclerView in the grid view model. Stopping sets seeking to false
 * and dragging sets it to true, and both stamp lastActivityTime. Settling changes nothing.
 */
package app.tvgrid

import androidx.recyclerview.widget.RecyclerView

class ScrollTrackingListener(private val fragment: RalraVikFragment) : RecyclerView.OnScrollListener() {
  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    super.onScrollStateChanged(recyclerView, newState)
    // The view model is only resolved for the states handled below
    val modelLazy = lazy { fragment.gridViewModel }
    // SCROLL_STATE_SETTLING falls through with no branch, so fling momentum never updates the
    // activity time.
    when (newState) {
      RecyclerView.SCROLL_STATE_IDLE -> {
        val model = modelLazy.value
        model.lastActivityTime = System.currentTimeMillis()
        model.seeking = false
      }
      RecyclerView.SCROLL_STATE_DRAGGING -> {
        val model = modelLazy.value
        model.lastActivityTime = System.currentTimeMillis()
        model.seeking = true
      }
    }
  }
}
