/*
 * Binds a page's list of blocks to rows that each hold a header area and a nested RecyclerView.
 * For each block it picks, by block class and style, the row height, title, icon, background, item
 * decoration, layout manager and inner adapter. Inner adapters come from a lazily built
 * BlockAdapterFactory, and every inner list is given that factory's recycled view pool when its
 * holder is created. Attaching a row marks an inner product adapter active and queues its refresh
 * work; detaching marks it inactive and cancels that work. Detaching also saves the first visible
 * item and its offset for the row, so later binds can scroll back through restoreScrollPosition.
 */
package app.blocks

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.blocks.BlockAdapterFactory
import app.checkbox.VPMosaicGridLiteAdapter
import app.checkbox.isSingleProductMosaic
import app.checkbox.isValidSpanCount
import app.carousel.KidsFeatureBoxPageChangeListener
import app.carousel.KidsFeatureBoxScrollListener
import app.databinding2.KidsFeatureBoxBinding
import app.databinding2.ProductSectionBinding
import app.decoration.BlockPaddingDecoration
import app.decoration.BottomRightSpacingDecoration
import app.decoration.ChildrenWatchingDecoration
import app.decoration.FixedSpacingDecoration
import app.decoration.ItemSpacingDecoration
import app.decoration.LastItemSpacingDecoration
import app.decoration.MosaicGridDecoration
import app.decoration.PageIndicatorDecoration
import app.decoration.SpanCountDecoration
import app.decoration.ZeroSpacingDecoration
import app.di.MediaControllerSender
import app.logging2.AppLog
import app.player.state.PlayerState
import app.productpage.BlockTypeMapper
import app.profile5.UserSession
import app.resources.ResourceIds
import app.resources2.StringResources
import app.resources3.ColorIds
import app.schedule.SectionFragment
import app.session2.SessionState
import app.sync.BlockTracker
import app.tracking2.TrackingEvents
import app.tracking2.addBlockScrollTracking
import app.ui2.setGone
import app.player3.ServiceFactory
import app.spannedgrid.SpanLayoutSixA
import app.spannedgrid.SpanLayoutSixB
import app.spannedgrid.SpanLayoutThree
import kotlinx.coroutines.flow.StateFlow
import featureflags.FeatureFlagManager
import logintv.isTablet
import ui.transform.ScalePageTransformer
import com.bratebex.android.vc2.adapter.list.models.VPPlaceHolderProduct
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.NavigationLinksBlock
import com.bratebex.android.vc2.model.block.SectionBlock
import com.bratebex.android.vc2.model.block.StaticItem
import com.bratebex.android.vc2.activity.VPProductActivity
import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.block.constants.BlockConstants
import com.bratebex.android.vc2.model.link.VPNavigationLink
import com.bratebex.android.vc2.view.VPHorizontalProductRecyclerView
import com.bratebex.android.vc2.view.layoutmanager.VPSmoothScrollLayoutManager
import com.bratebex.android.vc2.view.layoutmanager.VPSpannedGridLayoutManager
import com.bratebex.featureflags.flags.RemoteConfig
import com.bratebex.networkV2.api.dto.page.base.VPSection
import com.bratebex.tracking.data.VPTrackingEvent
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter

/**
 * Adapter responsible for displaying a list of [VPBlock].
 *
 * Takes care of binding the contents of the blocks to the items
 * and takes care of view recycling.
 */
@Suppress("UnstableApiUsage")
class SectionBlockAdapter(
    val scrollStateOwner: SectionFragment,
    @JvmField val blocks: ArrayList<VPBlock>,
    blockProvider: SectionFragment,
    private val blockLifeCycleOwner: SectionFragment,
    private val startPlay: (() -> Unit)? = null,
    private val stopPlay: (() -> Unit)? = null,
    private val backgroundListener: SectionFragment,
    private val playerController: MediaControllerSender,
    private val playerDisplay: PlayerState,
    private val onSectionClick: (VPSection) -> Unit,
    private val onProductClick: (StateFlow<out VPProduct>) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Maps block id to the holder that last bound it. Each bind overwrites the entry for its
     * block, and nothing in this adapter removes entries, so a recycled holder can still be listed
     * under the id of a block it showed earlier.
     */
    val holderMap = HashMap<String, RecyclerView.ViewHolder>()
    /**
     * Saved scroll state keyed by the adapter position of a block, created on first use.
     * onViewDetachedFromWindow writes into it, and restoreScrollPosition reads from it.
     */
    @Suppress("UNCHECKED_CAST")
    private val blockScrollPositions: Lazy<SparseArray<SavedScrollPosition>> =
        lazy(ServiceFactory(this, 1) as () -> SparseArray<SavedScrollPosition>)
    /**
     * Built on first use, which is normally in onCreateViewHolder, where its recycledViewPool is
     * handed to each new inner list.
     */
    private val blockAdapterFactory =
        lazy { BlockAdapterFactory(scrollStateOwner, blockProvider) }
    /**
     * One transformer, created lazily, shared by every children-featurebox discrete scroll view.
     */
    private val blockPageTransformer: Lazy<ScalePageTransformer> = lazy(CenterPivotSpecFactory())

    /**
     * Becomes true once any sport-live-player block is bound and is never reset in this adapter.
     * Only after that do sport-live blocks hide the default header, so a sport-live block bound
     * before the player block keeps it.
     */
    var sportLivePlaying = false

    /**
     * The block adapter factory of [owner]'s page, with this adapter's player and callbacks; a
     * short-clips card's button opens the page its own item links to.
     */
    private fun BlockAdapterFactory(owner: SectionFragment, provider: SectionFragment): BlockAdapterFactory = app.ui.blocks.BlockAdapterFactory(
        blockLifeCycleOwner, owner, provider, playerController, playerDisplay, onSectionClick, startPlay,
        { item: StaticItem ->
            item.links?.page?.href?.let { owner.startActivity(VPProductActivity.newIntent(owner.requireContext(), it)) }
        }, onProductClick
    )

    /**
     * Counts every block, including blocks that onBindViewHolder collapses to zero height, so
     * adapter positions stay equal to indices in blocks.
     */
    override fun getItemCount(): Int {
        return this.blocks.size
    }

    /**
     * The type comes from BlockTypeMapper, but onCreateViewHolder inflates the same row layout for
     * every type; the type mainly keeps recycled holders grouped by block kind.
     */
    override fun getItemViewType(position: Int): Int {
        return BlockTypeMapper.blockTypeOrdinal(getBlock(position))
    }

    /**
     * Sets up a mosaic-grid-lite row in one of two forms, chosen by whether isValidSpanCount
     * accepts the inner item count. If it does, the list is a vertical grid with
     * MosaicGridDecoration and a bottom margin. If it does not, the list is horizontal with
     * BlockPaddingDecoration, no bottom margin and its saved scroll position restored. Either way,
     * span sizes come from MosaicSpanSizeLookup, so the adapter must be a VPMosaicGridLiteAdapter.
     */
    fun configureNestedRecycler(
        holder: SectionBlockViewHolder,
        adapter: RecyclerView.Adapter<*>,
        adapterPosition: Int,
    ) {
        val binding = holder.binding
        // The full-span column count becomes the total span count of the inner grid manager.
        val columns = GridSpan.FullSpan.getSpanCount()
        val manager = VPSmoothScrollLayoutManager(binding.root.context, 0, columns)
        // In RecyclerView, 1 is VERTICAL and 0 is HORIZONTAL, so an accepted span count turns the
        // mosaic into a vertically laid out grid.
        val orientation = if (isValidSpanCount(adapter.itemCount)) 1 else 0
        manager.orientation = orientation
        manager.setSpanSizeLookup(MosaicSpanSizeLookup(adapter))
        // The margin is set on every call rather than only when it changes, because a recycled
        // root may carry the margin of another style, such as the top and bottom margins of
        // patterned-grid.
        val rootParams = (binding.sectionBlockRoot.layoutParams as ViewGroup.MarginLayoutParams).apply {
            val bottomMargin = if (isValidSpanCount(adapter.itemCount)) binding.root.context.resources.getDimension(
                ResourceIds.DimenIds.block_padding_bottom
            ).toInt() else 0
            setMargins(0, 0, 0, bottomMargin)
        }
        // Assigning the params back makes the view request a layout with the new margin.
        binding.sectionBlockRoot.layoutParams = rootParams
        binding.sectionBlockRecycler.apply {
            visibility = View.VISIBLE
            layoutManager = manager
            val itemDecoration =
                if (isValidSpanCount(adapter.itemCount)) MosaicGridDecoration(context) else BlockPaddingDecoration(
                    context
                )
            for (i in 0 until itemDecorationCount) {
                removeItemDecorationAt(i)
            }
            addItemDecoration(itemDecoration)
            // The adapter is attached last, so the first layout already uses the new manager and
            // decoration.
            this.adapter = adapter
        }
        // Only the horizontal form restores a saved position; the vertical grid is not scrolled
        // here.
        if (!isValidSpanCount(adapter.itemCount)) {
            restoreScrollPosition(manager, adapterPosition)
        }
    }

    /**
     * Plain index access, so a position outside blocks throws IndexOutOfBoundsException.
     */
    fun getBlock(position: Int): VPBlock {
        val block = blocks[position]
        return block
    }

    /**
     * Scrolls the layout manager to the saved scroll position of the block
     *
     * @param layoutManager that should be scrolled
     * @param position      adapter position of the block
     */
    fun restoreScrollPosition(layoutManager: RecyclerView.LayoutManager?, position: Int) {
        // Reads the position and offset that onViewDetachedFromWindow stored under this block
        // position.
        val scrollState = blockScrollPositions.value[position]
        // GridLayoutManager passes this check because it extends LinearLayoutManager; a null
        // manager or any other kind is left unscrolled.
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(
                scrollState.position,
                scrollState.offset
            )
        }
    }

    /**
     * Binds in three phases: first row height and header, then the background and decoration of
     * the inner list, then the inner adapter and layout manager chosen by block class and style.
     * Several styles return early, which skips the shared toggle listener, scroll tracking and
     * final scroll restore at the end.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val block = getBlock(position)

        // Recorded before the holder class is checked, so holders of any class are mapped.
        holderMap[block.id] = holder
        AppLog.warnTagged("VPSectionBlockAdapter", "onBindViewHolder() called for: ${holder.absoluteAdapterPosition}")

        if (holder !is SectionBlockViewHolder) return

        // A hidden block is collapsed to zero height rather than removed, so positions stay
        // aligned with blocks; a sport-live block keeps its height even when shouldBeVisible is
        // false. The holder's shared params object is changed and reassigned only when the height
        // actually differs, which avoids needless layout requests.
        if (!block.shouldBeVisible() && block.style != "sport-live") {
            val layoutParams = holder.baseLayoutParams
            if (layoutParams.height != 0) {
                layoutParams.height = 0
                holder.binding.sectionBlockRoot.layoutParams = layoutParams
            }
        } else {
            val layoutParams = holder.baseLayoutParams
            // Restores the height captured when the holder was created, so a holder collapsed for
            // an earlier block shows again when reused for a visible one.
            if (layoutParams.height != holder.originalHeight) {
                layoutParams.height = holder.originalHeight
                holder.binding.sectionBlockRoot.layoutParams = layoutParams
            }
        }

        // Set before showCustomTitle is computed, but this only affects sport-live blocks bound
        // after this one.
        if (block.style == "sport-live-player") {
            sportLivePlaying = true
        }

        val style = block.style
        // These styles draw their own title, so the default icon, title button and navigation link
        // are all hidden. mosaic-grid-lite counts only when it holds a single product.
        val showCustomTitle =
            style == "children-featurebox" || style == "featurebox" || (style == "sport-live" && sportLivePlaying) || style == "buttons" || (style == "mosaic-grid-lite" && block.isSingleProductMosaic()) || style == "section-navigation"
        val binding = holder.binding
        binding.apply {
            if (showCustomTitle) {
                kidsFeatureBox.visibility = View.GONE
                sectionSeeAllButton.visibility = View.GONE
                sectionHeaderBarrier.visibility = View.GONE
            } else {
                kidsFeatureBox.visibility = View.VISIBLE
                sectionSeeAllButton.visibility = View.VISIBLE
                sectionHeaderBarrier.visibility = View.VISIBLE
                // Only the two starred-list styles get a header icon; every other style hides the
                // icon view.
                val icon =
                    when (block.style) {
                        "starred-list", "children-starred-list" -> ResourceIds.DrawableIds.icon_mylist
                        else -> null
                    }
                val iconView = kidsFeatureBox
                if (icon != null) {
                    iconView.visibility = View.VISIBLE
                    iconView.setImageResource(icon)
                    // Child profiles tint the icon with bratebex_light. Otherwise, including when
                    // there is no session, the tint is set to null, which clears a tint left by an
                    // earlier bind of the same holder.
                    val profile = UserSession.instance?.profile
                    iconView.imageTintList =
                        if (profile != null && profile.isChild()) ColorStateList.valueOf(
                            ContextCompat.getColor(
                                iconView.context,
                                ColorIds.bratebex_light
                            )
                        ) else null
                } else {
                    iconView.visibility = View.GONE
                }
                val isTablet = holder.itemView.context.isTablet()

                val isProductPromo =
                    block.style == "children-single-product-promo" || block.style == "store-single-product-promo"
                val isTileBlock = block.style == "children-featurebox"
                val isPromotionalBlock = block.style == "promotional-list"
                val isNavigation = block.type == "heroBlock"
                val blockTitle = block.title
                val titleView = sectionSeeAllButton

                // The title shows only if it is non-null and non-empty and the block is not a
                // tablet product promo, a children-featurebox, a heroBlock or a promotional-list.
                // For example, a titled store-single-product-promo shows its title on a phone and
                // hides it on a tablet.
                if (blockTitle != null && blockTitle.isNotEmpty() && !(isTablet && isProductPromo) && !isTileBlock && !isNavigation && !isPromotionalBlock) {
                    titleView.visibility = View.VISIBLE
                    // starred blocks always use the fixed add-to-my-list string. Other blocks use
                    // a non-empty profileBlockTitle in preference to title.
                    val text =
                        if (block.type == "starred") holder.itemView.context.getString(StringResources.product_view_add_to_my_list) else if (block.profileBlockTitle != null && block.profileBlockTitle!!.isNotEmpty()) block.profileBlockTitle else block.title
                    titleView.text = text
                    // The text color changes only without a valid session and only for
                    // children-watching; -1 means no override. In every other case the color
                    // already on the view is kept, whether from the layout or an earlier bind.
                    if (!SessionState.isSessionValid()) {
                        val color =
                            if (block.style == "children-watching") ColorIds.bratebex_light
                            else -1
                        if (color != -1) {
                            titleView.setTextColor(
                                ContextCompat.getColor(
                                    holder.itemView.context,
                                    color
                                )
                            )
                        }
                    }
                } else {
                    titleView.visibility = View.GONE
                }

                // Sport broadcast blocks never show the navigation link, even when they have one.
                if (block.hasNavigationLink() && !block.isSportBroadcastBlock()) {
                    sectionHeaderBarrier.visibility = View.VISIBLE
                    block.navigationLink?.let {
                        sectionHeaderBarrier.text = it.title

                        // The listener gets the block, the header view, this adapter and the link,
                        // and it is replaced on each bind, so a reused header never opens an older
                        // block's link.
                        sectionHeaderBarrier.setOnClickListener(
                            ShowMoreClickListener(
                                block,
                                sectionHeaderBarrier,
                                this@SectionBlockAdapter,
                                it
                            )
                        )
                    }
                } else {
                    sectionHeaderBarrier.visibility = View.GONE
                }
            }
            // Blocks with has-background get the kids light color for child profiles and the adult
            // light color otherwise, including when there is no profile. The value -1 means no
            // background and becomes transparent below, which also clears a color left by an
            // earlier block.
            val backgroundColor =
                if (block.styles.contains("has-background")) UserSession.instance?.profile?.let {
                    if (it.isChild()) ResourceIds.ColorResources.kids_light_block_color
                    else ResourceIds.ColorResources.adult_light_block_color
                } ?: ResourceIds.ColorResources.adult_light_block_color
                else -1

            sectionBlockRoot.setBackgroundColor(
                if (backgroundColor != -1) ContextCompat.getColor(
                    holder.itemView.context,
                    backgroundColor
                )
                else Color.TRANSPARENT
            )

            val blockRecyclerView = sectionBlockRecycler
            val context = holder.itemView.context

            // The toplist branch adds new scroll listeners on every bind, so listeners from the
            // previous block are dropped first.
            blockRecyclerView.clearOnScrollListeners()

            // Featurebox and single-product mosaic lists sit flush with zero padding.
            if (block.style == "featurebox" || (block.isSingleProductMosaic())) {
                blockRecyclerView.setPadding(0, 0, 0, 0)
            }
            // tvod-header lists never show the overscroll glow.
            if (block.style == "tvod-header") {
                blockRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                blockRecyclerView.configureScroll()
            }
            // The decoration is chosen only on the first bind of an inner RecyclerView and then
            // stored as defaultDecoration. A holder reused for a block of another style keeps the
            // decoration, and any snap helper, picked on that first bind.
            if (blockRecyclerView.defaultDecoration == null) {
                val decoration = when (block.style ?: "") {
                    "featurebox" -> {
                        blockRecyclerView.configureScroll()
                        PageIndicatorDecoration(80)
                    }
                    "mosaic-grid-v1" -> {
                        FixedSpacingDecoration()
                    }
                    "mosaic-grid-lite" -> {
                        // Makes the same grid-or-padding choice as configureNestedRecycler, based
                        // on the product count.
                        if (block is VPListBlock && isValidSpanCount(block.products.size)) MosaicGridDecoration(
                            context
                        ) else BlockPaddingDecoration(
                            context
                        )
                    }
                    "toplist-block" -> {
                        // With the TOPLIST_NEW_DESIGN_PHONES flag on a phone, a
                        // ProductPagerSnapHelper is attached at most once per list.
                        // onFlingListener is cleared first because SnapHelper.attachToRecyclerView
                        // throws if a fling listener is already set.
                        if (FeatureFlagManager.isEnabled(RemoteConfig.TOPLIST_NEW_DESIGN_PHONES) && !context.isTablet()) {
                            if (blockRecyclerView.getClosestToStartPagerSnapHelper() == null) {
                                blockRecyclerView.onFlingListener = null
                                val snapHelper = ProductPagerSnapHelper()
                                snapHelper.attachToRecyclerView(blockRecyclerView)
                                // Stored on the view so findSnapPosition and later binds can find
                                // the helper again.
                                blockRecyclerView.setClosestToStartPagerSnapHelper(snapHelper)
                            }
                            LastItemSpacingDecoration(context)
                        } else {
                            BottomRightSpacingDecoration(context)
                        }
                    }
                    "patterned-grid" -> {
                        ZeroSpacingDecoration()
                    }
                    "upcoming" -> {
                        // Orientation is read at bind time, so scrolling is configured only for
                        // rows first decorated in portrait.
                        val orientation = context.resources.configuration.orientation
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            blockRecyclerView.configureScroll()
                        }
                        BlockPaddingDecoration(context)
                    }
                    "children-watching" -> {
                        // Paddings are read in pixels from dimension resources on this row's
                        // context.
                        ChildrenWatchingDecoration().apply {
                            itemPadding =
                                context.resources.getDimensionPixelSize(ResourceIds.DimenIds.block_item_padding)
                            bottomPadding =
                                context.resources.getDimensionPixelSize(ResourceIds.DimenIds.block_padding_bottom_small)
                        }
                    }
                    "children-featurebox" -> {
                        ItemSpacingDecoration(context)
                    }
                    "section-navigation" -> {
                        // Three columns on tablets and two on phones, the same counts the
                        // SectionBlock grid uses further down.
                        val span = if (context.isTablet()) 3 else 2
                        SpanCountDecoration(span)
                    }
                    else -> {
                        BlockPaddingDecoration(context)
                    }
                }
                blockRecyclerView.addItemDecoration(decoration)
                // Marks the list as decorated so later binds skip this whole choice.
                blockRecyclerView.defaultDecoration = decoration
            }
            // Saved for onViewDetachedFromWindow, which subtracts it from the first item's x to
            // get the stored offset. It is read before the style branches below change the
            // padding.
            holder.paddingLeft = blockRecyclerView.paddingLeft

            // Captured before any branch replaces the manager, so the shared toggle listener and
            // the final restore use the manager that was in place when this bind started.
            val layoutManager: RecyclerView.LayoutManager? =
                blockRecyclerView.layoutManager
            if (block is VPListBlock) {
                // The result is cast, so a factory adapter that is not a BaseProductBlockAdapter
                // for a VPListBlock would throw ClassCastException here.
                val listBlockAdapter = blockAdapterFactory.value.createBlockAdapter(
                    holder.itemView.context,
                    block,
                    holder.itemView
                ) as BaseProductBlockAdapter<*>

                // Playback events from the inner adapter are routed through BlockBinding with this
                // holder and block.
                listBlockAdapter.playbackCallback = BlockBinding(holder, block)
                when (block.style) {
                    "mosaic-grid-v1" -> {
                        // The layout depends on the item count. One to four items lie in a
                        // horizontal row; 5 uses the six-column layout A and 7 the six-column
                        // layout B. Six items, zero items or more than seven use the three-column
                        // layout. For example, seven products give
                        // VPSpannedGridLayoutManager(SpanLayoutSixB(), 6).
                        val mlayoutManager = when (listBlockAdapter.itemCount) {
                            1, 2, 3, 4 -> {
                                val layoutManager: RecyclerView.LayoutManager =
                                    LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
                                layoutManager
                            }
                            5 -> {
                                val spanLayoutSize = SpanLayoutSixA()
                                val layoutManager: RecyclerView.LayoutManager =
                                    VPSpannedGridLayoutManager(spanLayoutSize, 6)
                                layoutManager
                            }
                            6 -> {
                                val spanLayoutSize = SpanLayoutThree()
                                val layoutManager: RecyclerView.LayoutManager =
                                    VPSpannedGridLayoutManager(spanLayoutSize, 3)
                                layoutManager
                            }
                            7 -> {
                                val spanLayoutSize = SpanLayoutSixB()
                                val layoutManager: RecyclerView.LayoutManager =
                                    VPSpannedGridLayoutManager(spanLayoutSize, 6)
                                layoutManager
                            }
                            else -> {
                                val spanLayoutSize = SpanLayoutThree()
                                val layoutManager: RecyclerView.LayoutManager =
                                    VPSpannedGridLayoutManager(spanLayoutSize, 3)
                                layoutManager
                            }
                        }
                        blockRecyclerView.visibility = View.VISIBLE
                        blockRecyclerView.setHasFixedSize(true)
                        blockRecyclerView.layoutManager = mlayoutManager
                        blockRecyclerView.adapter = listBlockAdapter
                        // Returns before the shared toggle listener, scroll tracking and final
                        // scroll restore, so mosaic-grid-v1 rows get none of them.
                        return
                    }
                    "toplist-block" -> {
                        blockRecyclerView.visibility = View.VISIBLE
                        blockRecyclerView.setHasFixedSize(true)
                        blockRecyclerView.adapter = listBlockAdapter
                        // Both branches end in this return, so toplist rows skip the shared toggle
                        // listener, scroll tracking and final restore that follow the when.
                        return if (FeatureFlagManager
                                .isEnabled(RemoteConfig.TOPLIST_NEW_DESIGN_PHONES)
                            && !blockRecyclerView.context.isTablet()
                        ) {
                            // The flagged phone design shows a background image behind the list,
                            // driven by BlockBackgroundBinder from the snapped product.
                            binding.blockBackgroundImage.visibility = View.VISIBLE
                            val backgroundBinder =
                                BlockBackgroundBinder(block, binding)
                            // clear the top image until the background image is set
                            binding.topGradientImage.setImageDrawable(null)

                            // This is a first estimate of the top padding before layout. It uses
                            // the screen width from system display metrics, not the view width.
                            // Example: a width of 1080 gives 1080 * 9 / 16 = 607.5, and times 0.67
                            // this becomes 407 px.
                            blockRecyclerView.setPadding(
                                0,
                                (Resources.getSystem().displayMetrics.widthPixels * 9f / 16f * 0.67f).toInt(),
                                0,
                                0
                            )
                            // If the list is already laid out and no layout is pending, the
                            // padding is refined and the background bound straight away. Otherwise
                            // LayoutPlaceholderListener waits for the next layout change to do the
                            // same.
                            if (blockRecyclerView.isLaidOut && !blockRecyclerView.isLayoutRequested) {
                                adjustTopPadding(this@SectionBlockAdapter, holder)

                                // The background is bound only when no placeholder product is left
                                // in the block, so loading placeholders never choose the image.
                                val placeholder =
                                    block.products.firstOrNull { it is VPPlaceHolderProduct }
                                if (placeholder == null) {
                                    // A null position, meaning nothing is snapped or completely
                                    // visible, leaves the background unbound.
                                    val position = findSnapPosition(blockRecyclerView)
                                    if (position != null) {
                                        backgroundBinder(position)
                                    }
                                }
                            } else {
                                blockRecyclerView.addOnLayoutChangeListener(
                                    LayoutPlaceholderListener(
                                        this@SectionBlockAdapter,
                                        holder,
                                        block,
                                        blockRecyclerView,
                                        backgroundBinder
                                    )
                                )
                            }

                            // This reads back the same adapter assigned above, so listBlockAdapter
                            // gets the visibility listener.
                            val productAdapter = blockRecyclerView.adapter as BaseProductBlockAdapter<*>
                            productAdapter.toggleListener =
                                ProductListVisibilityListener(
                                    this@SectionBlockAdapter,
                                    blockRecyclerView,
                                    backgroundBinder
                                )
                            // Added on every bind; the clear on rebind and in onViewRecycled keeps
                            // these from piling up.
                            blockRecyclerView.addOnScrollListener(
                                HorizontalScrollListener(
                                    this@SectionBlockAdapter,
                                    blockRecyclerView,
                                    backgroundBinder
                                )
                            )
                            // The scale listener is added only when the snap helper from the
                            // decoration step exists on this list.
                            if (blockRecyclerView.getClosestToStartPagerSnapHelper() != null) {
                                blockRecyclerView.addOnScrollListener(
                                    ItemScaleScrollListener()
                                )
                            }

                            restoreScrollPosition(blockRecyclerView.layoutManager, position)
                        } else {
                            // Without the flag, or on a tablet, an existing GridLayoutManager only
                            // has its span count set to 3. Any other manager is replaced by a
                            // horizontal VPSmoothScrollLayoutManager with scroll speed 2.5.
                            if (blockRecyclerView.layoutManager is GridLayoutManager) {
                                (blockRecyclerView.layoutManager as GridLayoutManager).spanCount =
                                    3
                            } else {
                                val manager = VPSmoothScrollLayoutManager(
                                    blockRecyclerView.context,
                                    -1,
                                    3
                                )
                                manager.scrollSpeed = 2.5f
                                manager.orientation = LinearLayoutManager.HORIZONTAL
                                blockRecyclerView.layoutManager = manager
                            }
                            restoreScrollPosition(blockRecyclerView.layoutManager, position)
                        }
                    }
                    "patterned-grid" -> {
                        // patterned-grid becomes a vertical grid whose item spans come from
                        // ItemSpanSizeLookup, with the same margin above and below the row and
                        // side padding from patterned_grid_block_padding_left_right.
                        val columns = GridSpan.FullSpan.getSpanCount()
                        val manager = VPSmoothScrollLayoutManager(binding.root.context, 0, columns)
                        manager.orientation = LinearLayoutManager.VERTICAL
                        manager.setSpanSizeLookup(ItemSpanSizeLookup(listBlockAdapter))
                        val rootParams = (binding.sectionBlockRoot.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            val bottomMargin = binding.sectionBlockRoot.context.resources.getDimension(
                                ResourceIds.DimenIds.block_padding_bottom
                            ).toInt()
                            setMargins(0, bottomMargin, 0, bottomMargin)
                        }
                        binding.sectionBlockRoot.layoutParams = rootParams
                        blockRecyclerView.visibility = View.VISIBLE
                        blockRecyclerView.layoutManager = manager
                        val padding =
                            blockRecyclerView.context.resources.getDimension(ResourceIds.DimenIds.patterned_grid_block_padding_left_right).toInt()
                        blockRecyclerView.setPadding(padding, 0, padding, 0)
                        blockRecyclerView.adapter = listBlockAdapter
                        return
                    }
                    "mosaic-grid-lite" -> {
                        // Returns right after, so the toggle listener set here is not replaced by
                        // the shared one below.
                        configureNestedRecycler(holder, listBlockAdapter, adapterPosition = position)
                        listBlockAdapter.toggleListener =
                            ScrollCheckListener(
                                holder,
                                block,
                                this@SectionBlockAdapter,
                                listBlockAdapter,
                                position
                            )
                        return
                    }
                    "promotional-list" -> {
                        // promotional-list gets a vertical list and then continues into the shared
                        // code below, unlike the styles above.
                        val layout = LinearLayoutManager(binding.root.context)
                        layout.orientation = LinearLayoutManager.VERTICAL
                        blockRecyclerView.visibility = View.VISIBLE
                        blockRecyclerView.layoutManager = layout
                    }
                }

                // Sport styles keep whatever toggle listener the factory set. Posting
                // ScrollToStartRunnable defers the scroll until after the pending layout pass.
                if (!BlockConstants.BLOCK_STYLES_SPORT.contains(block.style)) {
                    // Products changed at the target position scroll the list back to its start.
                    listBlockAdapter.toggleListener = BaseProductBlockAdapter.OnToggleListener { changed ->
                        if (changed) blockRecyclerView.post(ScrollToStartRunnable(layoutManager, holder))
                    }
                }
                // Assigned again here because the earlier branches that fall through only set
                // layout managers.
                blockRecyclerView.adapter = listBlockAdapter

                // Clicks inside list blocks are tracked as BLOCK_NAVIGATION_CLICK.
                addBlockScrollTracking(blockRecyclerView, block, VPTrackingEvent.BLOCK_NAVIGATION_CLICK)
            } else if (block is NavigationLinksBlock) {
                // The minimum height is cleared so an empty or short link list does not keep space
                // reserved.
                blockRecyclerView.minimumHeight = 0
                if (block.links.isEmpty()) {
                    blockRecyclerView.setGone()
                } else {
                    blockRecyclerView.visibility = View.VISIBLE
                    val vpNavigationLinks =
                        block.links.map { VPNavigationLink.fromTableauLink(it) }
                    val clickListener =
                        NavigationLinkListener(this@SectionBlockAdapter)
                    val navAdapter = SectionNavigationLinksAdapter(clickListener)
                    val submitList = mutableListOf<List<VPNavigationLink>>()
                    // Links are grouped into rows of two. Example: five links give rows [1], [2,
                    // 3], [4, 5], and four links give [1, 2], [3, 4].
                    if (vpNavigationLinks.size % 2 == 0) {
                        submitList.addAll(vpNavigationLinks.chunked(2))
                    } else {
                        // an odd first link gets a row of its own
                        submitList.add(listOf(vpNavigationLinks.first()))
                        submitList.addAll(vpNavigationLinks.drop(1).chunked(2))
                    }
                    navAdapter.submitList(submitList)
                    // The link rows are not scrolled on their own; the outer list handles
                    // scrolling.
                    blockRecyclerView.isNestedScrollingEnabled = false
                    blockRecyclerView.adapter = navAdapter
                }
            } else {
                // Blocks that are neither list blocks nor link blocks get a feature adapter from
                // the same factory.
                val featureboxAdapter = blockAdapterFactory.value.createBlockAdapter(
                    holder.itemView.context,
                    block,
                    holder.itemView
                )

                val style = block.style
                val inflateProductNavigationView = "children-featurebox" == style
                // children-featurebox inflates its stub container once and then reuses it. The
                // carousel replaces the inner list, so the row returns early.
                if (inflateProductNavigationView) {
                    if (!binding.blockBackgroundImageContainer.isInflated) binding.blockBackgroundImageContainer.viewStub?.inflate()
                    binding.blockBackgroundImageContainer.root.visibility = View.VISIBLE
                    val kidsFeatureBoxBinding =
                        binding.blockBackgroundImageContainer.binding as KidsFeatureBoxBinding
                    kidsFeatureBoxBinding.discreteScrollView.apply {
                        setSlideOnFling(true)
                        setSlideOnFlingThreshold(1200)
                        // InfiniteScrollAdapter wraps the factory adapter so the carousel loops.
                        // getClosestPosition maps the middle real item to a wrapped position; for
                        // example, five items start on item 2.
                        val myAdapter = InfiniteScrollAdapter.wrap(featureboxAdapter)
                        adapter = myAdapter
                        itemAnimator?.changeDuration = 300L
                        addOnItemChangedListener(
                            KidsFeatureBoxPageChangeListener(
                                kidsFeatureBoxBinding.kidsFeatureBoxBackgroundViewPrevious,
                                kidsFeatureBoxBinding.kidsFeatureBoxBackgroundViewNext,
                                backgroundListener
                            )
                        )
                        addScrollStateChangeListener(KidsFeatureBoxScrollListener())
                        setItemTransformer(blockPageTransformer.value)
                        // Starts from the middle item on every bind, rather than from a saved
                        // position.
                        scrollToPosition(myAdapter.getClosestPosition(featureboxAdapter.itemCount / 2))
                    }
                    return
                } else {
                    // Hides a container left inflated by an earlier children-featurebox bind of
                    // this holder.
                    if (binding.blockBackgroundImageContainer.isInflated) binding.blockBackgroundImageContainer.root.visibility = View.GONE
                }

                // Section blocks are shown as a grid with three columns on tablets and two on
                // phones.
                if (block is SectionBlock) {
                    if (context != null) {
                        blockRecyclerView.layoutManager = GridLayoutManager(context, if (context.isTablet()) 3 else 2)
                    }
                }
                blockRecyclerView.adapter = featureboxAdapter
                // Clicks inside feature blocks are tracked as FEATURE_BOX_NAVIGATION_CLICK.
                addBlockScrollTracking(blockRecyclerView, block, VPTrackingEvent.FEATURE_BOX_NAVIGATION_CLICK)
            }
            // Final shared step for the styles that did not return: scrolls the manager captured
            // at the start of this bind back to the position saved when this row was last
            // detached.
            restoreScrollPosition(layoutManager, position)
        }
    }

    /**
     * Inflates layout
     *
     * @param parent   viewgroup
     * @param viewType ignored
     * @return created viewholder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is not read; every block type inflates the same row layout.
        val from = LayoutInflater.from(parent.context)
        val inflate: ProductSectionBinding = ProductSectionBinding.inflate(from, parent, false)

        val holder = SectionBlockViewHolder(inflate)
        val sectionBlockItemLayoutBinding = holder.binding

        // Inner lists leave vertical scrolling to the outer list. setHasFixedSize tells them that
        // adapter changes do not change their own size.
        sectionBlockItemLayoutBinding.sectionBlockRecycler.isNestedScrollingEnabled = false
        sectionBlockItemLayoutBinding.sectionBlockRecycler.setHasFixedSize(true)
        val blockAdapterFactory = blockAdapterFactory.value

        val blockRecyclerView = sectionBlockItemLayoutBinding.sectionBlockRecycler
        // All inner lists share the factory's pool, so item views can be reused across rows that
        // use the same item view types.
        blockRecyclerView.setRecycledViewPool(
            blockAdapterFactory.recycledViewPool
        )

        return holder
    }

    /**
     * Content is visible
     * @param holder
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Marks a product adapter active and then either posts its pending refresh now or
        // schedules SelfLinkRunnable after 200 ms. The immediate path needs needsRefresh to be
        // false, markProductWatched to return false, the block not to be lazy loaded, and at least
        // one non-placeholder product; every other case takes the delayed path.
        super.onViewAttachedToWindow(holder)
        if (holder is SectionBlockViewHolder) {
            val binding = holder.binding
            val adapter = binding.sectionBlockRecycler.adapter
            if (adapter != null) {
                if (adapter is BaseProductBlockAdapter<*>) {
                    adapter.isActive = true
                    val needsRefresh = adapter.needsRefresh
                    val handler = adapter.handler
                    var view = false
                    if (!needsRefresh) {
                        val block = adapter.block
                        val style = block.style
                        val products = adapter.filteredProducts
                        // A true result from markProductWatched, or a lazy-loaded block, sends
                        // control to the delayed runnable path.
                        if (!BlockTracker.markProductWatched(style, adapter.hashCode(), products) && !block.isLazyLoaded) {
                            val products1 = adapter.filteredProducts
                            if (products1.isNotEmpty()) {
                                val productsOnlyPlaceholders =
                                    products1.all { it.isPlaceholder }
                                if (!productsOnlyPlaceholders) {
                                    val refresh = adapter.pendingRefresh
                                    if (refresh != null) {
                                        // The refresh is posted once and then cleared, so a later
                                        // attach does not post it again.
                                        handler.post(refresh)
                                        adapter.pendingRefresh = null
                                    }
                                    view = true
                                }
                            }
                        }
                    }
                    // The delayed path also resets needsRefresh, so the next attach can take the
                    // immediate path.
                    if (!view) {
                        SelfLinkRunnable(adapter).also {
                            handler.postDelayed(it, 200L)
                        }
                        adapter.needsRefresh = false
                    }
                } else if (adapter is FeatureboxAdapter<*>) {
                }
            }
            // Scroll tracking is registered on each attach, looking up the block by the holder's
            // layout position.
            TrackingEvents.registerScrollTracking(binding.sectionBlockRecycler, getBlock(holder.layoutPosition))
        }
    }

    /**
     * Content is no longer visible
     * @param holder
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Deactivates a product adapter and removes every callback and message queued on its
        // handler, including a pending SelfLinkRunnable or refresh, then saves the row's scroll
        // state.
        super.onViewDetachedFromWindow(holder)
        if (holder is SectionBlockViewHolder) {
            val binding = holder.binding
            val adapter = binding.sectionBlockRecycler.adapter
            if (adapter != null) {
                if (adapter is BaseProductBlockAdapter<*>) {
                    adapter.isActive = false
                    // removeCallbacksAndMessages(null) clears every pending callback and message
                    // on this handler, not only those posted by this adapter.
                    adapter.handler
                        .removeCallbacksAndMessages(null)
                } else if (adapter is FeatureboxAdapter<*>) {
                }
            }
            // This is NO_POSITION when the holder's item has already been removed, and then
            // nothing is saved.
            val adapterPosition = holder.absoluteAdapterPosition
            val manager =
                binding.sectionBlockRecycler.layoutManager
            // Only a LinearLayoutManager or a subclass is saved. The offset is the first visible
            // item's x minus the padding recorded at bind time; for example, x of -120 with
            // paddingLeft 16 stores -136, which scrollToPositionWithOffset later reuses.
            if (manager is LinearLayoutManager) {
                val linearLayoutManager = manager
                val firstPosition =
                    linearLayoutManager.findFirstVisibleItemPosition()
                val view =
                    linearLayoutManager.findViewByPosition(firstPosition)
                if (view != null && adapterPosition != RecyclerView.NO_POSITION) {
                    val x = view.x
                    // The stored object is changed in place and then put back under the same key.
                    val state = blockScrollPositions.value[adapterPosition]
                    state.position = firstPosition
                    state.offset = (x - holder.paddingLeft).toInt()
                    blockScrollPositions.value.put(
                        adapterPosition,
                        state
                    )
                }
            }
        }
    }

    /**
     * Drops the row's scroll listeners when the holder is recycled, so listeners added for the
     * toplist, which hold the old block's binder, stop firing.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is SectionBlockViewHolder) {
            val sectionBlockItemLayoutBinding = holder.binding
            sectionBlockItemLayoutBinding.sectionBlockRecycler.clearOnScrollListeners()
        }
    }

    /**
     * Captures the root's layout params object and its height when the holder is created.
     * onBindViewHolder changes this same object to collapse and restore rows, so originalHeight is
     * the only record of the inflated height.
     */
    inner class SectionBlockViewHolder(val binding: ProductSectionBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        val baseLayoutParams: ViewGroup.LayoutParams = binding.sectionBlockRoot.layoutParams
        val originalHeight: Int = baseLayoutParams.height
        /**
         * Left padding of the inner list at the last bind, used to turn an item's x into a scroll
         * offset.
         */
        var paddingLeft = 0
    }

    /**
     * Mutable pair holding a row's first visible item index and that item's pixel offset.
     */
    class SavedScrollPosition {
        var position = 0
        var offset = 0
    }

    /**
     * The cast happens on every call, so this lookup works only with a VPMosaicGridLiteAdapter, as
     * configureNestedRecycler uses it for mosaic-grid-lite.
     */
    internal class MosaicSpanSizeLookup(private val mAdapter: RecyclerView.Adapter<*>) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return (mAdapter as VPMosaicGridLiteAdapter).getSpanType(position)
        }
    }

    companion object {
        /**
         * Prefers the adapter position of the snap helper's current snap view and falls back to
         * the first completely visible item. It returns null rather than NO_POSITION when neither
         * gives a position.
         */
        fun findSnapPosition(blockRecyclerView: VPHorizontalProductRecyclerView): Int? {
            val layoutManager = blockRecyclerView.layoutManager
            val snapView = if (layoutManager != null) {
                (blockRecyclerView.getClosestToStartPagerSnapHelper())?.findSnapView(layoutManager)
            } else {
                null
            }
            var snapPosition: Int? = snapView?.let { blockRecyclerView.getChildAdapterPosition(it) }
            if (snapPosition == null || snapPosition == RecyclerView.NO_POSITION) {
                // The safe cast yields null for a manager that is not a LinearLayoutManager.
                snapPosition = (blockRecyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
            }
            if (snapPosition == null || snapPosition == RecyclerView.NO_POSITION) return null
            return snapPosition
        }

        /**
         * Pads the list so the first visible item overlaps the lower half of the top image.
         */
        fun adjustTopPadding(it: SectionBlockAdapter, holder: SectionBlockViewHolder) {
            // The cast assumes the toplist list has a LinearLayoutManager and throws otherwise.
            val blockRecyclerView = holder.binding.sectionBlockRecycler
            val linearLayoutManager = (blockRecyclerView.layoutManager as LinearLayoutManager)
            val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            // With no visible item, the padding estimate set during bind is kept.
            if (firstVisibleItemPosition == RecyclerView.NO_POSITION) return

            val product = blockRecyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition)?.itemView
            // If no holder is found for the position, the height counts as 0, and the padding
            // becomes just the image height.
            val productHeight = product?.height ?: 0
            // Half of 15% of the item height. For example, a height of 400 gives roughly (460 -
            // 400) / 2, which is about 30 px.
            val linearLayoutPosition = ((productHeight * 1.15f - productHeight) / 2).toInt()

            // Top padding is the image height minus half the item height plus that amount; for
            // example, an image of 600 and an item of 400 give 600 - 200 + 30 = 430.
            blockRecyclerView.setPadding(
                0,
                holder.binding.topGradientImage.height - productHeight / 2 + linearLayoutPosition,
                0,
                0
            )
        }
    }
}
