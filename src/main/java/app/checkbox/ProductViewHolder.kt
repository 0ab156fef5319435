/*
 * Adapts a single mosaic-grid item binding to BaseProductViewHolder. Each view and sub-binding the
 * base class asks for is taken straight from the binding. The product goes in through the
 * data-binding variable and is applied when bindPromoState runs. The layout has no padding, is
 * never compact and uses the full-width landscape image layout.
 */
package app.checkbox

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.blocks.BaseProductViewHolder
import app.databinding2.ImdbRatingBinding
import app.databinding2.ProductButtonsBinding
import app.databinding2.MosaicGridLiteSingleItemBinding
import app.databinding2.UpcomingEventBinding
import app.image.ImageLayout
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import product.ui.ProductPageListener

open class ProductViewHolder(
    val binding: MosaicGridLiteSingleItemBinding,
    listClickCallback: ProductPageListener
) : BaseProductViewHolder(binding.root, listClickCallback) {

    override val paddingValue: Int get() = 0

    override fun bindProductInfo(product: VPProduct) {
        // Only sets the binding variable; the views change when bindings run, which bindPromoState
        // forces.
        binding.product = product
    }

    override fun getProductKey(product: VPProduct): String {
        // The key is the 16:9 cover-art URL, or empty when there is none, so two products without
        // one share the same key.
        return product.imageModel.getCoverart169Url().orEmpty()
    }

    override val secondaryIcon: ImageView
        get() = binding.iconImage

    override val posterView: ImageView
        get() = binding.singleItemImageview

    override val secondaryText: TextView
        get() = binding.description

    override val infoIcon: ImageView
        get() = binding.viewBottomGradient

    override val upcomingInfoView: TextView
        get() = binding.title

    override fun VPListBlock.isCompactBlock(): Boolean {
        return false
    }

    override val clickCallback: ProductPageListener
        get() = listClickCallback

    override val container: ConstraintLayout
        get() = binding.singlePromoLayout

    override fun bindPromoState() {
        // Applies pending binding changes now, such as a product set through binding.product,
        // instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    override val listBinding: ImdbRatingBinding
        get() = binding.metadata

    override val promoBinding: ProductButtonsBinding
        get() = binding.includePromoActionLayout

    override val upcomingBinding: UpcomingEventBinding
        get() = binding.includeUpcomingHolder

    override val playbackState: ImageLayout
        get() = ImageLayout.LANDSCAPE_FULLWIDTH

}
