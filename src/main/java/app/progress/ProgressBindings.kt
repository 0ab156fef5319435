package app.progress

import android.widget.ProgressBar
import androidx.core.view.isVisible
import com.bratebex.android.vc2.model.VPProduct

/**
 * Binding adapter of a library tile's progress bar (item_my_library, DownloadItemBinding).
 */
object ProgressBindings {

    /**
     * The bar shows how much of the product the user has watched, in percent, and is hidden until
     * watching has started, as on the other product tiles; a null product hides it.
     */
    @JvmStatic
    fun bindProduct(progressBar: ProgressBar, product: VPProduct?) {
        val progress = product?.productUserData?.productProgressData?.watchedPercentage ?: 0
        progressBar.progress = progress
        progressBar.isVisible = progress > 0
    }
}
