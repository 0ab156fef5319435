/*
 * Reads the titles recycler's current width to size a horizontal grid layout manager, then
 * attaches the favorites adapter with spacing and wires impression tracking. The impression
 * listener is shared through GlobalCache under "impression-cache" / "post-signup-flow", so later
 * runs reuse it instead of creating another. Whether the recycler is attached to the window
 * decides two things: whether the scroll listener is added now or through an attach listener, and
 * whether a detach listener is registered or the cached listener is removed.
 */
package app.onboarding

import android.content.Context
import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView
import app.blocks.SectionLayouts
import cache.GlobalCache
import app.favorites.FavoritesAdapter
import app.onboarding.tracking.FavoriteImpressionListener
import app.onboarding.tracking.ScrollListenerAttacher
import app.onboarding.tracking.ScrollListenerDetacher
import app.onboarding.tracking.TrackingScopeHolder
import app.resources.DimenIds
import com.bratebex.android.onboarding.view.ChooseTitlesFragment
import com.bratebex.android.vc2.view.layoutmanager.VPSmoothScrollLayoutManager

class TitlesLayoutSetup(
    private val fragment: ChooseTitlesFragment,
    private val adapter: FavoritesAdapter
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val binding = fragment.binding
        val recyclerPerPage = binding.titlesRecycler
        val recyclerWidth = recyclerPerPage.width
        val resources : Resources = recyclerPerPage.resources
        val itemWidth : Int = resources.getDimensionPixelSize(DimenIds.favorite_width)
        val itemPadding = resources.getDimensionPixelSize(DimenIds.favorite_padding)
        // Half the item padding goes on each side, so neighbouring items sit one full padding
        // apart.
        val padding = itemPadding / 2
        val defaultLimit = SectionLayouts.defaultSpans

        // Width 1000, item 300 and padding 20 give 1000 / 320 = 3 spans, and a zero width still
        // gives 1.
        val spanCount = 1.coerceAtLeast(recyclerWidth / (itemWidth + itemPadding))

        val context: Context? = recyclerPerPage.context
        // With a null context, the fragment's earlier titlesLayoutManager is kept and assigned
        // below.
        if (context != null) {
            fragment.titlesLayoutManager =
                VPSmoothScrollLayoutManager(context, RecyclerView.HORIZONTAL, spanCount)
        }

        val layoutManager = fragment.titlesLayoutManager
        recyclerPerPage.layoutManager = layoutManager
        recyclerPerPage.adapter = adapter
        recyclerPerPage.clipToPadding = false
        recyclerPerPage.addItemDecoration(SpacingDecoration(padding, itemPadding))

        val items = fragment.titlesViewModel.cachedTitles
        val scope = TrackingScopeHolder.scope

        if (recyclerPerPage.isAttachedToWindow) {
            val cache = GlobalCache["impression-cache"] as MutableMap<String, Any>?
            val tracker = cache?.get("post-signup-flow")
            // Reuses the cached tracker if there is one. Otherwise it builds one for the cached
            // titles and stores it, creating the outer map first when absent.
            val listener = tracker ?: FavoriteImpressionListener(items).also{
                if (GlobalCache["impression-cache"] == null) GlobalCache.put(
                    mutableMapOf<String, Any>(), "impression-cache"
                )
                val cacheMap = GlobalCache["impression-cache"] as MutableMap<String, Any?>
                cacheMap["post-signup-flow"] = it
            }

            // Added only when the cached object really is a scroll listener.
            if (listener is RecyclerView.OnScrollListener) recyclerPerPage.addOnScrollListener(listener)
        } else  {
            recyclerPerPage.addOnAttachStateChangeListener(ScrollListenerAttacher(recyclerPerPage, items, recyclerPerPage))
        }

        if (recyclerPerPage.isAttachedToWindow) {
            recyclerPerPage.addOnAttachStateChangeListener(
                ScrollListenerDetacher(
                    recyclerPerPage,
                    recyclerPerPage
                )
            )
        } else {
            // While detached, any cached scroll listener is removed from this recycler.
            val cache = GlobalCache["impression-cache"] as MutableMap<String, Any>?
            val trackerListener = cache?.get("post-signup-flow")
            trackerListener?.let{
                if (it is RecyclerView.OnScrollListener)
                    recyclerPerPage.removeOnScrollListener(it)
            }
        }
    }
}
