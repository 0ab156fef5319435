package app.grid

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.GenericGridItemBinding
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import kotlinx.coroutines.flow.StateFlow
import product.ui.ProductPageListener

/**
 * A grid product item: its layout binds the product flow given to [bind] (image, progress, flags)
 * and updates while [lifecycleOwner] is active. The click callback, list position and tracking of
 * the item are set once, when the holder is made.
 */
open class GridProductViewHolder(
    private val lifecycleOwner: LifecycleOwner,
    val binding: GenericGridItemBinding,
    listClickCallback: ProductPageListener,
    position: Int = 0,
    trackingBlock: VPTrackingBlockDto? = null,
    trackingContent: VPTrackingContentDto.Creative.CreativePresentation? = null,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.setPlaybackState(listClickCallback)
        binding.setPosition(position)
        binding.setTrackingBlock(trackingBlock)
        binding.setTrackingContent(trackingContent)
    }

    /** Binds the product flow; showTitle false hides the title under the image. */
    fun bind(product: StateFlow<VPProduct>, showTitle: Boolean) {
        binding.lifecycleOwner = lifecycleOwner
        binding.setProductResource(product)
        binding.descriptionText.visibility = if (showTitle) View.VISIBLE else View.GONE
        binding.executePendingBindings()
    }

    /** Drops the bound product, so a recycled holder no longer follows its flow. */
    fun unbind() {
        binding.setProductResource(null)
        binding.lifecycleOwner = null
        binding.executePendingBindings()
    }
}
