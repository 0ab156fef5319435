/*
 * Bridges a Drawable to Compose state: each invalidation increments a counter and recomputes size
 * from the item, while frame callbacks are posted to or removed from a shared main handler.
 */
package app.drawable

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size

internal class DrawableCallback(private val state: ManageProfilesContentUpdater) :
    Drawable.Callback {
    override fun invalidateDrawable(who: Drawable) {
        // Bump the invalidation counter and refresh the intrinsic size
        state.invalidateCount.value = state.invalidateCount.value + 1
        state.size.value = ProfileItemUpdater.calculateSize(state.item)
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        // The `when` value is an uptime in milliseconds, which is what Handler.postAtTime expects.
        ProfileItemUpdater.mainHandler.value.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        ProfileItemUpdater.mainHandler.value.removeCallbacks(what)
    }
}
