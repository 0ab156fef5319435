/*
 * Shows a sport page as Leanback rows on TV and fills each product card by passing every
 * ProductBinder call to one DefaultProductBinder. onCreate routes item selection to
 * productViewModel and product clicks to pageRowsListener. onViewCreated then builds two adapters:
 * one for placeholder card rows and one product adapter whose presenter is picked by row class. It
 * also subscribes to the page, sport and product view models. onResume reads results that other
 * destinations left in the navigation back stack entry and refreshes the product when one is
 * found. loadPlaceholderRows uses the placeholder adapter built in onViewCreated, so it must run
 * after the view exists.
 */
package com.bratebex.android.features.product.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import cards.CardPresenter
import clicks.ProductItemClickListener
import com.bratebex.android.R
import com.bratebex.android.features.background.BackgroundViewModel
import com.bratebex.network.Link
import com.bratebex.network.dto.VPPlaceHolderProduct
import com.bratebex.network.dto.VPProduct
import common.EventObserver
import common.FocusHelper
import common.autoCleared
import dagger.hilt.android.AndroidEntryPoint
import images.ImageLoader
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.launch
import page.PageViewModel
import pagerows.PlaceHolderRow
import placeholders.PlaceHolderListRowPresenter
import productdetail.ProductViewModel
import productrows.DefaultProductBinder
import productrows.PlaceHolderRowPresenter
import productrows.ProductBinder
import productrows.ProductListRowPresenter
import productrows.ProductRow
import productrows.ProductRowPresenter
import productrows.SportRightPageRowsFragmentArgs
import sport.SportViewModel
import text.TextFormatter

/**
 * Fragment class for displaying Sport Right Page rows together.
 */

@AndroidEntryPoint(RowsSupportFragment::class)
class SportRightPageRowsFragment : Hilt_SportRightPageRowsFragment(), ProductBinder {

    @Inject
    internal lateinit var imageLoader: ImageLoader

    @Inject
    internal lateinit var textFormatter: TextFormatter

    @Inject
    internal lateinit var productItemClickListener: ProductItemClickListener

    /**
     * Optional row that collectRows puts at the head of its list; when it is null, only extraRows
     * are returned.
     */
    internal var placeHolderRow: PlaceHolderRow? = null

    /**
     * Receives row and product selection callbacks from outside this fragment. Every call goes
     * through a safe call, so nothing happens while it is null, including after onDetach.
     */
    internal var pageRowsListener: PageRowsListener? = null
    val productViewModel: ProductViewModel by viewModels(factoryProducer = { defaultViewModelProviderFactory })

    @Inject
    internal lateinit var focusHelper: FocusHelper

    private val pageViewModel: PageViewModel by viewModels(factoryProducer = { defaultViewModelProviderFactory })

    private val backgroundViewModel: BackgroundViewModel by activityViewModels()

    private val sportViewModel: SportViewModel by activityViewModels(
            factoryProducer = { defaultViewModelProviderFactory })

    private val performerViewFragmentFactory: SportRightPageRowsFragmentArgs by navArgs()
    /**
     * Does the real work for every bind* override below; this fragment only forwards the
     * arguments.
     */
    private val rowsPresenter = DefaultProductBinder()
    /**
     * Presenter for ProductRow items in the product adapter, registered with the selector in
     * onViewCreated.
     */
    private val rowsAdapterHelper = ProductRowPresenter(false)
    private val placeHolderPresenter = PlaceHolderRowPresenter(false)
    private var placeHolderRowsAdapter: ArrayObjectAdapter by autoCleared()
    /**
     * Public to read but set only here, in onViewCreated; its presenter is chosen per row class by
     * the ClassPresenterSelector built there.
     */
    var productAdapter: ArrayObjectAdapter by autoCleared()
        private set
    private val extraRows: ArrayList<ListRow> = ArrayList()
    private val productPresenter = ProductFragment.ProductPresenter(false)

    companion object

    override fun bindCommentator(product: VPProduct, commentatorTv: TextView) =
            rowsPresenter.bindCommentator(product, commentatorTv)

    /**
     * Ignores the offset it is given and always passes the row_padding_bottom dimension, so row
     * alignment does not depend on the caller.
     */
    override fun setAlignment(windowAlignOffsetTop: Int) {
        super.setAlignment(resources.getDimensionPixelSize(R.dimen.row_padding_bottom))
    }

    override fun bindNewEpisodeBadge(product: VPProduct, newEpisodeGroup: Group, newEpisodeBadge: TextView) =
            rowsPresenter.bindNewEpisodeBadge(product, newEpisodeGroup, newEpisodeBadge)

    /**
     * Builds a new list on each call with the placeholder row first, if set, and then the extra
     * rows in insertion order. For example, a null placeholder and two extra rows give a list of
     * size 2.
     */
    internal fun collectRows(): ArrayList<Any?> {
        val r = ArrayList<Any?>()
        placeHolderRow?.let { r.add(it) }
        extraRows.forEach { r.add(it) }
        return r
    }

    override fun bindTitle(product: VPProduct, titleTv: TextView) =
            rowsPresenter.bindTitle(product, titleTv)

    internal fun loadPlaceholderRows() {
        // Fills the adapter only while it is empty, so repeated calls add no duplicate rows but
        // still reattach it.
        if (placeHolderRowsAdapter.unmodifiableList<Any>().isEmpty()) {
            // Three rows of placeholder products
            for (i in 0..2) {
                // Each row gets its own adapter of placeholder products shown by CardPresenter(1).
                val listRowPresenter = ArrayObjectAdapter(CardPresenter(1))
                listRowPresenter.addAll(0, VPPlaceHolderProduct.createPlaceholderArray())
                // Header ids and names follow the loop index, so the three rows are headed 0, 1
                // and 2.
                val header = HeaderItem(i.toLong(), i.toString())
                val listRow = ListRow(header, listRowPresenter)
                placeHolderRowsAdapter.add(listRow)
            }
        }
        setAdapter(placeHolderRowsAdapter)
    }

    override fun bindDescription(product: VPProduct, descriptionTv: TextView, expanded: Boolean) =
            rowsPresenter.bindDescription(product, descriptionTv, expanded)

    override fun bindProgress(product: VPProduct, progressBar: ProgressBar, textProgress: TextView) =
            rowsPresenter.bindProgress(product, progressBar, textProgress)

    override fun bindRecyclerView(product: VPProduct, recyclerView: RecyclerView) =
            rowsPresenter.bindRecyclerView(product, recyclerView)

    override fun bindImage(product: VPProduct, imageView: ImageView) = rowsPresenter.bindImage(product, imageView)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Resets the shared activity-scoped background each time this fragment's activity is
        // created.
        backgroundViewModel.resetBackground()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clicks handled by the injected listener are passed on to pageRowsListener as the
        // selected product.
        productItemClickListener.onProductClick = { product ->
            pageRowsListener?.onProductSelected(product)
        }
        // Selection events go straight to productViewModel.onItemViewSelected through a method
        // reference.
        setOnItemViewSelectedListener(OnItemViewSelectedListener(productViewModel::onItemViewSelected))
        setOnItemViewClickedListener(productItemClickListener)
    }

    override fun onResume() {
        super.onResume()
        var update = false

        // Get events from the NavBackStackEntry
        val event = findNavController().currentBackStackEntry
        if (event != null) {

            // A product update takes precedence: when both keys are present, only the link path
            // runs, but both keys are still cleared below and the product is refreshed once.
            if (event.savedStateHandle.contains("key_prooduct_update")) {
                update = true
                val link = event.savedStateHandle.get<Link>("key_prooduct_update")
                // A stored null link still sets update, so the product is refreshed without a new
                // link.
                if (link != null) {
                    productViewModel.updateProductLink(link)
                }
            } else if (event.savedStateHandle.contains("key_progress_update")) {
                update = true
                event.savedStateHandle.remove<Any>("key_progress_update")
            }

            // Clear all events from nav entry
            event.savedStateHandle.remove<Any>("key_prooduct_update")
            event.savedStateHandle.remove<Any>("key_progress_update")
        }

        if (update) {
            productViewModel.refreshProduct()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The placeholder adapter is created and assigned here, which is why loadPlaceholderRows
        // needs the view to exist first.
        val placeHolderPresenterAdapter = ArrayObjectAdapter(PlaceHolderListRowPresenter())
        placeHolderRowsAdapter = placeHolderPresenterAdapter

        /*
         * Presenters for the rows of the product adapter.
         */
        val presenterSelector = ClassPresenterSelector()
        // Maps each row class to its presenter, so the product adapter can hold placeholder rows,
        // product rows and plain list rows side by side.
        presenterSelector.addClassPresenter(PlaceHolderRow::class.java, placeHolderPresenter)
        presenterSelector.addClassPresenter(ProductRow::class.java, rowsAdapterHelper)
        presenterSelector.addClassPresenter(ListRow::class.java, ProductListRowPresenter(null))

        /**
         * Build the product rows adapter.
         */
        val productRowsAdapter = ArrayObjectAdapter(presenterSelector)

        productAdapter = productRowsAdapter

        // Replaces the click listener set in onCreate; after the view is created, clicks call
        // pageRowsListener directly with the clicked item.
        setOnItemViewClickedListener(OnItemViewClickedListener { _, item, _, _ ->
            pageRowsListener?.onProductSelected(item)
        })

        // Product clicks raised by pageViewModel reach the same listener method as direct row
        // clicks.
        pageViewModel.productClicked.observe(viewLifecycleOwner, EventObserver {
            pageRowsListener?.onProductSelected(it)
        })
        sportViewModel.rightProduct.observe(viewLifecycleOwner, EventObserver { rightProduct ->

        })

        productViewModel.pageRows.observe(viewLifecycleOwner) { rows ->

        }

        productViewModel.loading.observe(viewLifecycleOwner) { state ->

        }
        productViewModel.productEvent.observe(viewLifecycleOwner, EventObserver {

        })

        productViewModel.productDetails.observe(viewLifecycleOwner) { product ->

        }
        productViewModel.adapterRows.observe(viewLifecycleOwner) { rowList ->

        }

        // Runs in the fragment's lifecycle scope, not the view's.
        lifecycleScope.launch {
        }
    }

    override fun bindMetadata(
        product: VPProduct, timeTv: TextView, subtitleTv: TextView,
        imdbTv: TextView, hdTv: TextView, ageLimitTv: TextView, purchased: TextView,
        rented: TextView, uhdBadge: TextView
    ) {
        rowsPresenter.bindMetadata(product, timeTv, subtitleTv, imdbTv, hdTv, ageLimitTv, purchased, rented, uhdBadge)
    }

    override fun bindLocation(product: VPProduct, locationTv: TextView) =
            rowsPresenter.bindLocation(product, locationTv)

    override fun onDetach() {
        super.onDetach()
        // Drops the listener so that no callbacks reach it once the fragment is detached.
        pageRowsListener = null
    }

    /**
     * Listener for row and product selection.
     */
    interface PageRowsListener {

        /**
         * Select product row.
         *
         * @param currentRow see [ListRow].
         */
        fun onRowChanged(currentRow: ListRow?)

        /**
         * Select product.
         *
         * @param product the selected item.
         */
        fun onProductSelected(product: Any?)
    }
}
