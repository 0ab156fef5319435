/*
 * Shows the product list of a watched section, read from the fragment arguments. loadContent
 * starts a PageLoader for the section link, and onGetPageSuccess fills the adapter with the first
 * list block. When that block has a next page, a PaginationScrollListener is attached. Reaching
 * the list end fetches the next page through HttpBlockLoader and posts a PageAppendTask on the
 * main looper to append it. onResume reloads unless the adapter already has items and
 * BlockTracker.watchingLists is empty.
 */
package app.timeline

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.blocks2.BlockLoadListener
import app.content.CacheableContent
import app.content.Page
import app.content.ProductListPage
import app.decoration.BottomPaddingDecoration
import app.decoration.StickyHeaderDecoration
import app.logging2.AppLog
import app.pagecache.PageLoader
import app.solrofen.ListBlockLoader
import app.productpage.ProductAdapter
import app.resources.LayoutIds
import app.resources.ViewIds
import app.resources2.StringResources
import app.sync.BlockTracker
import app.ui2.ActivityUtils
import app.ui2.HomeButtonType
import app.ui2.ToolbarUtils
import app.ui2.applySystemWindowMargins
import app.util2.LoadState
import com.google.android.material.appbar.AppBarLayout
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.networkV2.api.dto.page.base.VPSection
import httpclient.HttpBlockLoader

class WatchedFragment : HiltFragmentBase<ProductListPage>() {
    lateinit var toolbar: Toolbar
    private lateinit var appBarLayout: AppBarLayout
    lateinit var recyclerView: RecyclerView
    private lateinit var listFooterLoader: View
    var listBlock: VPListBlock? = null
        private set
    var adapter: ProductAdapter? = null
        private set
    private var paginator: HttpBlockLoader? = null
    /**
     * Lambda id 0 reads the VPSection parcelable from requireArguments on first access, so this
     * throws when the fragment has no arguments; the value is typed Any?, hence the casts at each
     * use.
     */
    private val section by lazy(AddProfileContentLambda(this, 0))
    private val viewModel: WatchedViewModel by viewModels()


    // -- [ HiltFragmentBase implementations ] ---------------------------------
    // -------------------------------------------------------------------------

    override fun emptyResponseTitle(): Int = StringResources.watched_empty_response_title
    override fun emptyResponseMessage(): Int = StringResources.watched_empty_response_message

    /** After a successful relogin the watched list is requested again. */
    override fun onReloginSuccess() = loadContent()

    /**
     * Sets LOADING before starting the load, so the loading state shows while PageLoader works.
     */
    override fun loadContent() {
        setLoadState(LoadState.LOADING)
        // A missing section yields a null link, which is passed on to CacheableContent unchanged.
        val link = (section as VPSection?)?.link
        val listLoader = ListBlockLoader()
        val cacheable = CacheableContent(listLoader, link, 0L)
        val pageLoader = PageLoader(cacheable, this)
        pageLoader.loadPage()
        // The loader is kept in the view model so its listener is cleared when the view model is
        // cleared.
        viewModel.loader = pageLoader
    }


    // -- [ Fragment implementations ] -----------------------------------------
    // -------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.fragment_section_watched, container, false)
        toolbar = view.findViewById(ViewIds.toolbar)
        appBarLayout = view.findViewById(ViewIds.appbar)
        recyclerView = view.findViewById(ViewIds.watched_fragment_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(context)
        listFooterLoader = view.findViewById(ViewIds.watched_fragment_footer_loader)
        view.applySystemWindowMargins()

        // A fresh adapter is made for every created view, so items shown before the view was
        // destroyed are not carried over.
        adapter = ProductAdapter(FragmentHolder())
        // The decorations and scroll listener are added only along with a first adapter, so they
        // are not stacked twice on the same recycler view.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = adapter
            adapter?.let { recyclerView.addItemDecoration(StickyHeaderDecoration(it)) }
            recyclerView.addItemDecoration(BottomPaddingDecoration())

            val listBlock = listBlock
            // Covers a list block that was already loaded before this view existed; later loads
            // are wired in finishLoading.
            if (listBlock != null && listBlock.hasNextPage()) {
                paginator = HttpBlockLoader()
                recyclerView.addOnScrollListener(PaginationScrollListener())
            }
        }
        return view
    }

    override fun onGetPageSuccess(page: ProductListPage?) {
        val castPage = page as ProductListPage?
        super.onGetPageSuccess(castPage)
        // Views are not touched when the activity is not started or the fragment is detached;
        // listBlock also stays unchanged then.
        if (!ActivityUtils.isAtLeastStarted(activity) || !isAdded) {
            return
        }

        // if the page doesn't have any data, then display the empty response state.
        if (castPage != null && castPage.hasData()) {
            listBlock = castPage?.listBlock
            // A block without products clears the adapter instead of keeping old items.
            val products = listBlock?.products ?: emptyList()

            adapter?.let {
                it.items.clear()
                it.items.addAll(products)
                it.notifyDataSetChanged()
            }

            recyclerView.visibility = View.VISIBLE
            setLoadState(LoadState.SUCCESSFUL)
        } else {
            setLoadState(LoadState.EMPTY_RESPONSE)
        }
        // Runs for both outcomes, but it only attaches pagination when a list block with a next
        // page exists.
        finishLoading()
    }

    /**
     * Wires pagination once a loaded list block has a next page; onCreateView wires it only when
     * the block was loaded before the view was created.
     */
    private fun finishLoading() {
        val listBlock = listBlock
        // The paginator null check keeps a second PaginationScrollListener from being added after
        // repeated loads.
        if (paginator == null && listBlock != null && listBlock.hasNextPage()) {
            paginator = HttpBlockLoader()
            recyclerView.addOnScrollListener(PaginationScrollListener())
        }
    }

    override fun onResume() {
        super.onResume()
        ToolbarUtils.setupToolbar(this, toolbar, (section as VPSection?)?.title, HomeButtonType.HIDDEN)
        appBarLayout.elevation = 8f
        appBarLayout.outlineProvider = ViewOutlineProvider.BACKGROUND

        // reload the watched products if there aren't any items in the [adapter] or
        // [BlockTracker.watchingLists] is not empty.
        val adapter = adapter
        // For example, with 12 items shown and no watching lists the previous state is restored;
        // an empty adapter or any watching list triggers a full reload.
        if (adapter == null || adapter.items.isEmpty() || BlockTracker.watchingLists.isNotEmpty()) {
            loadContent()
        } else {
            // restore the state to whatever it was before we left the fragment.
            recyclerView.visibility = View.VISIBLE
            setLoadState(LoadState.SUCCESSFUL)
        }
    }


    // -- [ FragmentHolder ] ---------------------------------------------------
    // -------------------------------------------------------------------------

    /** Handed to the [ProductAdapter] of this fragment. */
    inner class FragmentHolder {
        val fragment: WatchedFragment get() = this@WatchedFragment
    }


    // -- [ PaginationScrollListener ] -----------------------------------------
    // -------------------------------------------------------------------------

    /**
     * Scroll listener that, once the end of the list is reached, shows the footer loader and
     * loads the nextLink if it exists.
     */
    inner class PaginationScrollListener : RecyclerView.OnScrollListener() {

        /**
         * Set by paginate and cleared by PageAppendTask, so only one page fetch runs at a time.
         */
        var isLoading = false
        /**
         * Counts automatic refetches after empty pages; a fetch started by scrolling resets it to
         * 0.
         */
        var repaginateCount = 0

        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            super.onScrolled(recyclerView, dx, dy)

            // Reads the fragment's own recycler view; the layout manager is null only if none was
            // set, and then all counts fall back to 0.
            val manager = this@WatchedFragment.recyclerView.layoutManager as LinearLayoutManager?
            val visibleItemCount = manager?.childCount ?: 0
            val totalItemCount = manager?.itemCount ?: 0
            val firstVisibleItemPosition = manager?.findFirstVisibleItemPosition() ?: 0

            // An empty list has no end to reach, so the footer is hidden.
            if (totalItemCount <= 0) {
                setFooterVisible(false)
                return
            }

            // the user has reached the footer
            if (firstVisibleItemPosition + visibleItemCount >= totalItemCount) {
                val listBlock = this@WatchedFragment.listBlock
                if (listBlock != null && listBlock.hasNextPage()) {
                    if (!isLoading) {
                        repaginateCount = 0
                        paginate()
                    }

                    // The footer is shown even while a fetch is already running, so it stays
                    // visible until PageAppendTask hides it.
                    setFooterVisible(true)
                }
            }
        }

        fun setFooterVisible(visible: Boolean) {
            listFooterLoader.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        /**
         * Only one fetch may run at a time; the flag stays set until PageAppendTask clears it on
         * the main thread.
         */
        fun paginate() {
            if (!isLoading) {
                isLoading = true
                AppLog.infoTagged(
                    "h",
                    "paginating: ${this@WatchedFragment.listBlock?.nextPage}"
                )

                // Both callers check hasNextPage first, so the next page link is set here.
                paginator?.fetchBlock(
                    this@WatchedFragment.listBlock?.nextPage!!,
                    object : BlockLoadListener {
                        override fun onListBlock(block: VPListBlock?) {
                            // Posts to the main looper so the adapter and view updates in
                            // PageAppendTask run on the main thread.
                            Handler(Looper.getMainLooper()).post(
                                PageAppendTask(
                                    this@WatchedFragment,
                                    this@PaginationScrollListener,
                                    block
                                )
                            )
                        }
                    }
                )
            }
        }
    }


    // -- [ Statics ] ----------------------------------------------------------
    // -------------------------------------------------------------------------

    companion object {
        /**
         * With the check repaginateCount < 5, at most five refetches follow one another after
         * empty pages.
         */
        const val MAX_REPAGINATE_COUNT = 5
    }
}
