/*
 * Starts playback of a sport summary item on click, but only when the product is available for
 * playback as judged with the ProductDateFormatter instance; otherwise the click does nothing.
 */
package app.blocks

import android.view.View
import android.widget.ProgressBar
import app.injection.ProductDateFormatter
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.isAvailableForPlayback

class PlaybackClickListener(
    val product: VPProduct,
    val adapter: SportSummaryAdapter,
    val progressBar: ProgressBar,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dateFormatter = ProductDateFormatter.getInstance()
        if (product.isAvailableForPlayback(dateFormatter)) {
            // Passes the progress bar from the item's binding along with the product.
            adapter.listClickCallback2.onProductTransitionTracked(null, progressBar, product, null, false)
        }
    }
}
