/*
 * Removes the scroll listener cached for a block from targetRecycler when sourceRecycler detaches
 * from a window. It reads the shared "impression-cache" map in GlobalCache that the attach
 * listeners fill.
 */
package app.tracking2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cache.GlobalCache
import com.bratebex.android.vc2.model.block.VPBlock

class ImpressionCacheDetachListener(

        val sourceRecycler: RecyclerView,
        val block: VPBlock,
        val targetRecycler: RecyclerView

) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // no-op
    }

    override fun onViewDetachedFromWindow(v: View) {

        // One-shot: the listener removes itself before acting, so later detaches do nothing.
        sourceRecycler.removeOnAttachStateChangeListener(this)

        val key = block.id
        val cache = GlobalCache["impression-cache"]
        val cachedListener = (cache as MutableMap<String, Any>?)?.get(key)
        // The cache entry is kept, so a later attach for the same block id re-adds this same
        // listener.
        if (cachedListener is RecyclerView.OnScrollListener) targetRecycler.removeOnScrollListener(cachedListener)
    }
}
