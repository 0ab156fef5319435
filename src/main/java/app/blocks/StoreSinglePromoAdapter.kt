/*
 * Adapter for a single-product promo block: one identical row per product in the block. Each new
 * holder gets a collector that mirrors the mute state onto its volume checkbox, and a
 * PromoAttachListener on its video container that runs playback while the row is on screen. The
 * adapter also registers itself as an attach listener on the RecyclerView, so the player pauses
 * whenever the whole list leaves the window. The product field, playerController and display are
 * shared by every holder and by the attach listeners.
 */
package app.blocks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLayout
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.isTypeSeriesOrEpisode
import app.di.MediaControllerSender
import app.player.state.PlayerState
import product.ui.ProductPageListener
import kotlinx.coroutines.launch
import app.productpage.BlockTypeMapper
import logintv.isTablet
import app.databinding2.ImdbRatingBinding
import app.databinding2.MosaicGridLiteSingleItemBinding
import app.databinding2.ProductButtonsBinding
import app.databinding2.UpcomingEventBinding
import app.ui2.setGone
import app.ui2.setVisible

class StoreSinglePromoAdapter(
	context: Context,
	listClickCallback: ProductPageListener,
	block: VPListBlock,
    @JvmField val playerController: MediaControllerSender,
    val display: PlayerState
) : BaseProductBlockAdapter<RecyclerView.ViewHolder>(context, listClickCallback, block, null), View.OnAttachStateChangeListener {

    /**
     * Written by PromoAttachListener on each attach and read by updateViewsVisibility; it stays
     * null until a promo container has attached.
     */
    var product: VPProduct? = null
    /**
     * Kept so that PromoAttachListener can inflate the gradient overlay with the adapter's
     * context.
     */
    val adapterContext = context

    override fun getItemCount(): Int = block.products.size

    override fun getItemViewType(position: Int): Int {
        // Every position returns the same view type, so onBindViewHolder can rely on one holder
        // class.
        return BlockTypeMapper.BlockType.TYPE_SINGLE_PRODUCT_PROMO.ordinal
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Paired with the removal in onDetachedFromRecyclerView, so the adapter listens only while
        // it is attached to a list.
        recyclerView.addOnAttachStateChangeListener(this)
    }

    /**
     * Groups the video container with the optional watched icon and gradient that
     * PlaybackStateEmitter toggles.
     */
    inner class PlayerViews(
        val playerContainer: ViewGroup,
        val watchedProgressComplete: ImageView?,
        val bottomGradient: ImageView?
    ) {
        // Adapter these views belong to, used by the playback state collector
        val owner: StoreSinglePromoAdapter
            get() = this@StoreSinglePromoAdapter
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(view: View) {
    }

    override fun onViewDetachedFromWindow(view: View) {
        // Any time the whole list leaves the window, playback pauses, whichever row was playing.
        playerController.pause()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = MosaicGridLiteSingleItemBinding.inflate(inflater, parent, false)

        val holder = PromoViewHolder(binding, listClickCallback)
        val playerContainer: ViewGroup = binding.singleProductPromoItemVideoContainer
        val volumeButtonLayout = binding.volumeButtonLayout.checkBox
        val container = PlayerViews(
            playerContainer,
            binding.iconImage,
            binding.viewBottomGradient)

        // Without a lifecycle owner the checkbox is never synced with later mute changes.
        val owner = parent.findViewTreeLifecycleOwner()
        if (owner != null) {
            val contentVolumeMetadataEvents = display.volumeInfoState
            owner.lifecycleScope.launch {
                // Collection runs only while RESUMED and restarts on each resume, so the checkbox
                // catches up on mute changes made while paused.
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    contentVolumeMetadataEvents.collect { volumeButtonLayout.isChecked = !it.muted }
                }
            }
        }

        // Added once per holder at creation time, this listener keeps handling every later attach
        // and detach of this container, whatever product is bound.
        playerContainer.addOnAttachStateChangeListener(
            PromoAttachListener(this, holder, playerContainer, container, volumeButtonLayout)
        )
        return holder

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates PromoViewHolder.
        val viewHolder = holder as PromoViewHolder
        val item = block.products[position]
        val block = this.block
        viewHolder.bindProduct(item, block)
        // Both the promo info area and the whole row open the product that is bound to the
        // binding.
        setProductClickListeners(viewHolder.binding.includePromoActionLayout.promoInfo, viewHolder.binding.product)
        setProductClickListeners(viewHolder.itemView, viewHolder.binding.product) }

    class PromoViewHolder(val binding: MosaicGridLiteSingleItemBinding, override val clickCallback: ProductPageListener) :
        BaseProductViewHolder(binding.root, clickCallback) {

        override fun VPListBlock.isCompactBlock(): Boolean {
            // Only blocks of type "singleProductPromo" count as compact.
            return "singleProductPromo" == type
        }

        override fun bindProductInfo(item: VPProduct) {
            binding.setProduct(item)
        }

        override fun bindPromoState() {
            binding.executePendingBindings()
        }

        override val infoIcon: ImageView
            get() {
                return binding.viewBottomGradient
            }

        override val secondaryText: TextView
            get() {
                return binding.description
            }

        override val playbackState: ImageLayout
            get() {
                return ImageLayout.LANDSCAPE_FULLWIDTH
            }

        override fun getProductKey(product: VPProduct): String {
            // The product's key is its hero 3:4 image URL, falling back to empty when there is
            // none.
            return product.imageModel.getHero34Url().orEmpty()
        }

        override val posterView: ImageView
            get() {
                return binding.singleItemImageview
            }

        override val promoBinding: ProductButtonsBinding
            get() {
                return this.binding.includePromoActionLayout
            }

        override val upcomingBinding: UpcomingEventBinding
            get() {
                return binding.includeUpcomingHolder
            }

        override val listBinding: ImdbRatingBinding
            get() {
                return binding.metadata
            }

        override val paddingValue: Int
            get() {
                // Tablets get 40 as padding and other devices get 32.
                return if (itemView.context.isTablet()) 40 else 32
            }

        override val container: ConstraintLayout
            get() {
                return binding.singlePromoLayout
            }

        override val upcomingInfoView: TextView
            get() {
                return binding.title
            }

        override val secondaryIcon: ImageView
            get() {
                return binding.iconImage
            }
    }

    /**
     * Fades the video container out over 500 ms and then shows the watched state. The icon and
     * gradient appear only for a watched product that is neither a series nor an episode;
     * otherwise they are hidden. With no product set, only the fade happens: for example, a
     * watched movie shows both views, while a watched episode hides them.
     */
    fun updateViewsVisibility(
        playerContainer: View?, correctedTimeLabelLayout: ImageView?,
        bottomGradient: ImageView?
    ) {
        playerContainer?.animate()?.alpha(0.0f)?.setDuration(500)
        val prod = product
        if (prod != null) {
            if (!prod.isTypeSeriesOrEpisode && prod.productUserData.productProgressData.isWatched) {
                correctedTimeLabelLayout?.setVisible()
                bottomGradient?.setVisible()
            } else {
                correctedTimeLabelLayout?.setGone()
                bottomGradient?.setGone()
            }
        }
    }
}
