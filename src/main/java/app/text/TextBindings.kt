package app.text

import android.widget.TextView
import androidx.core.view.isVisible
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.getVisibleRemainingDuration

/**
 * Binding adapter of a library tile's watched-progress label (item_my_library,
 * DownloadItemBinding).
 */
object TextBindings {

    /**
     * Once the user has started watching, the label tells the time left, with the short unit
     * labels; before that, or with no product, it is hidden.
     */
    @JvmStatic
    fun bindProduct(textView: TextView, product: VPProduct?) {
        val started = product != null && product.productUserData.productProgressData.watchedPercentage > 0
        textView.isVisible = started
        if (product != null && started) {
            textView.text = product.getVisibleRemainingDuration(true) { id -> textView.context.getString(id) }
        }
    }
}
