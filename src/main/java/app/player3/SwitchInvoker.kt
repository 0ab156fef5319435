/*
 * Returns a value chosen by kind: a tablet check, the cast mini controller view, the grid's first
 * visible scroll offset, a flattened DeferredList, or an array copied to a list.
 */
package app.player3

import androidx.compose.foundation.lazy.grid.LazyGridState
import app.base.CastBaseActivity
import app.media.DeferredList
import app.resources.ViewIds
import com.bratebex.android.chromecast.view.VPCastMiniControllerLayout
import com.bratebex.android.vc2.player.PlayerFragment
import logintv.isTablet

class SwitchInvoker(val target: Any, val kind: Int) : () -> Any? {

    override operator fun invoke(): Any? = when(kind) {
        0 -> (target as PlayerFragment).requireContext().isTablet()
        1 -> with (target as CastBaseActivity) { findViewById<VPCastMiniControllerLayout>(ViewIds.include_cast_mini_controller) }
        2 -> (target as LazyGridState).firstVisibleItemScrollOffset
        // Gathers the items of every supplier once, then drops the suppliers.
        3 -> with (target as DeferredList) {
            // Items are added in supplier order. A second call returns an empty list, and a
            // supplier that returns something other than a List throws.
            suppliers.fold(ArrayList<Any?>()) { acc, src -> acc.also { (src() as List<*>).toCollection(it) } }.also { suppliers = emptyList() }
        }
        else -> (target as Array<*>).toList()
    }
}
