/*
 * Shows continue-watching products as grid items with progress and a "new" badge, and opens an
 * action sheet for a single product. onCreateViewHolder builds GridProductViewHolder instances
 * tagged as STANDARD block content. onBindViewHolder wraps each product in a MutableStateFlow that
 * is bound to the holder and handed to the optional bindCallback, and onViewRecycled unbinds the
 * holder again. Partial updates arrive as a Bundle payload and touch only the progress bar and the
 * badge, skipping the full bind.
 */
package app.blocks

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.grid.GridProductViewHolder
import app.databinding2.GenericGridItemBinding
import app.databinding2.ItemActionsBinding
import app.dialog3.ResizableBottomSheetDialog
import app.episodes.block.BoundClickListener
import app.productpage.BlockTypeMapper.BlockType
import app.resources.DrawableIds
import app.resources2.StringResources
import app.schedule.SectionFragment
import app.tracking2.TrackingMapper
import app.tracking2.blockPresentation
import app.tvgrid.BaseAuthFragment
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.getVisibleRemainingDuration
import com.bratebex.networkV2.api.dto.product.user.VPProductContinueWatchingData
import com.bratebex.tracking.dto.VPTrackingBlockDto.BlockCreativeType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ContinueWatchingAdapter(
    context: Context,
    listClickCallback: BaseAuthFragment,
    block: VPListBlock,
    sectionFragment: SectionFragment?,
    val lifecycleOwner: BaseAuthFragment,
    val bindCallback: ((StateFlow<out VPProduct>) -> Unit)?
) : BaseProductBlockAdapter<RecyclerView.ViewHolder>(context, listClickCallback, block, sectionFragment) {

    override fun getItemViewType(position: Int) = BlockType.TYPE_CONTINUE_WATCHING.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as GridProductViewHolder
        val product = getProduct(position)
        // A fresh flow is made on every bind, and the holder and bindCallback share this one
        // instance.
        val stateFlow = MutableStateFlow(product)
        holder.bind(stateFlow, true)
        bindCallback?.invoke(stateFlow)

        val binding = holder.binding

        binding.bottomGradient.visibility = View.VISIBLE
        binding.bottomGradient.setOnClickListener(BoundClickListener(product, this, 1))

        // Placeholder items get no product click listeners. Clearing them matters because a
        // recycled holder may still carry the listeners of a real product.
        if (!product.isPlaceholder) {
            setProductClickListeners(holder.itemView, product)
        } else {
            clearClickListeners(holder.itemView)
        }
        // The long-click listener is set for placeholder items as well as real ones.
        holder.itemView.setOnLongClickListener(ContinueWatchingLongClickListener(this, product))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Uses the inflater supplied by the base adapter rather than one taken from parent.
        val binding = GenericGridItemBinding.inflate(inflater, parent)
        val holder = GridProductViewHolder(
            lifecycleOwner,
            binding,
            listClickCallback,
            0,
            TrackingMapper.buildBlockDtoByType(block, mutableListOf(BlockCreativeType.STANDARD)),
            blockPresentation(block)
        )
        return holder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val vh = holder as GridProductViewHolder
        // Undoes the holder.bind call made in onBindViewHolder before the base class handles the
        // recycling.
        vh.unbind()
        super.onViewRecycled(vh)
    }

    /**
     * Builds a new dialog and binding on every call. The title goes into shareText, and the
     * remaining duration, formatted through the view's string lookup, goes into titleText.
     */
    fun showActionSheet(product: VPProduct) {
        val context = this.context
        val dialog = ResizableBottomSheetDialog(context)
        val inflater = LayoutInflater.from(context)
        val binding: ItemActionsBinding = ItemActionsBinding.inflate(inflater, null, false)
        val productTitle = product.title
        binding.shareText.text = productTitle
        binding.titleText.text = product.getVisibleRemainingDuration(false, binding.titleText.context::getString)
        // Each listener gets the dialog; MoreInfoClickListener, for one, uses it to close the
        // sheet after it acts.
        val removeClickListener = ProductRemoveClickListener(product, this, binding, dialog)
        binding.moreInfoText.setOnClickListener(removeClickListener)
        val shareClickListener = ProductShareClickListener(product, this, binding, dialog)
        binding.removeText.setOnClickListener(shareClickListener)
        val moreInfoClickListener = MoreInfoClickListener(product, this, binding, dialog)
        binding.description.setOnClickListener(moreInfoClickListener)
        dialog.setContentView(binding.root)
        dialog.show()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val viewHolder = holder as GridProductViewHolder
        // Only the first payload decides the path. If it is a Bundle, the update is partial; an
        // empty list or a non-Bundle first payload falls through to the base class.
        if (!payloads.isEmpty()) {
            if (payloads[0] is Bundle) {
                val binding = viewHolder.binding
                // The whole payload list goes to the base adapter's progress helper, not just the
                // first Bundle.
                bindProgressPayload(binding.itemProgress, payloads)
                val bundle = payloads[0] as? Bundle
                if (bundle != null && bundle.containsKey("continue.watching.label")) {
                    val continueWatchingData = bundle.getParcelable<VPProductContinueWatchingData>("continue.watching.label")
                    binding.secondaryTitle.setText(StringResources.new_label_badge)
                    binding.secondaryTitle.setBackgroundResource(DrawableIds.badge_round_bratebex_magenta)
                    // Missing or null parcel data counts as not new. Example: a Bundle with the
                    // label key whose data has isNew false refreshes progress, sets the badge text
                    // and background, hides the badge and returns without a full bind.
                    binding.secondaryTitle.visibility = if (continueWatchingData?.isNew ?: false) View.VISIBLE else View.GONE
                }
                // Returning here skips the base class, so nothing else on the item is rebound for
                // a Bundle payload.
                return
            }
        }
        super.onBindViewHolder(viewHolder, position, payloads)
    }

}
