/*
 * Long-press handler for a continue-watching item: when the adapter allows clicks, it tracks the
 * interaction and opens the product's action sheet.
 */
package app.blocks

import android.view.View
import app.tracking2.TrackingEvents
import com.bratebex.android.vc2.model.VPProduct

class ContinueWatchingLongClickListener(
    val adapter: ContinueWatchingAdapter,
    val product: VPProduct?
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // Returning false leaves the long press unconsumed when clicks are blocked.
        return if (adapter.isClickAllowed) {
            TrackingEvents.trackFrameInteraction(product!!, adapter.block, true)
            adapter.showActionSheet(product)
            true
        } else {
            false
        }
    }
}
