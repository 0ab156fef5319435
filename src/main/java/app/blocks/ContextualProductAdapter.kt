/*
 * Shows a block's sport products in a RecyclerView as event cards. It reuses the sport live view
 * holder and restyles each card on bind to suit this contextual list. The base adapter supplies
 * products, filteredProducts and getProduct, and the init block installs a sport filter and fills
 * filteredProducts before the first layout. Binding also registers scroll tracking once per
 * adapter and sends presses on a card to the player fragment callback through a
 * FeatureBoxTouchListener. updateProducts swaps in a new block's products, and the nested diff
 * callback turns the change into item updates matched by guid.
 */
package app.blocks

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.productpage.BlockTypeMapper
import app.productpage.FeatureBoxTouchListener
import app.tracking2.ScrollInteractionTracker
import app.tracking2.TrackingEvents
import app.tracking2.TrackingMapper
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.player.ContextualNavigationFragment
import com.bratebex.networkV2.api.dto.page.sport.product.VPSportProduct
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingBlockDto
import app.databinding2.SportEventNewDesignLayoutBinding
import app.decoration.BlockPaddingDecoration
import com.bratebex.android.R as DesignR
import com.bratebex.android.R
import com.bratebex.android.R as SportScheduleR
import app.ui2.dpToPx
import app.ui2.setGone
import app.ui2.setVisible

/**
 * fragmentCallback is what ContextualAdapterCallback calls on every press. recyclerView is the
 * list that scroll tracking and the scroll listener are attached to during the first bind.
 */
class ContextualProductAdapter(
    currentProduct: VPSportProduct,
    block: VPListBlock,
    fragment: ContextualNavigationFragment,
    context: Context,
    val fragmentCallback: ContextualNavigationFragment.VPPlayerFragmentCallback,
    val recyclerView: RecyclerView,
) : BaseProductBlockAdapter<RecyclerView.ViewHolder>(context, fragment, block, null) {

    var hasInitialData: Boolean = true
    var blockGuid: String? = block.guid
    var currentProduct: VPSportProduct = currentProduct
    val itemDecoration: BlockPaddingDecoration = BlockPaddingDecoration(context)
    /**
     * When true, each bind hides the info button and clears its click listener; the change only
     * reaches cards that are bound again.
     */
    var clicksDisabled: Boolean = false
    var hasPendingUpdate = false
    /**
     * Set on the first bind, so scroll tracking and the scroll listener are added to recyclerView
     * only once for this adapter, however many cards are bound.
     */
    private var scrollTrackingRegistered = false

    /**
     * Badge backgrounds picked per card in onBindViewHolder: magenta for live, neutral for events
     * that are neither live, taped nor on air, and dark otherwise.
     */
    val magentaBadgeRes: Int = R.drawable.badge_round_bratebex_magenta
    val darkBadgeRes: Int = R.drawable.badge_round_bratebex_dark
    val neutralBadgeRes: Int = R.drawable.badge_round_bratebex_neutral
    /**
     * Colours resolved once from the constructor context. The light colour is the default badge
     * text, and the badge colour is used together with the neutral background.
     */
    val lightTextColor = ContextCompat.getColor(context, DesignR.color.bratebex_light)
    val badgeTextColor = ContextCompat.getColor(context, R.color.upcomingSportsBroadcastsBadgeTextColor)

    init {
        // The filter must be set before filterProducts runs, because that call fills
        // filteredProducts for the first layout.
        productFilter = SportProductPredicate()
        filteredProducts = filterProducts(products)
        notifyDataSetChanged()
    }

    /**
     * Every position reports the same view type, so onCreateViewHolder can ignore viewType.
     */
    override fun getItemViewType(position: Int): Int = BlockTypeMapper.BlockType.TYPE_SPORT_CONTEXTUAL.ordinal

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Added on attach and removed on detach, so attaching this adapter again does not stack a
        // second copy of the decoration.
        recyclerView.addItemDecoration(itemDecoration)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SportEventNewDesignLayoutBinding.inflate(inflater, parent)
        return SportLiveAdapter.SportLiveViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SportLiveAdapter.SportLiveViewHolder
        val product = getProduct(position)

        // Done in bind rather than in the constructor; the flag makes it run only for the first
        // card bound.
        if (!scrollTrackingRegistered) {
            scrollTrackingRegistered = true
            TrackingEvents.registerScrollTracking(recyclerView, block)
            recyclerView.addOnScrollListener(ScrollInteractionTracker(TrackingMapper.buildBlockDtoByType(block, listOf(VPTrackingBlockDto.BlockCreativeType.STANDARD)), VPTrackingEvent.UI_INTERACTION_BLOCK))
        }

        viewHolder.bindProduct(product, true)
        val binding = viewHolder.binding
        // The clicksDisabled branch further down replaces this info-button listener with its own
        // listener, or with none.
        setProductClickListeners(binding.sportEventInfoButton, product)
        binding.sportEventCardBackground.setOnClickListener { view ->
            ProductPresenterClickListener(product, listClickCallback).onClick(view)
        }
        // Lines, spacing and margins are set on every bind because holders are reused and the live
        // branch below shrinks the description to one line.
        val descriptionTextView = binding.sportEventSubtitle
        descriptionTextView.maxLines = 2
        descriptionTextView.minLines = 2
        // lineHeight needs API 28. Older versions approximate the spacing with an 8dp extra and a
        // 1.56 multiplier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            descriptionTextView.lineHeight = dpToPx(22, descriptionTextView.context)
        } else {
            descriptionTextView.setLineSpacing(dpToPx(8, descriptionTextView.context).toFloat(), 1.56f)
        }
        val descriptionLayoutParams = descriptionTextView.layoutParams as ConstraintLayout.LayoutParams
        descriptionLayoutParams.topMargin = dpToPx(12, descriptionTextView.context)
        descriptionTextView.layoutParams = descriptionLayoutParams
        val startTimeTextView = binding.sportEventStartTime
        val startTimeLayoutParams = startTimeTextView.layoutParams as ConstraintLayout.LayoutParams
        startTimeLayoutParams.topMargin = dpToPx(4, startTimeTextView.context)
        startTimeTextView.layoutParams = startTimeLayoutParams

        // Resets the views the live branch shows, so a reused holder that was live does not keep
        // them.
        binding.sportEventTitle.setGone()
        binding.sportEventProgressBar.setGone()
        binding.sportEventLiveBadge.setGone()

        val sportProduct = product.createSportProduct()
        val epgEndTime = sportProduct.epgEndTime
        // The badge text falls back from the end time, formatted as HH.mm (for example 21.30), to
        // the readable duration, and then to an empty string.
        var text = epgEndTime?.toString("HH.mm") ?: sportProduct.duration?.readableDuration ?: ""
        val isLive = sportProduct.isLive()
        val isOnAir = sportProduct.isOnAir()
        val isTaped = sportProduct.isTaped()

        var sportEventLayoutBadgeBackgroundRes = darkBadgeRes
        var sportEventLayoutBadgeTextColor = lightTextColor
        // Taped and on-air are checked first, so a product that is also live keeps the end-time
        // text and the dark badge with light text.
        when {
            isTaped || isOnAir -> {
            }
            isLive -> {
                text = binding.rootView.context.getString(SportScheduleR.string.sport_schedule_live_indicator)
                binding.sportEventProgressBar.setVisible()
                binding.sportEventLiveBadge.setVisible()
                descriptionTextView.maxLines = 1
                descriptionTextView.minLines = 1
                sportEventLayoutBadgeBackgroundRes = magentaBadgeRes
            }
            else -> {
                sportEventLayoutBadgeBackgroundRes = neutralBadgeRes
                sportEventLayoutBadgeTextColor = badgeTextColor
            }

        }
        val sportEventLayout = binding.sportEventLayout
        sportEventLayout.setVisible()
        sportEventLayout.text = text
        sportEventLayout.setTextColor(sportEventLayoutBadgeTextColor)
        sportEventLayout.setBackgroundResource(sportEventLayoutBadgeBackgroundRes)

        // Presses on the card go through ContextualAdapterCallback, which answers start, cancel
        // and release alike with onPlayerClosed.
        binding.rootView.setOnTouchListener(FeatureBoxTouchListener(this, ContextualAdapterCallback(this), false))

        val infoButton = binding.sportEventInfoButton
        if (clicksDisabled) {
            infoButton.setGone()
            infoButton.setOnClickListener(null)
        } else {
            infoButton.setVisible()
            infoButton.setOnClickListener(ProductPresenterClickListener(product, listClickCallback))
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeItemDecoration(itemDecoration)
    }

    fun updateProducts(contextualBlock: VPListBlock) {

        // Positions are 1-based and assigned before filtering. With three products where the
        // second is filtered out, the shown ones keep positions 1 and 3. apply changes the block's
        // own product objects.
        val newProducts = contextualBlock.products.mapIndexed { index, product ->
            product.apply {
                position = index + 1
                pageGuid = currentProduct.pageGuid
            }
        }
        val filteredNewProducts = filterProducts(newProducts)
        // The diff is taken against the list still shown, before products and filteredProducts
        // are replaced. Updates are dispatched only after the swap, so the adapter already reports
        // the new counts.
        val result = DiffUtil.calculateDiff(ProductDiffCallback(filteredNewProducts, filteredProducts))
        products = filteredNewProducts
        filteredProducts = filterProducts(filteredNewProducts)

        result.dispatchUpdatesTo(this)
    }

    /**
     * Takes the new list first, then the old list. Items match when their guids are equal by
     * TextUtils.equals, so two null guids also match. Because areContentsTheSame always returns
     * false, every matched item is reported as changed and rebinds with the payload Bundle.
     */
    class ProductDiffCallback(
        val newList: ArrayList<VPProduct>,
        val oldList: List<VPProduct>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Every changed item gets a new Bundle with both the state and progress update keys set to
         * 1, whatever the items hold.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val bundle = Bundle()
            bundle.putInt("bundle.payload.update.state", 1)
            bundle.putInt("bundle.payload.update.progress", 1)
            return bundle
        }

        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            return TextUtils.equals(oldList[oldPosition].guid, newList[newPosition].guid)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return false
        }
    }
}
