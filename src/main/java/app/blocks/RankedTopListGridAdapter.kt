/*
 * Grid adapter for a ranked top list. Every cell uses one view type and one data-binding layout,
 * and shows the product's one-based rank next to its card. Each bind wraps the product in a new
 * MutableStateFlow, which is given to the binding and passed to onItemBound so a caller can
 * observe the product in that cell. Click listeners are set for real products and cleared for
 * placeholders. Recycling hides the bottom-gradient extras so they do not carry over to the next
 * product.
 */
package app.blocks

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checkbox.ProductFlags
import app.databinding2.ToplistRankedCardItemBinding
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.productpage.BlockTypeMapper
import app.schedule.SectionFragment
import app.tvgrid.BaseAuthFragment
import app.ui2.setVisible
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import product.ui.ProductPageListener

class RankedTopListGridAdapter(
    context: Context,
    fragment: BaseAuthFragment,
    block: VPListBlock,
    sectionFragment: SectionFragment?,
    val lifecycleOwner: BaseAuthFragment,
    val onItemBound: ((StateFlow<out VPProduct>) -> Unit)?
) : BaseProductBlockAdapter<RecyclerView.ViewHolder>(context, fragment, block, sectionFragment) {

    override fun getItemViewType(position: Int): Int {
        // Every position returns the toplist grid type, so onCreateViewHolder ignores viewType.
        return BlockTypeMapper.BlockType.TYPE_TOPLIST_GRID.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val topListViewHolder = holder as TopListViewHolder
        val product = getProduct(position)

        // A new flow is made on every bind, so the flow handed out for an earlier bind of this
        // holder is no longer the one the binding shows.
        val productFlow = MutableStateFlow(product)

        topListViewHolder.binding.apply {
            carouselItemText.setVisible()
            // The rank label is the position plus one; for example, position 0 shows 1 and
            // position 9 shows 10.
            carouselItemText.text = (position + 1).toString()
            showBadge = true
            this.product = productFlow
            // index is fixed at 0 for every cell, not set to the adapter position.
            index = 0
            clickHandler = topListViewHolder.productHelper
            trackingBlock = null
            trackingContent = null
            // Details show only when the watched percentage is above zero; for example, 0 hides
            // them and 35 shows them.
            showDetails = productFlow.value.productUserData.productProgressData.watchedPercentage > 0
            // Pending bindings are applied now, so the views already hold this product's values
            // when ProductFlags.bindFlags runs on them.
            executePendingBindings()

            ProductFlags.bindFlags(
                bottomGradient.descriptionText,
                bottomGradient.secondaryTitle,
                bottomGradient.imdbRatingText
            )
            // A lifecycle owner lets the binding observe the product StateFlow for later updates.
            setLifecycleOwner(topListViewHolder.appLifecycleOwner)
        }

        onItemBound?.invoke(productFlow)

        // Placeholders get their listeners cleared, so a recycled cell cannot keep a click handler
        // from an earlier real product.
        if (!product.isPlaceholder()) {
            setProductClickListeners(topListViewHolder.itemView, product)
        } else {
            clearClickListeners(topListViewHolder.itemView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rowImageBinding = ToplistRankedCardItemBinding.inflate(inflater, parent, false)
        return TopListViewHolder(
            appLifecycleOwner = lifecycleOwner,
            productHelper = listClickCallback,
            binding = rowImageBinding
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val topListViewHolder = holder as TopListViewHolder
        topListViewHolder.binding.bottomGradient.apply {
            itemProgress.visibility = View.GONE
            badgeImage.visibility = View.GONE
            descriptionText.visibility = View.GONE
            secondaryTitle.visibility = View.GONE
            imdbRatingText.visibility = View.GONE
            playButton.visibility = View.GONE
        }
        // The views are hidden before the base class handles recycling.
        super.onViewRecycled(topListViewHolder)
    }

    /**
     * Holds the fragment used as lifecycle owner, the click listener handed to the binding, and
     * the inflated card binding.
     */
    class TopListViewHolder(
        val appLifecycleOwner: BaseAuthFragment,
        val productHelper: ProductPageListener?,
        val binding: ToplistRankedCardItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
