package background

import android.util.DisplayMetrics
import com.bratebex.network.dto.VPFrame
import com.bratebex.network.dto.VPProduct
import images.ImageRequest
import javax.inject.Inject

/**
 * The background a TV screen shows behind a selected item: a product's landscape hero image (or
 * its cover art), a frame's cover art, at the screen's size; nothing for other items.
 */
class BackgroundLoadRequestConverter @Inject constructor(private val displayMetrics: DisplayMetrics) {

    fun convert(item: Any?): ImageRequest? {
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        return when (item) {
            is VPProduct -> {
                val images = item.content?.images
                val primary = (item.backgroundHeroLandscapeImage ?: images?.landscapeHeroImage)?.getUrl(width, height)
                val secondary = images?.landscapeCoverartImage?.getUrl(width, height)
                if (primary == null && secondary == null) null else ImageRequest(primary, secondary)
            }
            is VPFrame -> (item.coverArt ?: item.images.landscapeImage)?.getUrl(width, height)?.let { ImageRequest(it) }
            else -> null
        }
    }
}
