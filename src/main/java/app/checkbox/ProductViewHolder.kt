package app.checkbox

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.blocks.BaseProductViewHolder
import app.databinding2.ImdbRatingBinding
import app.databinding2.ProductButtonsBinding
import app.databinding.ProductItemBinding
import app.databinding2.UpcomingEventBinding
import app.image.ImageLayout
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import product.ui.ProductPageListener

/**
 * Binds one full-width product item; each override hands the base holder a view or binding from
 * the generated item layout.
 */
class ProductViewHolder(
    val binding: ProductItemBinding,
    val listClickCallback: ProductPageListener
) : BaseProductViewHolder(binding.root, listClickCallback) {

    /**
     * No extra padding is applied around this item.
     */
    override fun getPaddingValue(): Int = 0

    override fun bindProductInfo(product: VPProduct) {
        binding.product = product
    }

    /**
     * The image URL serves as the product key, so two products with the same image URL get the
     * same key.
     */
    override fun getProductKey(product: VPProduct): String {
        return product.imageModel.getImageUrl()
    }

    override fun getSecondaryIcon(): ImageView? {
        return binding.volumeButtonLayout2
    }

    override fun getPosterView(): ImageView {
        return binding.singleItemImageview
    }

    override fun getSecondaryText(): TextView {
        return binding.description
    }

    override fun getInfoIcon(): ImageView? {
        return binding.viewBottomGradient
    }

    override fun getUpcomingInfoView(): TextView {
        return binding.title
    }

    /**
     * Never treated as compact, whatever the block.
     */
    override fun isCompactBlock(block: VPListBlock): Boolean {
        return false
    }

    override fun getClickCallback(): ProductPageListener {
        return listClickCallback
    }

    override fun getContainer(): ConstraintLayout {
        return binding.singlePromoLayout
    }

    /**
     * Runs pending data-binding updates immediately instead of waiting for the next frame.
     */
    override fun bindPromoState() {
        binding.executePendingBindings()
    }

    override fun getListBinding(): ImdbRatingBinding {
        return binding.metadata
    }

    override fun getPromoBinding(): ProductButtonsBinding {
        return binding.includePromoActionLayout
    }

    override fun getUpcomingBinding(): UpcomingEventBinding {
        return binding.includeUpcomingHolder
    }

    /**
     * This holder always reports the landscape full-width layout.
     */
    override fun getPlaybackState(): ImageLayout {
        return ImageLayout.LANDSCAPE_FULLWIDTH
    }

}
