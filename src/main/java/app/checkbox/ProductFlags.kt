package app.checkbox

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.availabilityEnd
import com.bratebex.android.vc2.model.isTypeEpisode
import com.bratebex.android.vc2.model.isTypeMovie
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * The badge flags of a product tile: "expiring soon" (the same limits as
 * ProductDateFormatter.getAvailabilityText: under 30 days left for an episode, under 7 for a
 * movie) and "new" (the continue-watching data marks the product as new).
 */
object ProductFlags {

    @JvmStatic
    fun isExpiringSoon(product: VPProduct): Boolean {
        val end = product.mSystem.availability?.end ?: return false
        val days = Days.daysBetween(DateTime.now(), end).days
        return when {
            product.isTypeEpisode -> days < 30
            product.isTypeMovie -> days < 7
            else -> false
        } && product.availabilityEnd.isAfterNow
    }

    /**
     * Shows each of a tile's text lines (description, secondary title, IMDb rating) only when the
     * binding gave it text; an empty line is GONE and takes no room under the poster.
     */
    @JvmStatic
    fun bindFlags(vararg views: TextView) {
        views.forEach { it.visibility = if (it.text.isNullOrEmpty()) View.GONE else View.VISIBLE }
    }

    @JvmStatic
    fun isNewLabel(product: VPProduct): Boolean =
        product.productUserData.productContinueWatchingData.isNew

    /**
     * Shows a tile's watched progress (the product's watched percent) in its progress bar, as
     * BaseProductBlockAdapter.bindProgressPayload does for a progress update: none is GONE.
     */
    @JvmStatic
    fun bindProgress(progressBar: ProgressBar, product: VPProduct?) {
        val progress = product?.productUserData?.productProgressData?.watchedPercentage ?: 0
        progressBar.progress = progress
        progressBar.contentDescription = progress.toString()
        progressBar.visibility = if (progress <= 0) View.GONE else View.VISIBLE
    }
}
