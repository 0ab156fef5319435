/*
 * Binds one product tile. It reads a product from a StateFlow and sets the play button, badge,
 * rating and title texts, progress, watched overlay, ribbon, and the tile's width and margins. A
 * tap on authIcon is tracked and then either starts playback or opens the product. Each setter ORs
 * a bit into mDirtyFlags and requests a rebind. executeBindings snapshots the bits, adds derived
 * bits for the branches it takes, and redoes only the views those bits cover. An included
 * ProductBinding, watchedProgress, receives the product and position, and invalidation, pending
 * checks and the lifecycle owner are passed on to it. A pass does nothing until the flow holds a
 * product.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import com.bratebex.android.R
import app.checkbox.ProductFlags
import app.executor.TrackingFacade
import app.injection.ProductDateFormatter
import app.injection.getProductionYearText
import app.injection.getSeasonEpisodeAbbreviation
import app.injection.getSubtitle
import app.pageloader.OffsetMetricsProvider
import app.tracking2.TrackingMapper
import app.tracking2.productCreativeContent
import app.util2.getActivity
import callback.ClickHandler
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.VPProductUtils
import com.bratebex.android.vc2.model.availabilityInfo
import com.bratebex.android.vc2.model.getVisibleRemainingDuration
import com.bratebex.android.vc2.model.isAvailableForPlayback
import com.bratebex.android.vc2.model.isTypeEpisode
import com.bratebex.android.vc2.model.isTypeSeriesOrEpisode
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.android.R as CommonR
import kotlinx.coroutines.flow.StateFlow
import product.ui.ProductPageListener

/**
 * Receives the 13 views that mapBindings found and hands them to the superclass by index. Index 9
 * is the included ProductBinding, and indices 10 to 12 come from sViewsWithIds.
 */
class ProductPlayBlockBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : GenericGridItemBinding(
    bindingComponent,
    root,
    bindings[1] as View?,
    bindings[10] as ImageView?,
    bindings[0] as ConstraintLayout?,
    bindings[2] as ProgressBar?,
    bindings[9] as ProductBinding?,
    bindings[12] as Layer?,
    bindings[8] as TextView?,
    bindings[6] as TextView?,
    bindings[11] as ProgressBar?,
    bindings[5] as AppCompatImageView?,
    bindings[7] as TextView?,
    bindings[4] as TextView?,
    bindings[3] as ImageView?
), ClickHandler.ClickCallback {
    /**
     * Starts with every bit set, and init then replaces this with 0x100 through invalidateAll. The
     * bits are: 0x1 child change, 0x2 productResource, 0x4 isPlayable, 0x8 trackingBlock, 0x10
     * trackingContent, 0x20 position, 0x40 playbackState, 0x80 isWatched and 0x100 full
     * invalidation. Bits 0x200 to 0x10000 live only in executeBindings' local copy.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * Built in init with this binding as callback and source id 1. onClick ignores the id, so
     * every tap follows the same path.
     */
    @JvmField
    val clickListener: ClickHandler

    /**
     * Uses sIncludes and sViewsWithIds to collect 13 views from the inflated layout before
     * delegating to the private constructor.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds)
    )

    /**
     * Clearing the tags removes the markers mapBindings used, except on authIcon, which keeps a
     * string tag. clickListener is assigned before invalidateAll, so the first pass that sees
     * 0x100 can attach it.
     */
    init {
        overlay.setTag(null)
        moreInfoContainer.setTag(null)
        itemProgress.setTag(null)
        setContainedBinding(watchedProgress)
        descriptionText.setTag(null)
        imdbRatingText.setTag(null)
        authIcon.setTag(authIcon.resources.getString(R.string.tag_play_button_continue_watching))
        playButton.setTag(null)
        secondaryTitle.setTag(null)
        badgeImage.setTag(null)
        setRootTag(root)
        clickListener = ClickHandler(this, 1)
        invalidateAll()
    }

    /**
     * Bit 0x10 appears in no mask of executeBindings, so this value matters only when
     * trackPlayClick reads it at tap time.
     */
    override fun setTrackingContent(value: VPTrackingContentDto.Creative.CreativePresentation?) {
        this.mTrackingContent = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(68)
        super.requestRebind()
    }

    /**
     * Bit 0x4 feeds only the width and margin step (mask 0x104).
     */
    override fun setIsPlayable(value: Boolean?) {
        this.mIsPlayable = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(52)
        super.requestRebind()
    }

    override fun setProductResource(value: StateFlow<VPProduct>?) {
        // Registers the flow under local id 1, so each new value reaches onFieldChange(1, ...) and
        // sets 0x2.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, value)
        this.mProductResource = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(69)
        super.requestRebind()
    }

    /**
     * Bit 0x8 is tested by no mask, so trackingBlock is used only when a tap is tracked.
     */
    override fun setTrackingBlock(value: VPTrackingBlockDto?) {
        this.mTrackingBlock = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(105)
        super.requestRebind()
    }

    /**
     * Bit 0x80 is part of mask 0x182 only, so isWatched affects just the overlay.
     */
    override fun setIsWatched(value: Boolean?) {
        this.mIsWatched = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }

    /**
     * Bit 0x20 triggers only watchedProgress.setIndex (mask 0x120).
     */
    override fun setPosition(value: Int?) {
        this.mPosition = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(79)
        super.requestRebind()
    }

    /**
     * Bit 0x40 is tested by no mask, so the listener is used only inside onClick.
     */
    override fun setPlaybackState(value: ProductPageListener?) {
        this.mPlaybackState = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(54)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            // Before the holder sets its product there is nothing to bind; the flags stay for that pass.
            if (mProductResource?.value == null) return
            // Clearing comes after the product check, so an early return keeps every bit, and
            // hasPendingBindings stays true until a product arrives.
            this.mDirtyFlags = 0
        }
        val isPlayable = mIsPlayable
        val productResource = mProductResource
        val position = mPosition
        val isWatched = mIsWatched
        // safeUnbox turns a null isPlayable into false, which then selects the non-grid branch of
        // the size step.
        val productGridAppearance = if ((dirtyFlags and 0x104L) != 0L) ViewDataBinding.safeUnbox(isPlayable) else false
        var productResourceValue: VPProduct?
        val isNotSeries: Boolean
        val playButtonVisibility: Int
        if ((dirtyFlags and 0x102L) != 0L) {
            productResourceValue = productResource?.value
            // The !! holds here because the locked step already returned when the flow's value was
            // null.
            val typeSeriesOrEpisode = productResourceValue!!.isTypeSeriesOrEpisode
            // The play button is only shown on "watching" blocks for products that can be streamed
            val hasStreamLink = (productResourceValue!!.getBlockStyle() == "children-watching"
                    || productResourceValue.getBlockStyle() == "watching-starred")
                    && productResourceValue.isHavingStreamLink()
            if ((dirtyFlags and 0x102L) != 0L) {
                // Records the stream-link outcome as 0x10000 (present) or 0x8000 (absent).
                dirtyFlags = dirtyFlags or (if (hasStreamLink) 0x10000L else 0x8000L)
            }
            isNotSeries = !typeSeriesOrEpisode
            playButtonVisibility = if (hasStreamLink) View.VISIBLE else View.GONE
            if ((dirtyFlags and 0x102L) != 0L) {
                // Bit 0x400 marks a product that is neither series nor episode, and 0x200 marks
                // one that is. The progress lookup below is keyed on 0x400.
                dirtyFlags = dirtyFlags or (if (!typeSeriesOrEpisode) 0x400L else 0x200L)
            }
        } else {
            playButtonVisibility = 0
            isNotSeries = false
            productResourceValue = null
        }
        val watched: Boolean
        if ((dirtyFlags and 0x182L) != 0L) {
            watched = ViewDataBinding.safeUnbox(isWatched)
            if ((dirtyFlags and 0x182L) != 0L) {
                // Sets 0x4000 when isWatched is true and 0x2000 when it is false or null. This
                // must happen before the 0x2400 test that reads it.
                dirtyFlags = dirtyFlags or (if (watched) 0x4000L else 0x2000L)
            }
        } else {
            watched = false
        }
        var productFieldsBindingResourceProgressIsWatched: Boolean
        // Progress is read only when this pass set 0x400 or 0x2000, that is, for a non-series
        // product or when isWatched is not true. The product is reloaded because it is still null
        // when 0x102 was not pending.
        if ((dirtyFlags and 0x2400L) != 0L) {
            if (productResource != null) {
                productResourceValue = productResource.value
            }
            val productUserData = productResourceValue?.getProductUserData()
            val progress = productUserData?.productProgressData
            productFieldsBindingResourceProgressIsWatched = progress?.isWatched ?: false
        } else {
            productFieldsBindingResourceProgressIsWatched = false
        }
        val ribbonVisibility: Int
        if ((dirtyFlags and 0x102L) != 0L) {
            // Only non-series products use their own progress flag. For example, a watched movie
            // gives badgeImage VISIBLE, while an episode gives GONE whatever its progress.
            val productFieldsBindingResourceProgressIsWatched2 =
                if (isNotSeries) productFieldsBindingResourceProgressIsWatched else false
            if ((dirtyFlags and 0x102L) != 0L) {
                dirtyFlags = dirtyFlags or (if (productFieldsBindingResourceProgressIsWatched2) 0x1000L else 0x800L)
            }
            ribbonVisibility = if (!productFieldsBindingResourceProgressIsWatched2) View.GONE else View.VISIBLE
        } else {
            ribbonVisibility = 0
        }
        // overlay is shown when the setPlayable value is true, otherwise it follows the
        // product's progress. For example, false plus a watched movie gives VISIBLE.
        if ((dirtyFlags and 0x182L) != 0L) {
            // A true isWatched forces the overlay on. Otherwise the progress flag read above
            // decides, so isWatched false with unwatched progress gives GONE.
            if (watched) {
                productFieldsBindingResourceProgressIsWatched = true
            }
        } else {
            productFieldsBindingResourceProgressIsWatched = false
        }
        if ((dirtyFlags and 0x182L) != 0L) {
            overlay.setVisibility(if (productFieldsBindingResourceProgressIsWatched) View.VISIBLE else View.GONE)
        }
        if ((dirtyFlags and 0x104L) != 0L) {
            // With isPlayable true, the width comes from the activity's grid metrics with zero
            // margins, and stays -1 (MATCH_PARENT) when the activity is not an
            // OffsetMetricsProvider or has no metrics. Otherwise the width is -1 and all four
            // margins take grid_sortings_image_side_margin.
            val itemView: View = moreInfoContainer
            var itemWidth = -1
            val sizes: Array<Int>
            if (productGridAppearance) {
                // In grid mode the item width comes from the hosting activity, without margins
                val context = itemView.context
                val activity = if (context != null) context.getActivity() else null
                var offsetMetricsProvider: OffsetMetricsProvider? = null
                if (activity is OffsetMetricsProvider) {
                    offsetMetricsProvider = activity
                }
                if (offsetMetricsProvider != null) {
                    val gridMetrics = offsetMetricsProvider.getGridMetrics()
                    if (gridMetrics != null) {
                        itemWidth = gridMetrics.itemWidth
                    }
                }
                sizes = arrayOf(itemWidth, 0)
            } else {
                sizes = arrayOf(-1, itemView.context.resources.getDimensionPixelSize(R.dimen.grid_sortings_image_side_margin))
            }
            val width = sizes[0]
            val margin = sizes[1]
            // The cast requires MarginLayoutParams from the parent, and throws ClassCastException
            // otherwise. Reassigning layoutParams makes the view lay itself out again.
            val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
            params.width = width
            params.marginStart = margin
            params.marginEnd = margin
            params.topMargin = margin
            params.bottomMargin = margin
            itemView.layoutParams = params
        }
        if ((dirtyFlags and 0x102L) != 0L) {
            // Everything in this block derives from the product and reruns when the flow emits or
            // on full invalidation.
            ProductFlags.bindProgress(itemProgress, productResourceValue)
            this.watchedProgress.setProduct(productResourceValue)
            val ratingBlockStyle = productResourceValue!!.getBlockStyle()
            // For the two highest-ratings styles, descriptionText becomes INVISIBLE, keeping its
            // space, and reappears only when the IMDb rating is non-empty.
            if (ratingBlockStyle == "highest_ratings-list" || ratingBlockStyle == "highest_ratings_series-list") {
                this.descriptionText.setVisibility(View.INVISIBLE)
                val rating = productResourceValue.getImdb().rating
                if (rating != null && rating.length != 0) {
                    this.descriptionText.setText(productResourceValue.getImdb().rating)
                    this.descriptionText.setVisibility(View.VISIBLE)
                }
            }
            val imdbRatingText: String
            // Only "sport-list" copies the title into imdbRatingText, and the !! requires that
            // title to be non-null. Other styles yield an empty string and leave that view as it
            // was.
            if (productResourceValue.getBlockStyle() == "sport-list") {
                this.imdbRatingText.setVisibility(View.INVISIBLE)
                imdbRatingText = productResourceValue.getTitle()!!
            } else {
                imdbRatingText = ""
            }
            if (imdbRatingText.length > 0) {
                this.imdbRatingText.setText(imdbRatingText)
                this.imdbRatingText.setVisibility(View.VISIBLE)
            }
            // authIcon follows the stream-link result, so it is VISIBLE only on the two watching
            // styles when the product has a stream link.
            this.authIcon.setVisibility(playButtonVisibility)
            val blockStyle2 = productResourceValue.getBlockStyle()
            var playButtonText = ""
            // For these styles playButton starts INVISIBLE and is shown only if the text is
            // non-empty. Other styles leave its visibility untouched.
            when (blockStyle2) {
                "year-list" -> {
                    this.playButton.setVisibility(View.INVISIBLE)
                    playButtonText = getProductionYearText(productResourceValue)
                }
                "sport-list" -> {
                    this.playButton.setVisibility(View.INVISIBLE)
                    playButtonText = getSubtitle(productResourceValue)
                }
                "trending" -> {
                    this.playButton.setVisibility(View.INVISIBLE)
                    if (productResourceValue.isTypeEpisode) {
                        playButtonText = getSeasonEpisodeAbbreviation(productResourceValue)
                    }
                }
                "watching-starred", "children-watching" -> {
                    this.playButton.setVisibility(View.INVISIBLE)
                    // Episodes show their season and episode abbreviation. Other products show the
                    // remaining duration, with strings resolved through playButton's context.
                    playButtonText = if (productResourceValue.isTypeEpisode) {
                        getSeasonEpisodeAbbreviation(productResourceValue)
                    } else {
                        productResourceValue.getVisibleRemainingDuration(false, this.playButton.context::getString)
                    }
                }
            }
            if (playButtonText.length > 0) {
                this.playButton.setText(playButtonText)
                this.playButton.setVisibility(View.VISIBLE)
            }
            // Badge priority is price, then availability, then new, then availability info. If
            // none applies, the badge is hidden.
            if (VPProductUtils.hasPriceBadge(productResourceValue)) {
                val context = this.secondaryTitle.context
                this.secondaryTitle.setText(VPProductUtils.getPriceBadgeText(context, productResourceValue))
                this.secondaryTitle.setBackgroundResource(R.drawable.badge_round_bratebex_dark)
                this.secondaryTitle.setVisibility(View.VISIBLE)
            } else if (ProductFlags.isExpiringSoon(productResourceValue)) {
                // The expiring-soon badge text comes from the ProductDateFormatter singleton.
                this.secondaryTitle.setText(ProductDateFormatter.getInstance().getAvailabilityText(productResourceValue))
                this.secondaryTitle.setBackgroundResource(R.drawable.badge_round_bratebex_magenta)
                this.secondaryTitle.setVisibility(View.VISIBLE)
            } else if (ProductFlags.isNewLabel(productResourceValue)) {
                this.secondaryTitle.setText(CommonR.string.new_label_badge)
                this.secondaryTitle.setBackgroundResource(R.drawable.badge_round_bratebex_magenta)
                this.secondaryTitle.setVisibility(View.VISIBLE)
            } else if (productResourceValue.availabilityInfo != null) {
                this.secondaryTitle.setText(productResourceValue.availabilityInfo)
                this.secondaryTitle.setBackgroundResource(R.drawable.badge_round_bratebex_magenta)
                this.secondaryTitle.setVisibility(View.VISIBLE)
            } else {
                this.secondaryTitle.setVisibility(View.GONE)
            }
            // The ribbon visibility computed above is applied here, inside the product block, so
            // it changes only when 0x102 is pending.
            this.badgeImage.setVisibility(ribbonVisibility)
        }
        if ((dirtyFlags and 0x120L) != 0L) {
            // The position reaches the child when it changes or on full invalidation.
            this.watchedProgress.setIndex(position)
        }
        if ((dirtyFlags and 0x100L) != 0L) {
            // The listener is attached only on full invalidation. onClick reads the current fields
            // at tap time, so later value changes need no new listener.
            this.authIcon.setOnClickListener(clickListener)
        }
        // Runs the child's pending bindings in this same pass, so its views reflect the setProduct
        // and setIndex calls above.
        ViewDataBinding.executeBindingsOn(watchedProgress)
    }

    /**
     * A null productResource makes the tap do nothing. A null flow value or a null playbackState
     * throws through !!. Tracking runs first. A product available for playback goes to
     * onProductTransitionTracked and returns early, and any other product goes to
     * onProductSelected.
     */
    override fun onClick(sourceId: Int) {
        val productResource = mProductResource
        val playbackState = mPlaybackState
        if (productResource != null) {
            val productResourceValue = productResource.value!!
            val listener = playbackState!!

            trackPlayClick(productResourceValue)

            if (productResourceValue.isAvailableForPlayback(ProductDateFormatter.getInstance())) {
                listener.onProductTransitionTracked(authIcon, primaryProgress, productResourceValue, null, false)
                return
            }
            listener.onProductSelected(productResourceValue, null)
        }
    }

    private fun trackPlayClick(product: VPProduct) {
        // Tracks only when both trackingBlock and trackingContent are set, and otherwise sends
        // nothing. It sends a block click and then a PLAY/CLICK interaction on the block frame,
        // each built from the same creative content.
        mTrackingBlock?.let { block ->
            mTrackingContent?.let { contentPresentation ->
                val content = productCreativeContent(
                    product, VPTrackingContentDto.Creative.CreativeSize.LARGE, contentPresentation
                )
                val uiDto = VPTrackingUiDto(
                    VPTrackingUiDto.Icon.BLOCK_CONTENT_FRAME.value,
                    VPTrackingUiDto.Location.BLOCK_FRAME,
                    VPTrackingUiDto.Type.BLOCK,
                    VPTrackingUiDto.Action.PLAY,
                    VPTrackingUiDto.Asset.CONTENT,
                    VPTrackingUiDto.Interaction.CLICK,
                    VPTrackingUiDto.Element.FRAME
                )
                TrackingFacade.trackBlockClick(block, TrackingMapper.buildContentDtoOrDefault(product, content))
                TrackingFacade.trackUiInteractionFrameContent(
                    block, TrackingMapper.buildContentDtoOrDefault(product, content), uiDto
                )
            }
        }
    }

    /**
     * Pending if this binding has bits left or the included child still has work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (watchedProgress.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 0x100 and invalidates the child as well, so both are fully
            // rebound on the next pass.
            mDirtyFlags = 0x100L
        }
        watchedProgress.invalidateAll()
        requestRebind()
    }

    /**
     * Field id 0 means the flow emitted a new product, which marks 0x2 so the product-driven views
     * refresh.
     */
    private fun onChangeProductResource(productResource: StateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x1, which no mask in executeBindings tests. The child's own changes are applied
     * through executeBindingsOn at the end of each pass.
     */
    private fun onChangeWatchedProgress(watchedProgress: ProductBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Local id 0 is the included child and local id 1 is the product StateFlow, and any other id
     * is ignored.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeWatchedProgress(`object` as ProductBinding?, fieldId)
            }
            1 -> {
                return onChangeProductResource(`object` as StateFlow<*>?, fieldId)
            }
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Forwards the owner so the included child observes with the same lifecycle as this
        // binding.
        this.watchedProgress.setLifecycleOwner(lifecycleOwner)
    }

    @Suppress("UNCHECKED_CAST")
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            52 -> {
                setIsPlayable(variable as Boolean?)
            }
            105 -> {
                setTrackingBlock(variable as VPTrackingBlockDto?)
            }
            68 -> {
                setTrackingContent(variable as VPTrackingContentDto.Creative.CreativePresentation?)
            }
            69 -> {
                setProductResource(variable as StateFlow<VPProduct>?)
            }
            79 -> {
                setPosition(variable as Int?)
            }
            54 -> {
                setPlaybackState(variable as ProductPageListener?)
            }
            51 -> {
                setIsWatched(variable as Boolean?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    companion object {
        /**
         * Reserves 13 binding slots and declares that the root (slot 0) includes
         * block_item_imageview, bound at index 9.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = ViewDataBinding.IncludedLayouts(13).apply {
            setIncludes(0, arrayOf("block_item_imageview"), intArrayOf(9), intArrayOf(R.layout.block_item_imageview))
        }

        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.cw_more_info_icon, 10)
            put(R.id.product_auth_progressbar, 11)
            put(R.id.item_description_container, 12)
        }
    }
}
