/*
 * Cleans up when a view leaves the window: it unregisters itself, then removes from the scrolling
 * list the scroll listener stored under its key in a shared cache.
 */
package app.tracking2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cache.GlobalCache
import com.bratebex.android.vc2.view.extensions.VPSwipeableRecyclerView

class DetachCleanupListener(
    private val attachedView: VPSwipeableRecyclerView,
    private val cacheKey: String,
    private val scrollView: VPSwipeableRecyclerView,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        attachedView.removeOnAttachStateChangeListener(this)
        // Nothing is removed if the cache entry is absent, is not a map, or does not hold a scroll
        // listener under this key.
        val listener = (GlobalCache.get("impression-cache") as MutableMap<*, *>?)?.get(cacheKey) as? RecyclerView.OnScrollListener
        if (listener != null) {
            scrollView.removeOnScrollListener(listener)
        }
    }

}
