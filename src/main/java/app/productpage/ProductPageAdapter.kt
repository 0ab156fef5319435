/*
 * Lays out a product page as one vertical list: a metadata header, then an optional related block,
 * season picker, episode row and product block, then the list blocks. Row positions are not stored
 * anywhere; each call works them out again from which of seasonBlocks, relatedBlock, productBlock,
 * episodes and blocks are non-empty, so getItemCount, getItemViewType, getBlocksStartPosition and
 * the setters must all count rows in the same order. Data arrives through setBlocks,
 * setProductBlock and setSelectedBlock, which send insert or change notifications.
 * onCreateViewHolder picks a layout for each view type, and onBindViewHolder hands each holder
 * class to its own bind method. Bound rows record their block and nested list in two lookup maps
 * and fade in once.
 */
package app.productpage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.blocks.NavigationLinksAdapter
import app.databinding.ProductDetailView
import app.databinding2.ProductHorizontalRecyclerBinding
import app.databinding2.ProductItemBinding
import app.databinding2.ProductMetadataSvodLayoutBinding
import app.databinding2.SeasonPickerButtonBinding
import app.databinding2.SimilarBlockBinding
import app.decoration.BlockPaddingDecoration
import app.di.MediaControllerSender
import app.download8.DownloadUIListener
import app.episodes.block.EpisodesBlockAdapter
import app.download10.DownloadContent
import app.download2.UiDownloadModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.logging2.AppLog
import app.player.state.PlayerState
import com.bratebex.android.R
import app.resources2.StringResources
import org.apache.commons.lang3.StringUtils
import app.tracking2.ImpressionScrollListener
import app.tracking2.addBlockScrollTracking
import app.tracking2.TrackingEvents
import app.ui.blocks.BlockAdapterFactory
import app.ui2.setGone
import app.ui2.setTextOrHide
import app.ui2.setVisible
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.NavigationLinksBlock
import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.block.VPSeasonBlock
import com.bratebex.android.vc2.model.isSportRightArticle
import com.bratebex.android.vc2.view.VPHorizontalProductRecyclerView
import com.bratebex.tracking.data.VPTrackingEvent
import logintv.isTablet
import product.ui.GuidLegacyIdMapper
import product.ui.ProductCollectCoroutine
import product.ui.ProductFragment

/**
 * Holds the product fragment under several roles: lifecycleOwner supplies the coroutine scope, the
 * binding lifecycle and link navigation, and uiContext goes to nested adapters and bindings.
 * productPageModel is a var, and its product picks the metadata layout and turns on the PPV block
 * filtering.
 */
class ProductPageAdapter internal constructor(
    val lifecycleOwner: ProductFragment,
    var productPageModel: ProductDetailView,
    private val uiContext: ProductFragment,
    private val playerController: MediaControllerSender,
    private val display: PlayerState,
    private val viewLifecycleOwner: ProductFragment,
    private val downloadData: Flow<UiDownloadModel>,
    private val downloadPageState: GuidLegacyIdMapper,
    private val downloadUIActionListenerHolder: DownloadUIListener,
    private val uiCallback: ProductCollectCoroutine,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setBlocks accepts its first non-empty list; setBlocks ignores every later
     * call, so the list rows are fixed once inserted.
     */
    var blocks: ArrayList<VPListBlock>? = null
    /**
     * Any non-empty list adds the season picker row; the entry flagged isActive supplies the
     * picker title and the block used to track the episode row.
     */
    var seasonBlocks: ArrayList<VPSeasonBlock>? = null
    /**
     * The setter is exposed to JVM callers as assignProductBlock, so setProductBlock stays free as
     * the notifying entry point.
     */
    @set:JvmName("assignProductBlock")
    var productBlock: VPListBlock? = null
    /**
     * Counts as a row only when it is non-null and not empty; assigning it sends no adapter
     * notification.
     */
    var relatedBlock: VPListBlock? = null
    /**
     * Created on the first bind of the episode row and kept, so setSelectedBlock can push a new
     * season's episodes into the nested list without rebinding the outer row.
     */
    private var episodeAdapter: EpisodesBlockAdapter? = null
    /**
     * Start offset for the metadata rows' slide-in, read again from resources on each
     * onCreateViewHolder call.
     */
    private var productTranslationHeight: Int = 0
    /**
     * Start offset used by list-block rows when they slide in.
     */
    private var episodeTranslationHeight: Int = 0
    /**
     * Episodes of the selected block; while the list is non-empty it adds a row and pushes the
     * product block and the list blocks down by one.
     */
    private val episodes: ArrayList<VPProduct> = arrayListOf()
    /**
     * Highest adapter position already animated; it starts at -1 so position 0 animates, and rows
     * scrolled back into view are not animated again.
     */
    private var lastAnimatedPosition = -1

    /**
     * Adapter position to block bound there; entries are overwritten on rebind and never removed
     * here.
     */
    val blocksByPosition: HashMap<Int, VPBlock> = hashMapOf()

    /**
     * Nested RecyclerView of each bound block, keyed by block id.
     */
    val recyclerViewsById: HashMap<String, RecyclerView> = hashMapOf()

    override fun getItemCount(): Int {
        // Metadata plus the season picker form the base. Example: seasons, 3 episodes, a related
        // block, no product block and 4 list blocks give 2 + 1 + 0 + 1 + 4 = 8 rows.
        var itemCount = if (hasSeasons()) 2 else 1

        if (episodes.isNotEmpty()) {
            itemCount += 1
        }

        if(hasProductBlock()) itemCount ++
        if(hasRelatedBlock()) itemCount ++

        blocks?.let {
            // A null or empty block list adds no rows.
            if (it.isNotEmpty()) {
                itemCount += it.size
            }
        }
        return itemCount
    }

    /**
     * Rows run as metadata, then the related block, the season picker, episodes, the product
     * block, then the list blocks. A related block takes position 1 and the season picker
     * follows it when seasons exist.
     */
    override fun getItemViewType(position: Int): Int {
        // Branches are tried top-down and the first match wins. With related, seasons, episodes
        // and a product block, positions 0 to 4 are metadata, related, picker, episodes and
        // product, and list blocks start at 5.
        return when {
            position == 0 -> TYPE_METADATA                          // always the first item
            hasRelatedBlock() && position == 1 -> TYPE_RELATED_BLOCK // related block just after metadata
            hasSeasons() && position == (if (hasRelatedBlock()) 2 else 1) -> TYPE_SEASON_PICKER
            // This branch matches the episode row only when seasons exist as well as episodes.
            hasSeasons() && episodes.isNotEmpty() && position == (if (hasRelatedBlock()) 3 else 2) -> TYPE_EPISODE
            // Product row index is 1 plus one for each optional row ahead of it; example related
            // and seasons with no episodes gives 3.
            hasProductBlock() && position == 1 + (if (hasRelatedBlock()) 1 else 0) + (if (hasSeasons()) 1 else 0) + (if (episodes.isNotEmpty()) 1 else 0) -> TYPE_PRODUCT
            // for PPV products a block holding exactly one product is not shown
            !blocks.isNullOrEmpty() -> {
                // Non-PPV products treat every remaining position as a list block; for PPV the
                // block is looked up by position minus the blocks' start row.
                if(!productPageModel.product.isPPV()) TYPE_SIMILAR_BLOCK // rest (= similar blocks)
                else if(blocks!![position - getBlocksStartPosition(episodes)].products.size != 1) TYPE_SIMILAR_BLOCK
                else {
                    // Logs a Throwable so the case is reported without crashing; the row then uses
                    // the empty layout.
                    AppLog.logThrowable(Throwable("jgetItemViewType: TYPE_EMPTY for position: $position" +
                            "where seasonBlocks size: ${seasonBlocks.orEmpty().size}, episodes size: ${episodes.size}"))
                    TYPE_EMPTY
                }
            }
            else -> {
                // Reached when no list blocks exist and the position lies past the fixed rows.
                AppLog.logThrowable(Throwable("jgetItemViewType: TYPE_EMPTY for position: $position" +
                        "where seasonBlocks size: ${seasonBlocks.orEmpty().size}, episodes size: ${episodes.size}"))
                TYPE_EMPTY
            }
        }

    }

    /**
     * Counts the rows ahead of the first list block with the same sum as getItemCount. Example:
     * seasons, episodes and a product block without a related block give 2 + 1 + 1 = 4. Returns -1
     * while blocks are null or empty; every caller passes the episodes field.
     */
    private fun getBlocksStartPosition(episodes: List<VPProduct>): Int {
        return if (!blocks.isNullOrEmpty()) {
            var blocksStartPosition = if (hasSeasons()) 2 else 1

            if (episodes.isNotEmpty()) {
                blocksStartPosition += 1
            }

            if(hasProductBlock()) blocksStartPosition ++

            if(hasRelatedBlock()) blocksStartPosition ++

            return blocksStartPosition

        } else -1 // blocks not ready
    }

    private fun hasSeasons(): Boolean = !seasonBlocks.isNullOrEmpty()

    /**
     * A null block makes the comparison null rather than false, so only a non-null, non-empty
     * block counts.
     */
    fun hasRelatedBlock(): Boolean = relatedBlock?.isEmpty() == false

    private fun hasProductBlock(): Boolean = productBlock?.isEmpty() == false

    /**
     * Switches the episode row to another season or list block.
     */
    fun setSelectedBlock(block: VPListBlock) {
        // The season picker's row is rebound so it shows the newly active season's title.
        notifyItemChanged(if (hasRelatedBlock()) 2 else 1)

        // Season blocks expose their full episode list through allEpisodes; other blocks
        // contribute their products.
        val episodes = if(block is VPSeasonBlock) block.allEpisodes else block.products

        // The field is refilled as well, because row counts, positions and a later first bind of
        // the episode row all read it.
        this.episodes.clear()
        this.episodes.addAll(episodes)
        episodeAdapter?.submitList(episodes)
        // Forces a full redraw of the nested list after submitList.
        episodeAdapter?.notifyDataSetChanged()
    }

    /**
     * Only the first non-empty list is taken, and blocks without products are dropped before rows
     * are counted.
     */
    fun setBlocks(newBlocks: List<VPListBlock>) {
        if (blocks == null && newBlocks.isNotEmpty()) {
            val filteredBlocks = arrayListOf<VPListBlock>()
            newBlocks.forEach {
                if (it.products.isNotEmpty()) {
                    filteredBlocks.add(it)
                }
            }
            blocks = filteredBlocks
            // Worked out after blocks is assigned, since getBlocksStartPosition returns -1 while
            // blocks is null or empty.
            val blocksStartPosition = getBlocksStartPosition(episodes)
            for (index in filteredBlocks.indices) {
                // One insert per kept block; with a start row of 3 and two blocks, rows 3 and 4
                // are inserted.
                notifyItemInserted(index + blocksStartPosition)
            }
        }
    }

    /**
     * Accepts a block only while none is set, so the product row is inserted at most once.
     */
    fun setProductBlock(newBlock: VPListBlock?) {
        if (productBlock == null && newBlock != null) {
            productBlock = newBlock

            // Uses the same sum as the TYPE_PRODUCT branch of getItemViewType, so the inserted row
            // and its view type line up.
            val position =
                if(hasProductBlock()) {
                    var index = 1
                    if (hasRelatedBlock()) index += 1
                    if (hasSeasons()) index += 1
                    if (episodes.isNotEmpty()) index += 1
                    index
                }
                else -1

            notifyItemInserted(position)
        }
    }

    /**
     * EmptyBlockViewHolder matches no branch and stays as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SvodMetadataViewHolder -> bindSvodHolder(holder, position)
            is SportMetadataViewHolder -> bindSportHolder(holder, position)
            is SeasonPickerViewHolder -> bindSeasonPickerHolder(holder)
            is SeasonEpisodesViewHolder -> bindSeasonEpisodesHolder(holder, position)
            is BlockViewHolder -> bindBlockHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val res = parent.context.resources
        // Offsets are read here because a Context is first at hand when a holder is created.
        productTranslationHeight =
            res.getDimensionPixelSize(R.dimen.product_viewholder_translation_height)
        episodeTranslationHeight =
            res.getDimensionPixelSize(R.dimen.product_episode_translation_height)
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_METADATA -> {
                // The sport-right flag picks both the layout and the holder class, and so which
                // bind method runs later.
                if (productPageModel.product.isSportRightArticle) {
                    SportMetadataViewHolder(
                        DataBindingUtil.inflate(
                            inflater,
                            R.layout.product_metadata_layout,
                            parent,
                            false
                        )
                    )
                } else {
                    SvodMetadataViewHolder(
                        DataBindingUtil.inflate(
                            inflater,
                            R.layout.product_metadata_svod_layout,
                            parent,
                            false
                        )
                    )
                }
            }
            // These bindings inflate without a parent, so their root layout params are not built
            // against the RecyclerView.
            TYPE_SEASON_PICKER -> SeasonPickerViewHolder(
                SeasonPickerButtonBinding.inflate(
                    inflater
                )
            )
            // Three row types share one horizontal-list holder; bindSeasonEpisodesHolder tells
            // them apart by asking for the view type again.
            TYPE_EPISODE, TYPE_PRODUCT, TYPE_RELATED_BLOCK -> SeasonEpisodesViewHolder(
                ProductHorizontalRecyclerBinding.inflate(
                    inflater
                )
            )
            TYPE_SIMILAR_BLOCK -> BlockViewHolder(
                SimilarBlockBinding.inflate(
                    inflater
                )
            )
            else -> EmptyBlockViewHolder(
                inflater.inflate(R.layout.empty_block_item, null, false)
            )
        }
    }

    /**
     * Binds a list-block row: picks the block, reuses or builds its nested adapter, sets up
     * tracking and plays the first-show animation.
     */
    private fun bindBlockHolder(holder: BlockViewHolder, position: Int) {
        val recyclerView: RecyclerView = holder.recyclerView
        // Holders are recycled, so listeners added for an earlier block are cleared before
        // tracking is set up again.
        recyclerView.clearOnScrollListeners()
        val currentPosition = holder.absoluteAdapterPosition
        val ctx = holder.itemView.context
        val blocksStartPosition = getBlocksStartPosition(episodes)
        // Example: start row 4 and position 6 select blocks[2].
        val block = blocks!![position - blocksStartPosition]
        blocksByPosition[position] = block
        recyclerViewsById[block.id] = recyclerView
        val href: String? = block.selfLink?.href
        // only bind if the block has changed
        if (recyclerView.adapter == null || holder.lastHref == null || holder.lastHref != href) {
            val factory = BlockAdapterFactory(
                lifecycleOwner,
                uiContext,
                playerController,
                display
            )
            val adapter = factory.createListAdapter(ctx, block, null)
            holder.titleView.text = block.title
            recyclerView.adapter = adapter
            holder.lastHref = href
        }
        addBlockScrollTracking(recyclerView, block, VPTrackingEvent.BLOCK_NAVIGATION_CLICK)

        // Plays only when this position is beyond every earlier animated one, after a 400 ms
        // delay.
        if (currentPosition > lastAnimatedPosition) {
            lastAnimatedPosition = currentPosition
            val respectedAnimationListener = AnimationEndListener(holder, block)
            fadeSlideIn(
                holder.itemView,
                episodeTranslationHeight,
                400L,
                respectedAnimationListener
            )
        }
        // For sport rights block impressions are tracked through an impression listener
        if (productPageModel.product.isSportRightArticle) {
            TrackingEvents.registerImpressionListener(
                view = holder.recyclerView,
                block = block,
                listener = ImpressionScrollListener(
                    VPTrackingEvent.IMPRESSION_BLOCK,
                    block,
                    null
                )
            )
        } else {
            TrackingEvents.registerScrollTracking(holder.recyclerView, block)
        }
    }

    /**
     * Each holder is filled only once: if its nested list already has an adapter, nothing below
     * runs.
     */
    private fun bindSeasonEpisodesHolder(holder: SeasonEpisodesViewHolder, position: Int) {
        val adapter: EpisodesBlockAdapter
        val viewType = getItemViewType(position)
        val recyclerView = holder.recyclerView
        if (recyclerView.adapter != null) {
            return
        }
        val headerView = holder.titleView
        when (viewType) {
            TYPE_EPISODE -> {
                adapter = EpisodesBlockAdapter(
                    lifecycleOwner,
                    uiContext,
                    downloadUIActionListenerHolder,
                    downloadPageState,
                    uiCallback
                )
                // Kept so setSelectedBlock can later submit another season's episodes.
                episodeAdapter = adapter
                recyclerView.adapter = adapter
                adapter.submitList(episodes)
                headerView.visibility = View.GONE
                // The active season block, not the episode list, is what gets tracked and stored
                // in the lookup maps.
                val seasonBlock = seasonBlocks?.find { it.isActive }
                seasonBlock?.run {
                    TrackingEvents.registerScrollTracking(recyclerView, this)
                    blocksByPosition[position] = this
                    recyclerViewsById[this.id] = recyclerView
                }
            }
            TYPE_PRODUCT -> {
                // The product row uses the episodes adapter without the download collaborators.
                adapter = EpisodesBlockAdapter(
                    lifecycleOwner,
                    uiContext
                )
                adapter.submitList(productBlock?.products)
                recyclerView.adapter = adapter
                val title: String? = productBlock?.title
                setTextOrHide(headerView, title)
                productBlock?.run {
                    blocksByPosition[position] = this
                    recyclerViewsById[this.id] = recyclerView
                }
            }
            TYPE_RELATED_BLOCK -> {
                // Related rows use the same adapter factory as list blocks, with their header
                // hidden.
                relatedBlock?.run {
                    val factory = BlockAdapterFactory(
                        lifecycleOwner,
                        uiContext,
                        playerController,
                        display
                    )
                    val adapter = factory.createListAdapter(holder.itemView.context, this, null)
                    recyclerView.adapter = adapter
                    headerView.visibility = View.GONE
                    blocksByPosition[position] = this
                    recyclerViewsById[this.id] = recyclerView
                }
            }
        }
    }

    /**
     * Binds the season button: a new click listener holding this adapter, and a label built from
     * the active season.
     */
    private fun bindSeasonPickerHolder(holder: SeasonPickerViewHolder) {
        val seasonButtonClick = SeasonSelectorClickListener(this)

        val seasonBtn: MaterialButton = holder.seasonButton
        seasonBtn.setOnClickListener(seasonButtonClick)
        val activeSeason = seasonBlocks?.find { it.isActive }
        val seasonValue = activeSeason?.title ?: ""
        // The localized season word is put in front unless the title already starts with it; a
        // title "3" becomes that word, a space and "3", and a missing active season leaves only
        // the word and a space.
        val seasonStr =
            if (StringUtils.startsWith(seasonValue, holder.itemView.context.getString(StringResources.season))) {
                seasonValue
            } else {
                seasonBtn.text = ""
                seasonBtn.context.getString(StringResources.season) + " $seasonValue"
            }
        seasonBtn.text = seasonStr
    }

    /**
     * Binds the sport metadata row, including its navigation link list.
     */
    private fun bindSportHolder(holder: SportMetadataViewHolder, position: Int) {
        val currentPosition = holder.absoluteAdapterPosition

        val newViewBinding = holder.binding

        // Sets the page model and the fragment on the binding's variables.
        newViewBinding.setMetadataModel(productPageModel)
        newViewBinding.setProductModel(uiContext)

        if (currentPosition > lastAnimatedPosition) {
            lastAnimatedPosition = currentPosition
            fadeSlideIn(holder.itemView, productTranslationHeight, 200L, null)
        }
        /**
         * Hide the nav links list when the navigation links block has no links
         */
        val recyclerViewNavLinks = holder.navLinksRecyclerView
        val navigationLinks: NavigationLinksBlock? = productPageModel.navigationLinks
        // Hidden only when the block exists with an empty, non-null link list; with no block at
        // all the list stays visible.
        if (navigationLinks != null && navigationLinks.links?.isEmpty() == true) {
            recyclerViewNavLinks.setGone()
        } else {
            recyclerViewNavLinks.setVisible()
        }
        // An adapter is installed when the block exists and its links are null or non-empty.
        if (navigationLinks != null && (navigationLinks.links == null || navigationLinks.links?.isNotEmpty() == true)) {
            val context = holder.itemView.context

            // A tapped link makes the fragment load that link's page; the tablet flag is passed to
            // the adapter.
            val navLinksAdapter = NavigationLinksAdapter(context.isTablet()) { link -> lifecycleOwner.loadPageForLink(link) }
            navLinksAdapter.submitLinks(navigationLinks.links)

            recyclerViewNavLinks.layoutManager =
                LinearLayoutManager(
                    holder.itemView.context,
                    RecyclerView.VERTICAL,
                    false
                )
            // Nested scrolling is off so drags scroll the outer page.
            recyclerViewNavLinks.isNestedScrollingEnabled = false
            recyclerViewNavLinks.adapter = navLinksAdapter
        }
    }

    /**
     * Binds the SVOD metadata row and shares its action and download-progress flows for this bind.
     */
    private fun bindSvodHolder(holder: SvodMetadataViewHolder, position: Int) {
        val currentPosition = holder.absoluteAdapterPosition
        val newViewBinding = holder.binding

        newViewBinding.setContent(uiContext)
        newViewBinding.setMetadata(productPageModel)
        newViewBinding.setImage(downloadUIActionListenerHolder)
        // Flows bound in the layout are observed only while a lifecycle owner is set.
        newViewBinding.lifecycleOwner = lifecycleOwner

        // New flows are created on every bind and shared in a child of the fragment's lifecycle
        // scope, which is cancelled when this holder is bound again.
        holder.bindScope?.cancel()
        // The new Job is a child of the lifecycle scope's job, so ending the fragment's lifecycle
        // cancels it too, while cancelling it leaves the parent running.
        val bindScope = CoroutineScope(lifecycleOwner.lifecycleScope.coroutineContext + Job(lifecycleOwner.lifecycleScope.coroutineContext[Job]))
        holder.bindScope = bindScope
        val actionsFlow = ProductMetadataFlow(downloadData, this)
        // Eagerly starts collecting right away; the binding sees null until the first value
        // arrives.
        newViewBinding.setActions(actionsFlow.stateIn(
            bindScope,
            SharingStarted.Eagerly,
            null
        ))

        // The mapper returns the download view model's flow untyped.
        val progressFlow =
            downloadPageState.invoke(productPageModel.product.guid, productPageModel.product.dtgProductId) as Flow<DownloadContent.DownloadState?>

        newViewBinding.setProgress(
            progressFlow.stateIn(bindScope, SharingStarted.Eagerly, null))

        // Metadata rows slide in after a 200 ms delay.
        if (currentPosition > lastAnimatedPosition) {
            lastAnimatedPosition = currentPosition
            fadeSlideIn(holder.itemView, productTranslationHeight, 200L, null)
        }
    }

    /**
     * View type codes; TYPE_EMPTY falls to the else branch of onCreateViewHolder.
     */
    companion object {
        private const val TYPE_METADATA: Int = 0
        private const val TYPE_SEASON_PICKER: Int = 1
        private const val TYPE_EPISODE: Int = 2
        private const val TYPE_SIMILAR_BLOCK: Int = 5
        private const val TYPE_EMPTY: Int = -1

        private const val TYPE_PRODUCT: Int = 4
        private const val TYPE_RELATED_BLOCK: Int = 6

        /**
         * Puts the view moveHeightPx lower and fully transparent, then animates it to rest and
         * full opacity after delay milliseconds with a decelerating curve.
         */
        fun fadeSlideIn(
            v: View,
            moveHeightPx: Int,
            delay: Long,
            respectedAnimationListener: AnimationEndListener?
        ) {
            v.translationY = moveHeightPx.toFloat()
            v.alpha = 0f

            ViewCompat.animate(v).translationY(0f)
                .alpha(1f)
                .setStartDelay(delay)
                .setInterpolator(DecelerateInterpolator())
                .start()

            // ViewCompat.animate returns the view's existing animator, so this listener attaches
            // to the animation just started.
            respectedAnimationListener?.let {
                ViewCompat.animate(v)
                    .setListener(respectedAnimationListener)
            }
        }
    }

    /**
     * Horizontal list row for one list block.
     */
    inner class BlockViewHolder(binding: SimilarBlockBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val recyclerView: VPHorizontalProductRecyclerView = binding.similarBlockRecycler
        val titleView: TextView = binding.similarBlockTitle
        /**
         * selfLink href last bound, compared by bindBlockHolder to skip rebuilding the adapter.
         */
        var lastHref: String? = null

        /**
         * Decoration is added once per holder, because binds never add it again.
         */
        init {
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.isFocusable = false

            val blockPaddingDecoration = BlockPaddingDecoration(itemView.context)
            recyclerView.addItemDecoration(blockPaddingDecoration)
        }
    }

    /**
     * On tablets the guideline moves to a quarter of the width.
     */
    private class SeasonPickerViewHolder(binding: SeasonPickerButtonBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

        val seasonButton: MaterialButton = binding.seasonPickerButton

        init {
            if (itemView.context.isTablet()) {
                binding.guideline.setGuidelinePercent(0.25f)
            }
        }
    }

    /**
     * Shared by the episode, product and related rows.
     */
    private class SeasonEpisodesViewHolder(binding: ProductHorizontalRecyclerBinding) :
        RecyclerView.ViewHolder(binding.blockTitle) {

        val recyclerView: RecyclerView = binding.recycler.apply {
            isNestedScrollingEnabled = false
        }
        val titleView: TextView = binding.blockTitleText
    }

    /**
     * On tablets, moves a barrier to 55% of the width and places the guideline root beside it,
     * below the availability barrier, capped at the play button width; the new-episodes layout
     * goes below the first column barrier. On phones the root is anchored to the parent's start.
     */
    inner class SportMetadataViewHolder(val binding: ProductItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val navLinksRecyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view_nav_links)

        init {
            val rootView = binding.guideline.root
            val guideline = rootView.layoutParams as ConstraintLayout.LayoutParams
            if (rootView.context.isTablet()) {
                val barrierRow3 = binding.barrierRow3
                val barierlayoutParams = barrierRow3.layoutParams as ConstraintLayout.LayoutParams
                barierlayoutParams.guidePercent = 0.55f
                guideline.topToBottom = binding.availabilityBarrier.id
                guideline.startToEnd = barrierRow3.id
                guideline.matchConstraintMaxWidth =
                    rootView.context.resources.getDimensionPixelSize(R.dimen.play_button_action_width)

                val productNewEpisodesLayout = binding.productNewEpisodesLayout
                val newEpisodesLayoutParams =
                    productNewEpisodesLayout.layoutParams as ConstraintLayout.LayoutParams
                newEpisodesLayoutParams.topToBottom = binding.barrierCol1.id
            } else {
                guideline.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
    }

    private class EmptyBlockViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    inner class SvodMetadataViewHolder(val binding: ProductMetadataSvodLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Scope of the latest bind, cancelled when the holder is bound again.
         */
        var bindScope: CoroutineScope? = null
        init {
            // On tablets the guideline moves to half the width, the synopsis starts at it (-1
            // unsets its start-to-start link), and the genre moves below the metadata fields.
            if (binding.root.context.isTablet()) {

                val guidelineHelper = binding.guideline
                val layoutParams = guidelineHelper.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.guidePercent = 0.5f
                guidelineHelper.layoutParams = layoutParams

                val productSynopsisTextview = binding.metadataInfo
                val synopsisParams =
                    productSynopsisTextview.layoutParams as ConstraintLayout.LayoutParams
                synopsisParams.startToEnd = guidelineHelper.id
                synopsisParams.startToStart = -1
                productSynopsisTextview.layoutParams = synopsisParams

                val productGenre = binding.productGenre
                val genreParams =
                    productGenre.layoutParams as ConstraintLayout.LayoutParams
                genreParams.topToBottom = binding.metadataFields.root.id
                productGenre.layoutParams = genreParams
            }

            // The first visible child of the button row gets a zero start margin.
            val productButtons = binding.guidelineHelper
            val firstFlexItemIndex = productButtons.buttonsLayout.flexItemCount
            if (firstFlexItemIndex >= 0) {
                for (i in 0..firstFlexItemIndex) {
                    val childAt = productButtons.buttonsLayout.getChildAt(i)
                    if (childAt.visibility == View.VISIBLE) {
                        val layoutParams =
                            childAt.layoutParams as FlexboxLayout.LayoutParams
                        layoutParams.marginStart = 0
                        childAt.layoutParams = layoutParams
                        break
                    }
                }
            }
            for (i in productButtons.buttonsLayout.flexItemCount - 1..0) {
                val childAt = productButtons.buttonsLayout.getChildAt(i)
                if (childAt.visibility == View.VISIBLE) {
                    val layoutParams =
                        childAt.layoutParams as FlexboxLayout.LayoutParams
                    layoutParams.marginStart = 0
                    childAt.layoutParams = layoutParams
                    break
                }
            }
        }
    }

}
