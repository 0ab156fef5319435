/*
 * When the watched view first attaches, adds a FavoriteImpressionListener to the RecyclerView. The
 * listener is looked up in GlobalCache under "impression-cache" / "post-signup-flow", or created
 * and stored there, so later attachments share one listener and its tracked positions.
 */
package app.onboarding.tracking

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cache.GlobalCache
import com.bratebex.network.features.onboarding.model.Favorite

class ScrollListenerAttacher(
    private val view: View,
    private val favorites: List<Favorite>,
    private val recyclerView: RecyclerView
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // Unregisters itself first, so each attacher adds the listener only once.
        view.removeOnAttachStateChangeListener(this)


        val listener = (GlobalCache
            .get("impression-cache") as MutableMap<String, Any>?)
            ?.get("post-signup-flow")
            ?: FavoriteImpressionListener(favorites)
            .also {
                // Creates the shared map on first use, before the new listener is stored in it.
                if (GlobalCache.get("impression-cache") == null) {
                    GlobalCache.put(mutableMapOf<String, Any>(), "impression-cache")
                }

                (GlobalCache.get("impression-cache") as MutableMap<String, Any>)["post-signup-flow"] = it
            }

        if (listener is RecyclerView.OnScrollListener) {
            recyclerView.addOnScrollListener(listener)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        return
    }
}
