/*
 * When the watched view detaches, removes the cached listener from the RecyclerView, undoing
 * ScrollListenerAttacher. The listener itself stays in GlobalCache for reuse.
 */
package app.onboarding.tracking

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cache.GlobalCache

class ScrollListenerDetacher(
    private val recyclerView: RecyclerView,
    private val view: View
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        return
    }

    override fun onViewDetachedFromWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)

        val listener = (GlobalCache.get("impression-cache") as MutableMap<String, Any>?)?.get("post-signup-flow")

        // Nothing is removed if the cache map or its entry does not exist yet.
        if (listener != null && listener is RecyclerView.OnScrollListener) {
            recyclerView.removeOnScrollListener(listener)
        }
    }
}
