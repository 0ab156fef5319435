/*
 * Swipeable-recycler form of the impression attach listener. On first attach of sourceRecycler it
 * takes the scroll listener cached for blockId in GlobalCache's "impression-cache" map. If none is
 * cached, it stores the given one there, then adds the result to targetRecycler.
 * ImpressionCacheDetachListener reads the same map to remove it.
 */
package app.tracking2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cache.GlobalCache
import com.bratebex.android.vc2.view.extensions.VPSwipeableRecyclerView

class SwipeableImpressionAttachListener(

        val sourceRecycler: VPSwipeableRecyclerView,
        val blockId: String,
        val listener: ImpressionScrollListener,
        val targetRecycler: VPSwipeableRecyclerView

) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {

        // Deregistering first makes this run once per registration, even if sourceRecycler
        // attaches again.
        sourceRecycler.removeOnAttachStateChangeListener(this)

        // Reuse the listener cached for this block; on first attach the given one is cached
        val cache = GlobalCache["impression-cache"]
        var cachedListener = (cache as MutableMap<String, Any>?)?.get(blockId)
        if (cachedListener == null) {
            // listener is non-null, so a missing entry is always filled. The shared map is created
            // when GlobalCache has none.
            cachedListener = listener.also {
                val cache = GlobalCache["impression-cache"]
                if (cache == null) {
                    GlobalCache.put(mutableMapOf<String, Any>(), "impression-cache")
                }
                (GlobalCache["impression-cache"] as MutableMap<String, Any>)[blockId] = it
            }
        }

        // The cached instance wins over the given listener, so an earlier listener for blockId is
        // reused.
        if (cachedListener is RecyclerView.OnScrollListener) targetRecycler.addOnScrollListener(cachedListener)
    }

    override fun onViewDetachedFromWindow(v: View) {
        // no-op
    }
}
