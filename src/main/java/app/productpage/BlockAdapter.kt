/*
 * Feeds a RecyclerView for a sports product page: a metadata row with navigation links, an
 * optional promo list row, an optional episodes row, then one horizontal row per content block.
 * getItemCount, getItemViewType and getEpisodeOffset share the same row order, so the leading-row
 * count from getEpisodeOffset turns an adapter position into an index into blocks. setBlocks and
 * setListBlock fill the state and call notifyDataSetChanged. onCreateViewHolder picks a holder per
 * view type, and onBindViewHolder fills it, building inner adapters through BlockAdapterFactory
 * and attaching scroll and impression tracking to block rows. Rows slide and fade in once each, in
 * position order.
 */
package app.productpage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratebex.android.R
import app.blocks.NavigationLinksAdapter
import app.blocks.BaseProductBlockAdapter
import app.databinding.ProductDetailView
import app.databinding2.ProductHorizontalRecyclerBinding
import app.databinding2.SimilarBlockBinding
import app.databinding2.SportsRightsBinding
import app.decoration.BlockPaddingDecoration
import app.di.MediaControllerSender
import app.episodes.block.EpisodesBlockAdapter
import app.player.state.PlayerState
import app.tracking2.ImpressionScrollListener
import app.tracking2.addBlockScrollTracking
import app.tracking2.TrackingEvents
import app.ui.blocks.BlockAdapterFactory
import app.ui2.setGone
import app.ui2.setVisible
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.view.VPHorizontalProductRecyclerView
import com.bratebex.tracking.data.VPTrackingEvent
import logintv.isTablet
import product.ui.SportRightPageFragment

/**
 * navigationListener and productListener are both the fragment; with playerController and
 * playerDisplay they are passed unchanged to every BlockAdapterFactory built here.
 */
class BlockAdapter(
    val navigationListener: SportRightPageFragment,
    val productPageModel: ProductDetailView,
    val productListener: SportRightPageFragment,
    val playerController: MediaControllerSender,
    val playerDisplay: PlayerState): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setBlocks receives its first non-empty list; once set it is never replaced.
     */
    private var blocks: ArrayList<VPListBlock>? = null
    /**
     * Reassigned whenever a fresh episodes row gets its adapter.
     */
    private lateinit var episodesBlockAdapter:EpisodesBlockAdapter
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate, and a row scrolled
     * back into view does not animate again.
     */
    private var lastAnimatedPosition = -1
    /**
     * Promo row content; only setListBlock changes it, and it counts as a row only while
     * hasListBlock holds.
     */
    private var listBlock: VPListBlock? = null
    /**
     * Both pixel offsets are read from dimension resources in onCreateViewHolder, which runs
     * before any bind that passes them to animateItemIn.
     */
    private var episodeTranslationHeight = 0
    private var viewHolderTranslationHeight = 0

    /**
     * Products for the episodes row; that row exists only while this list is non-empty.
     */
    private val products: MutableList<VPProduct> =
        ArrayList()

    override fun getItemCount(): Int {
        // Example: no episodes, a promo block and three blocks give 1 + 1 + 3 = 5 rows.
        var i = if (products.isEmpty()) 1 else 2 //Metadata and maybe episodes


        if (hasListBlock()) {
            i += 1
        }
        if (blocks != null && !blocks!!.isEmpty()) {
            i += blocks?.size ?: 0
        }

        return i
    }

    /**
     * Checks the leading rows in the same order as getEpisodeOffset: metadata, then promo list,
     * then episodes. Later positions map to blocks[position - offset]; with the example above,
     * position 1 is the list row and positions 2 to 4 are blocks 0 to 2.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return VIEW_TYPE_METADATA
        }
        if (hasListBlock() && position == 1) {
            return VIEW_TYPE_LIST
        }
        // The episodes row sits at 2 when a promo row precedes it, else at 1.
        if (products.isNotEmpty() && if (hasListBlock()) position == 2 else position == 1) {
            return VIEW_TYPE_EPISODE
        }
        if (blocks == null || blocks!!.isEmpty()) {
            return VIEW_TYPE_EMPTY
        }
        // For pay-per-view products a block holding exactly one product becomes an empty
        // placeholder row; blocks with more products still load.
        if (productPageModel.product.isPPV()) {
            if (blocks!![position - getEpisodeOffset()].products.size == 1) {
                return VIEW_TYPE_EMPTY //PPV only show metadata so do not load any block
            }
        }
        return VIEW_TYPE_BLOCK //This means the content and blocks are to be loaded
    }

    /**
     * Only the first non-empty list is taken, as in ProductPageAdapter.setBlocks: later calls
     * (page reloads) keep the rows already shown. Blocks without products get no row.
     */
    fun setBlocks(newBlocks: List<VPListBlock>) {
        if (blocks == null && newBlocks.isNotEmpty()) {
            // Filtering can yield an empty list; blocks is then non-null, so later lists are
            // ignored and no block rows show.
            blocks = newBlocks.filterTo(arrayListOf()) { it.products.isNotEmpty() }
            notifyDataSetChanged()
        }
    }

    /**
     * The page's single-product promo block, shown as the list row under the metadata; position is
     * its place among the page's blocks, which its tracking reports. A page without one (null, or a
     * block that holds no product list) leaves the row out.
     */
    fun setListBlock(block: VPBlock?, position: Int) {
        // A null or non-list block returns here without touching listBlock, so a promo set earlier
        // keeps its row.
        val promo = block as? VPListBlock ?: return
        promo.position = position
        listBlock = promo
        // A full refresh, since adding the promo row shifts the episodes and block rows down by
        // one.
        notifyDataSetChanged()
    }

    /**
     * A promo counts only when set and not empty by its own isEmpty; this same test drives the row
     * count, view types and offset.
     */
    private fun hasListBlock(): Boolean {
        return listBlock != null && !listBlock!!.isEmpty()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MetadataViewHolder) {
            val absoluteAdapterPosition = holder.absoluteAdapterPosition
            holder.binding.setSportsRights(productPageModel)
            // Each metadata bind animates only the first time this position is reached, with a 200
            // ms start delay.
            if (absoluteAdapterPosition > lastAnimatedPosition) {
                lastAnimatedPosition = absoluteAdapterPosition
                animateItemIn(holder.itemView, viewHolderTranslationHeight, 200)
            }

            // Links are hidden only when the links list exists and is empty; a null list or a null
            // navigation block keeps the view visible.
            var hideNavLinks = false
            val navigationLinksBlock = productPageModel.navigationLinks

            navigationLinksBlock?.let {
                hideNavLinks = it.links!= null && it.links!!.isEmpty()
            }

            if (hideNavLinks) {
                holder.navLinksView.setGone()
            } else {
                holder.navLinksView.setVisible()
            }

            // A new links adapter and layout manager are built on every bind when the navigation
            // block exists and its links are null or non-empty; with no navigation block the view
            // stays visible but gets no adapter here.
            productPageModel.navigationLinks?.let { navLinks->
                if(navLinks.links == null || navLinks.links!!.isNotEmpty()){
                    productPageModel.navigationLinks?.let { navBlock ->
                        val linksAdapter = NavigationLinksAdapter(
                            holder.itemView.context.isTablet(),
                            { link -> productListener.openNavigationLink(link) }
                        )
                        linksAdapter.submitLinks(navBlock.links)
                        holder.navLinksView.layoutManager = LinearLayoutManager(
                            holder.itemView.context,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                        holder.navLinksView.isNestedScrollingEnabled = false
                        holder.navLinksView.adapter = linksAdapter
                    }
                }
            }
        } else if (holder is EpisodeBlockViewHolder) {
            val viewType = getItemViewType(position)
            val recycler = holder.recyclerView
            // Only a holder without an adapter gets one, so a recycled episodes or list row keeps
            // the adapter it was first given. Episodes and list rows have different view types, so
            // RecyclerView does not reuse a holder of one type for the other.
            if (recycler.adapter == null) {
                val episodeTitle = holder.titleView
                if (viewType == VIEW_TYPE_EPISODE) {
                    // Each fresh episodes row gets a new adapter fed the current products, and its
                    // title is hidden.
                    episodesBlockAdapter = EpisodesBlockAdapter(productClickHandler = productListener)
                    recycler.adapter = episodesBlockAdapter
                    episodesBlockAdapter.submitList(products)
                    episodeTitle.visibility = View.GONE
                } else if (viewType == VIEW_TYPE_LIST && listBlock != null) {
                    val adapter: BaseProductBlockAdapter<*> =
                    BlockAdapterFactory(
                        navigationListener,
                        productListener,
                        playerController,
                        playerDisplay
                    ).createListAdapter(
                        holder.itemView.context,
                        listBlock!!, null)
                    recycler.adapter = adapter
                    episodeTitle.visibility = View.GONE
                }
            }
        } else if (holder is BlockViewHolder) {
            val recycler = holder.recyclerView
            // Removes scroll listeners left from an earlier bind of this recycled holder before
            // tracking is attached again below, so they do not pile up.
            recycler.clearOnScrollListeners()
            val absoluteAdapterPosition = holder.absoluteAdapterPosition
            val context = holder.itemView.context
            // Converts the adapter position to a block index; for example, with a promo row and no
            // episodes, position 2 is block 0.
            val blockIndex = position - getEpisodeOffset()

            val b = blocks!![blockIndex]

            val currentHref = b.selfLink?.href
            // The existing adapter is kept only when the holder last showed a block with the same
            // non-null self link href. A null href on either side always rebuilds, and the title
            // is updated only on a rebuild.
            val previousBlockEquals = recycler.adapter != null && holder.selfHref?.equals(currentHref) == true
            if (!previousBlockEquals) {
                val blockAdapter = BlockAdapterFactory(
                    navigationListener,
                    productListener,
                    playerController,
                    playerDisplay
                ).createListAdapter(context, blocks!![blockIndex], null)
                val blockTitle = b.title
                holder.titleView.text = blockTitle
                recycler.adapter = blockAdapter
                holder.selfHref = currentHref
            }
            // Tracking is attached on every bind, even when the adapter was kept.
            addBlockScrollTracking(recycler, b, VPTrackingEvent.BLOCK_NAVIGATION_CLICK)
            // Block rows animate once per position like the metadata row, but with the episode
            // translation height and a 400 ms delay.
            if (absoluteAdapterPosition > lastAnimatedPosition) {
                lastAnimatedPosition = absoluteAdapterPosition
                animateItemIn(holder.itemView, episodeTranslationHeight, 400)
            }
            TrackingEvents.registerImpressionListener(
                recycler,
                b,
                ImpressionScrollListener(VPTrackingEvent.IMPRESSION_BLOCK, b, null)
            )
        }
    }

    /**
     * 1 for the metadata row, 2 when episodes are shown, plus one for the list block
     * */
    private fun getEpisodeOffset() = (if (products.isEmpty()) 1 else 2)
        .plus(if (hasListBlock()) 1 else 0)


    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Dimensions are reread for each created holder and cached in fields that later binds
        // read.
        viewHolderTranslationHeight = parent.context.resources
            .getDimensionPixelSize(R.dimen.product_viewholder_translation_height)
        episodeTranslationHeight = parent.context.resources
            .getDimensionPixelSize(R.dimen.product_episode_translation_height)
        val layoutInflater = LayoutInflater.from(parent.context)
        if (i == VIEW_TYPE_METADATA) {
            return MetadataViewHolder(
                SportsRightsBinding.inflate(layoutInflater)
            )
        } else if (i == VIEW_TYPE_EPISODE) {
            val binding = ProductHorizontalRecyclerBinding.inflate(layoutInflater)

            val relationViewHolder = EpisodeBlockViewHolder(
                binding
            )

            return relationViewHolder
        } else if (i == VIEW_TYPE_LIST) {
            val binding = ProductHorizontalRecyclerBinding.inflate(layoutInflater)
            val listViewHolder = EpisodeBlockViewHolder(
                binding
            )
            return listViewHolder
        } else if (i == VIEW_TYPE_BLOCK) {
            val similarBlockBinding = SimilarBlockBinding.inflate(layoutInflater)
            return BlockViewHolder(
                similarBlockBinding
            )
        } else {
            // VIEW_TYPE_EMPTY and any other unmatched type get the empty placeholder row.
            val emptyBlockView = layoutInflater.inflate(R.layout.empty_block_item, null, false)
                ?: throw NullPointerException("rootView")
            return EmptyBlockViewHolder(emptyBlockView)
        }
    }

    /**
     * Holds the metadata binding; the nav links list is found by id in its root.
     */
    inner class MetadataViewHolder(val binding: SportsRightsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val navLinksView: RecyclerView = binding.root
            .findViewById(R.id.recycler_view_nav_links)

    }

    inner class BlockViewHolder(binding: SimilarBlockBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val recyclerView: VPHorizontalProductRecyclerView = binding.similarBlockRecycler

        val titleView: TextView = binding.similarBlockTitle

        /**
         * Self link href of the block this holder's adapter was built for; onBindViewHolder
         * compares it to decide whether to rebuild.
         */
        var selfHref: String? = null

        /**
         * Runs once per holder, so the padding decoration is added once rather than on each bind.
         */
        init {
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.isFocusable = false
            recyclerView.addItemDecoration(
                BlockPaddingDecoration(
                    itemView.context
                )
            )
        }
    }

    class EmptyBlockViewHolder(v: View) :
        RecyclerView.ViewHolder(v)

    /**
     * Used for both the episodes row and the promo list row; only its inner recycler and title
     * text view are exposed.
     */
    class EpisodeBlockViewHolder(binding: ProductHorizontalRecyclerBinding) :
        RecyclerView.ViewHolder(binding.blockTitle) {

        val recyclerView: RecyclerView

        val titleView: TextView

        init {
            val recycler = binding.recycler
            recycler.isNestedScrollingEnabled = false
            this.recyclerView = recycler
            titleView = binding.blockTitleText
        }
    }

    /**
     * View type ids; -1 marks rows that render the empty placeholder, as pay-per-view
     * single-product blocks do.
     */
    companion object {

        private const val VIEW_TYPE_METADATA = 0

        private const val VIEW_TYPE_BLOCK = 2

        private const val VIEW_TYPE_EMPTY = -1

        private const val VIEW_TYPE_EPISODE = 1

        private const val VIEW_TYPE_LIST = 3



        /**
         * Places the view translationHeight pixels below its spot and fully transparent. After
         * delay milliseconds it slides the view up to 0 and fades it to full opacity with a
         * decelerating curve.
         */
        fun animateItemIn(view: View, translationHeight: Int, delay: Long) {
            view.translationY = translationHeight.toFloat()
            view.alpha = 0f
            ViewCompat.animate(view)
                .translationY(0f)
                .alpha(1f)
                .setStartDelay(delay)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }
}
