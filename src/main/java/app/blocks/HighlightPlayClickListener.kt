/*
 * Opens the product behind a highlight card when the card is clicked, but only if the product is
 * available for playback as judged with the shared ProductDateFormatter instance; otherwise the
 * click does nothing.
 */
package app.blocks

import android.view.View
import android.widget.ProgressBar
import app.blocks.SportsHighlightAdapter.HighlightViewHolder
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.isAvailableForPlayback
import app.injection.ProductDateFormatter

internal class HighlightPlayClickListener(
    private val product: VPProduct,
    private val cardController: HighlightViewHolder,
    private val progressBar: ProgressBar
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (product.isAvailableForPlayback(ProductDateFormatter.getInstance())) {
            // The controller is used directly as a HighlightViewHolder to reach its callback.
            val holder: HighlightViewHolder = cardController
            // The call is skipped when the holder's callback is null; the progress bar is passed
            // as the second view argument.
            holder.callback?.onProductTransitionTracked(
                null,
                progressBar,
                product,
                null,
                false
            )
        }
    }
}
