/*
 * Adapts a mosaic-lite list block to a RecyclerView. A block that qualifies as a single-product
 * mosaic is rendered as one promo tile with inline video, and any other block as generic grid
 * tiles. The promo tile hands playback to a PromoAttachListener and keeps its volume toggle in
 * step with the shared player state. The adapter listens to its RecyclerView's attach state so
 * that playback pauses when the list leaves the window. It also picks a span pattern from the
 * product count for the grid layout.
 */
package app.checkbox

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.blocks.BaseProductBlockAdapter
import app.blocks.GridSpan
import app.blocks.SectionLayouts
import app.databinding2.GenericGridItemBinding
import app.grid.GridProductViewHolder
import app.databinding2.MosaicGridLiteSingleItemBinding
import app.di.MediaControllerSender
import app.tvgrid.BaseAuthFragment
import app.player.state.PlayerState
import app.productpage.BlockTypeMapper
import app.schedule.SectionFragment
import com.bratebex.android.player.players.system.VolumeInfoModel
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.isTypeMovie
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class VPMosaicGridLiteAdapter(context: Context, block: VPListBlock, val lifecycleOwner: BaseAuthFragment,
                            val playerController: MediaControllerSender, val playerDisplay: PlayerState, val itemOwner: BaseAuthFragment,
                            val callback: SectionFragment?, val featured: Boolean, val large: Boolean) :
            BaseProductBlockAdapter<RecyclerView.ViewHolder>(context, itemOwner, block, callback), View.OnAttachStateChangeListener {

    /**
     * Wraps the promo video ViewGroup so the attach listener can fade it as playback becomes ready
     * or ends.
     */
    inner class PlayerContainer(val playerContainer: ViewGroup)

    override fun getItemViewType(position: Int): Int {
        /**
         * The view type depends only on the block, so all items in one adapter use the same
         * layout.
         */
        return (if (block.isSingleProductMosaic()) BlockTypeMapper.BlockType.TYPE_MOSAIC_LITE_SINGLE_ITEM else BlockTypeMapper.BlockType.TYPE_MOSAIC_LITE_GRID).ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type that is not a BlockType ordinal throws here.
        when(BlockTypeMapper.BlockType.values()[viewType]) {
            BlockTypeMapper.BlockType.TYPE_MOSAIC_LITE_SINGLE_ITEM -> {
                val binding = MosaicGridLiteSingleItemBinding.inflate(inflater, parent, false)
                val viewHolder = ProductViewHolder(binding, listClickCallback)
                val videoContainer = viewHolder.binding.singleProductPromoItemVideoContainer
                val promoVolumeToggle = viewHolder.binding.volumeButtonLayout.checkBox
                // The toggle's checked state means unmuted.
                val containerHolder = PlayerContainer(videoContainer)
                // keep the toggle in sync with the volume state while resumed
                parent.findViewTreeLifecycleOwner()?.let { owner ->
                    owner.lifecycleScope.launch {
                        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                            playerDisplay.volumeInfoState.collect { volumeState: VolumeInfoModel ->
                                promoVolumeToggle.isChecked = !volumeState.muted
                            }
                        }
                    }
                }
                // Playback setup waits until the container is attached, not when the holder is
                // created or bound.
                videoContainer.addOnAttachStateChangeListener(PromoAttachListener(this, promoVolumeToggle, videoContainer, viewHolder, containerHolder))
                return viewHolder
            }
            else -> {
                val binding: GenericGridItemBinding = GenericGridItemBinding.inflate(inflater, parent)
                return GridProductViewHolder(lifecycleOwner, binding, itemOwner)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Registering itself as the listener lets onViewDetachedFromWindow pause the player when
        // the whole list detaches.
        recyclerView.addOnAttachStateChangeListener(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product: VPProduct = getProduct(position)
        when (holder) {
            is GridProductViewHolder -> {
                if (product.isTypeMovie) {
                    // no long-press action for movies
                    holder.binding.root.setOnLongClickListener(null)
                }
                if (callback != null) {
                    setProductClickListeners(holder.itemView, product)
                }
                val barViewModel = MutableStateFlow(product)
                // Grid tiles show titles only when more than seven filtered products are present.
                val showTitle = filteredProducts.size > 7
                holder.bind(barViewModel, showTitle)
            }
            is ProductViewHolder -> {
                // The promo holder reads block.products by position directly, not through
                // getProduct.
                holder.bindProduct(block.products[position], block)

                // Both the buy button and the whole tile route clicks for the bound product.
                // Unlike the grid branch, this happens whether or not a callback exists.
                setProductClickListeners(holder.binding.includePromoActionLayout.buyButton, holder.binding.product)
                setProductClickListeners(holder.itemView, holder.binding.product)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Pauses the shared player when the RecyclerView leaves the window.
        playerController.pause()
    }

    // span pattern chosen by product count and the featured/large flags
    fun getSpanLayouts(): Array<out GridSpan> {
        // Worked cases: with six products, featured and large gives fullSpans, featured alone
        // gives triSpans, and neither gives tallSpans. Four products give quadSpans only when
        // featured and not large. Counts of 0, 1 or 8 and above fall back to halfSpans.
        when (filteredProducts.size) {
            2 -> return SectionLayouts.singleSpans
            3 -> return SectionLayouts.tallSpans
            4 -> return if (featured && !large) {
                SectionLayouts.quadSpans
            } else {
                SectionLayouts.singleSpans
            }
            6 -> return if (featured && large) {
                SectionLayouts.fullSpans
            } else if (featured) {
                SectionLayouts.triSpans
            } else {
                SectionLayouts.tallSpans
            }
            5, 7 -> return SectionLayouts.altMixedSpans
            else -> {
                return SectionLayouts.halfSpans
            }
        }
    }

    fun getSpanType(position: Int): Int {
        // The pattern is chosen from the current filtered product count on every call, so a change
        // in that count changes the spans.
        val layouts = getSpanLayouts()
        val span = getSpanLayouts()
        // the joined span list is built but not used
        val spanM: StringBuilder = StringBuilder()
        for (spanNo: Int in 0 until span.size) {
            spanM.append(layouts[spanNo].getSpanCount()).append(",")
        }
        // The position cycles through the pattern. With altMixedSpans of length n, position n maps
        // back to index 0.
        val index = position % layouts.size
        if (index < layouts.size) {
            return layouts[index].getSpanCount()
        }
        return GridSpan.FullSpan.getSpanCount()
    }
}
