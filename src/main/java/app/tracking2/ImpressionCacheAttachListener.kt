/*
 * Attaches a block's impression scroll listener to targetRecycler once sourceRecycler is attached
 * to a window. The listener is shared through a map stored in GlobalCache under "impression-cache"
 * and keyed by block id. ImpressionCacheDetachListener later removes the same cached listener.
 */
package app.tracking2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cache.GlobalCache
import com.bratebex.android.vc2.model.block.VPBlock

class ImpressionCacheAttachListener(

        val sourceRecycler: RecyclerView,
        val block: VPBlock,
        val listener: ImpressionScrollListener?,
        val targetRecycler: RecyclerView

) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {

        // Removing itself first makes this a one-shot listener, so later attaches of
        // sourceRecycler add nothing more.
        sourceRecycler.removeOnAttachStateChangeListener(this)

        // Reuse the listener cached for this block; on first attach the given one is cached
        val key = block.id
        val cache = GlobalCache["impression-cache"]
        var cachedListener = (cache as MutableMap<String, Any>?)?.get(key)
        if (cachedListener == null) {
            // A null listener caches nothing, so no scroll listener is added. The shared map is
            // created on first use.
            cachedListener = listener?.also {
                val cache = GlobalCache["impression-cache"]
                if (cache == null) {
                    GlobalCache.put(mutableMapOf<String, Any>(), "impression-cache")
                }
                (GlobalCache["impression-cache"] as MutableMap<String, Any>)[key] = it
            }
        }

        // The cached object, not the listener passed in, is what gets added, so every attach for
        // the same block id adds the same instance.
        if (cachedListener is RecyclerView.OnScrollListener) targetRecycler.addOnScrollListener(cachedListener)
    }

    override fun onViewDetachedFromWindow(v: View) {
        // no-op
    }
}
