/*
 * Builds and drives a sortable product list inside a given layout. The constructor inflates and
 * binds the sorting view, then either shows the empty state or posts a refresh that fills the
 * list. Later, the adapters call checkPagination whenever a row attaches. Paging runs from
 * loadNextPage through the loader to LoadListener, which posts the result to the main thread, and
 * the paginating flag blocks a second request while it is set. Page changes scroll the chosen
 * product into full view before the listener is told, then send click tracking. Most other product
 * callbacks are left empty.
 */
package app.block.list

import app.ui2.ThemeUtils
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.blocks.PromoStreamBinder
import app.blocks2.BlockLoadListener
import app.checkbox.TextBlockAdapter
import app.content.CategoryPage
import app.databinding2.ConstraintRootBinding
import app.databinding2.SortingBinding
import app.di.MediaControllerSender
import app.executor.TrackingFacade
import app.hilt.FragmentContextWrapper
import app.logging2.AppLog
import app.player.state.PlayerState
import app.resources.ResourceIds.LayoutIds
import app.resources.ResourceIds.ViewIds
import app.tracking2.TrackingEvents
import app.tracking2.TrackingMapper
import app.tracking2.addBlockScrollTracking
import app.tracking2.blockPresentation
import app.tracking2.productCreativeContent
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.view.layoutmanager.VPSmoothScrollLayoutManager
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.facades.TrackingHandler
import httpclient.HttpBlockLoader
import logintv.isTablet
import product.ui.ProductPageListener

class ProductBlockController(
    val context: FragmentContextWrapper,
    @JvmField val page: CategoryPage,
    layout: LinearLayout,
    val lifecycleOwner: LifecycleOwner,
    val listener: ProductPageListener,
    val mediaController: MediaControllerSender,
    val display: PlayerState
) : ProductPageListener {

    /**
     * Grid adapter, assigned only when the block is not styled "upcoming"; it is null until
     * populateList runs, and ConcatSpanSizeLookup reads it.
     */
    @JvmField var adapter: ProductListAdapter? = null
    /**
     * Row adapter, assigned only for blocks styled "upcoming"; one populateList call sets either
     * this field or adapter, never both.
     */
    @JvmField var blockAdapter: ProductBlockAdapter? = null

    /**
     * Set by loadNextPage; while it is true, neither checkPagination nor loadNextPage starts
     * another fetch.
     */
    @JvmField var paginating = false
    /**
     * Reset to 0 each time checkPagination requests a next page.
     */
    @JvmField var position = 0
    @JvmField val binding: SortingBinding
    val loader: HttpBlockLoader

    init {
        // Inflated with attachToRoot false so the call returns the sorting root itself rather than
        // layout; the root is then added by hand, and the RelativeLayout cast below depends on
        // getting that root.
        val v = LayoutInflater.from(context).inflate(LayoutIds.list_category_sorting, layout, false)
        layout.addView(v)

        // Bind the sorting layout, failing on the first missing view
        val includeRequestEmpty = ViewBindings.findChildViewById<View>(v, ViewIds.include_request_empty)
            ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(ViewIds.include_request_empty)))
        // These three lookups only check that the empty-state children exist; their results are
        // not kept.
        ViewBindings.findChildViewById<AppCompatImageView>(includeRequestEmpty, ViewIds.empty_my_list_iv)
            ?: throw NullPointerException("Missing required view with ID: ".plus(includeRequestEmpty.resources.getResourceName(ViewIds.empty_my_list_iv)))
        ViewBindings.findChildViewById<TextView>(includeRequestEmpty, ViewIds.request_empty_details_tv)
            ?: throw NullPointerException("Missing required view with ID: ".plus(includeRequestEmpty.resources.getResourceName(ViewIds.request_empty_details_tv)))
        ViewBindings.findChildViewById<TextView>(includeRequestEmpty, ViewIds.request_empty_title_tv)
            ?: throw NullPointerException("Missing required view with ID: ".plus(includeRequestEmpty.resources.getResourceName(ViewIds.request_empty_title_tv)))
        val emptyRoot = includeRequestEmpty as ConstraintLayout
        val emptyBinding = ConstraintRootBinding(emptyRoot)
        val rowLoadingSpinner = ViewBindings.findChildViewById<ProgressBar>(v, ViewIds.row_loading_spinner)
            ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(ViewIds.row_loading_spinner)))
        val sortingRecyclerview = ViewBindings.findChildViewById<RecyclerView>(v, ViewIds.sorting_recyclerview)
            ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(ViewIds.sorting_recyclerview)))
        binding = SortingBinding(v as RelativeLayout, emptyBinding, rowLoadingSpinner, sortingRecyclerview)
        loader = HttpBlockLoader()

        val block = page.listBlock
        AppLog.infoTagged(ProductBlockTags.TAG, "Populating blocks with style: " + block?.style)

        val pageBlock = page.listBlock

        // A null list block or an empty product list shows the empty state; a null product list is
        // not treated as empty and takes the refresh branch.
        if (pageBlock == null || pageBlock.products?.isEmpty() == true) {
            binding.sortingRecyclerview.visibility = View.GONE
            emptyRoot.visibility = View.VISIBLE
        } else {
            // Posted rather than run now, so populateList runs after layout and createAdapter
            // reads the recycler's real width instead of 0.
            binding.sortingRecyclerview.post(ProductsRefreshRunnable(this))

            val listBlock = page.listBlock
            if (listBlock != null) {
                addBlockScrollTracking(binding.sortingRecyclerview, listBlock, VPTrackingEvent.BLOCK_NAVIGATION_CLICK)
            }
        }
    }

    /**
     * Returns null when the page has no list block. isWide is true only on a tablet in landscape.
     */
    fun createAdapter(): ProductListAdapter? {
        val block = page.listBlock
        return block?.let { listBlock ->
            val isWide = context.isTablet() && ThemeUtils.isLandscape(context)
            ProductListAdapter(binding.sortingRecyclerview.width, lifecycleOwner, listBlock, this, isWide)
        }
    }

    /**
     * Fills the sorting list once it has been laid out (ProductsRefreshRunnable posts this): a
     * block styled "upcoming" as one row per product (blockAdapter), any other as the product grid
     * (adapter), below the page's text block when it has one; the text row spans the whole grid.
     */
    fun populateList() {
        val block = page.listBlock ?: return
        val recycler = binding.sortingRecyclerview
        // Upcoming blocks attach blockAdapter directly, with no span lookup and no text block row.
        if (block.styles.contains("upcoming")) {
            recycler.layoutManager = VPSmoothScrollLayoutManager(context, 0, 1)
            val rows = ProductBlockAdapter(block, this)
            blockAdapter = rows
            recycler.adapter = rows
            return
        }
        val grid = createAdapter() ?: return
        adapter = grid
        val manager = VPSmoothScrollLayoutManager(context, 0, grid.spanCount)
        recycler.layoutManager = manager
        val textBlock = page.textBlock
        if (textBlock != null) {
            val rows = ConcatAdapter(TextBlockAdapter(textBlock), grid)
            manager.spanSizeLookup = ConcatSpanSizeLookup(rows, manager, this)
            recycler.adapter = rows
        } else {
            // No span lookup is set on this path, so the manager keeps its own span sizing.
            recycler.adapter = grid
        }
    }

    /**
     * Called from both adapters on row attach. bindingAdapterPosition is the index inside the
     * adapter that bound the row, so a text row ahead in a ConcatAdapter does not shift it.
     * Example: with 20 products, the row at position 19 gives 19 + 1 == 20. That requests the next
     * page if the block has one and no fetch is pending.
     */
    fun checkPagination(holder: RecyclerView.ViewHolder) {
        val list = page.listBlock?.products
        list?.let {
            if (holder.bindingAdapterPosition + 1 == it.size  &&
                page.listBlock?.hasNextPage() == true &&
                !paginating) {
                position = 0
                loadNextPage()
            }
        }
    }

    /**
     * Precondition: the list block and its nextPage must be non-null, or the fetch line throws.
     * The flag is set before the spinner is shown and the request is sent.
     */
    fun loadNextPage() {
        if(paginating) return
        paginating = true

        binding.rowLoadingSpinner.visibility = View.VISIBLE
        AppLog.infoTagged(ProductBlockTags.TAG, "paginating: " + page.listBlock?.nextPage)
        // Inside LoadListener, this is the BlockLoadListener, not the controller. The
        // result is posted to the main looper so appending runs on the UI thread whatever thread
        // delivers it.
        loader.fetchBlock(page.listBlock?.nextPage!!, LoadListener(this))
    }

    /**
     * Keeps the controller in a field so the posted runnable, which receives this listener, can
     * reach it; a null listBlock is passed on unchanged.
     */
    class LoadListener(@JvmField val controller: ProductBlockController) : BlockLoadListener {
        override fun onListBlock(listBlock: VPListBlock?) {
            // post returns at once, so onListBlock does not wait for the append to run.
            Handler(Looper.getMainLooper()).post(ProductsAppendRunnable(this,listBlock))
        }
    }

    /**
     * These callbacks are empty; the controller acts only on long press, page change and tab
     * selection.
     */
    override fun onProductSelected(product: VPProduct, block: VPListBlock?) {}

    override fun onProductSelectedFromList(product: VPProduct, listBlock: VPListBlock) {}

    override fun onProductTransitionTracked(
        view: View?,
        otherView: View?,
        product: VPProduct,
        handler: TrackingHandler?,
        animated: Boolean
    ) {}

    override fun onProductExpanded(product: VPProduct) {}

    override fun onProductPlay(product: VPProduct, binder: PromoStreamBinder) {}

    override fun onProductWatchLive(product: VPProduct) {}

    override fun onProductTransition(product: VPProduct, view: View, otherView: View) {}

    override fun onProductDismissed(product: VPProduct) {}

    override fun onProductShare(product: VPProduct) {}

    override fun onProductPreview(product: VPProduct, listBlock: VPListBlock?) {}

    /**
     * With a trailer link, the templated stream is set to its href, falling back to an empty
     * string, and the product goes to the page listener as a tracked transition with no views or
     * animation. Without one, the product's index goes to onPageChanged. Nothing happens when
     * indexOf returns -1 or there is no list block.
     */
    override fun onProductLongPressed(product: VPProduct) {
        if (product == null) return

        if(product.getTrailerStreamLink() != null) {
            product.setTemplatedStream(product.getTrailerStreamLink()?.href ?: "")
            listener.onProductTransitionTracked(null, null, product, null, false)
        } else {
            val index = page.listBlock?.products?.indexOf(product)
            index?.let {
                if (it > -1) {
                    onPageChanged(it)
                }
            }
        }
    }

    /**
     * i indexes the block's products and is compared with the completely visible positions.
     * Example: with items 2 to 5 fully visible, i = 4 selects at once. i = 7 sets snapPreference
     * 1, and i = 1 sets it to -1; the list then smooth-scrolls and selects only when scrolling
     * goes idle. Other layout manager types select at once.
     */
    override fun onPageChanged(i: Int) {
        val blockProducts = page.listBlock?.products

        val product: VPProduct? = blockProducts?.get(i)

        product?.let { productNonNull ->

            val layoutManager = binding.sortingRecyclerview.layoutManager
            if (layoutManager is VPSmoothScrollLayoutManager) {
                val manager = layoutManager as VPSmoothScrollLayoutManager
                val firstCompletelyVisibleItemPosition: Int =
                    manager.findFirstCompletelyVisibleItemPosition()
                val lastCompletelyVisibleItemPosition: Int
                lastCompletelyVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition()
                if (i >= firstCompletelyVisibleItemPosition && i <= lastCompletelyVisibleItemPosition) {
                    listener.onProductSelected(productNonNull, null)
                } else {
                    manager.snapPreference = if (i < firstCompletelyVisibleItemPosition) -1 else 1

                    val sortingRecyclerviewList = binding.sortingRecyclerview
                    // Select the product once the smooth scroll has settled
                    sortingRecyclerviewList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // Posted so selection runs after this callback returns; the
                                // listener then removes itself, so it fires on the first idle
                                // only.
                                binding.sortingRecyclerview.post { listener.onProductSelected(productNonNull, null) }
                                binding.sortingRecyclerview.removeOnScrollListener(this)
                            }
                        }
                    })
                    sortingRecyclerviewList.smoothScrollToPosition(i)
                }
            } else {
                listener.onProductSelected(productNonNull, null)
            }

            // Both calls get the same block and content DTOs. One records a block click, the other
            // a FRAME click interaction with Action.OPEN and Asset.PRODUCT.
            page.listBlock?.let {
                val productCreative = productCreativeContent(
                    productNonNull,
                    VPTrackingContentDto.Creative.CreativeSize.MEDIUM,
                    blockPresentation(it)
                )

                TrackingFacade.trackBlockClick(
                    TrackingMapper.buildBlockDtoByType(it, null),
                    TrackingMapper.buildContentDtoOrDefault(productNonNull, productCreative)
                )

                TrackingFacade.trackUiInteractionFrameContent(
                    TrackingMapper.buildBlockDtoByType(it, null),
                    TrackingMapper.buildContentDtoOrDefault(productNonNull, productCreative),
                    VPTrackingUiDto(
                        "FRAME",
                        VPTrackingUiDto.Location.BLOCK,
                        VPTrackingUiDto.Type.BLOCK,
                        VPTrackingUiDto.Action.OPEN,
                        VPTrackingUiDto.Asset.PRODUCT,
                        VPTrackingUiDto.Interaction.CLICK,
                        VPTrackingUiDto.Element.FRAME
                    )
                )
            }
        }
    }

    /**
     * Tracks a long-press frame for product i, then hands that product and its block to the page
     * listener. i must be a valid index. With no list block, nothing happens.
     */
    override fun onTabSelected(i: Int) {
        val listBlock = page.listBlock
        if (listBlock != null) {
            val blockProduct = listBlock.products[i]
            TrackingEvents.trackLongPressFrame(blockProduct, listBlock)
            val product = listBlock.products[i]
            listener.onProductSelectedFromList(product, listBlock)
        }
    }

    override fun onUrlOpened(url: String) {}
}
