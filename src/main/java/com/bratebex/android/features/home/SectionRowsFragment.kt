/*
 * Shows a Leanback rows screen for one home section. It first fills the screen with three rows of
 * placeholder cards, then switches to a paging adapter once HomeViewModel reports the Loaded
 * state. Card binding is handed to a ProductViewBinderDelegate instance. Clicks go either to the
 * host's SectionRowsListener or to the ActivityNavigator. Both adapters are created in
 * onViewCreated, while onCreate defers the placeholder fill and all observers through a
 * main-looper post, so that code reads the adapters after the current main-thread message.
 */
package com.bratebex.android.features.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.paging.PagingDataAdapter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Row
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import binding.ProductViewBinder
import binding.DefaultProductViewBinder as ProductViewBinderDelegate
import cards.CardPresenter
import com.bratebex.android.R
import com.bratebex.android.features.background.BackgroundViewModel
import com.bratebex.network.core.utils.notifyObserver
import com.bratebex.network.dto.VPPlaceHolderProduct
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.VPSection
import com.bratebex.network.dto.block.Block
import confirmation.ConfirmationViewModel
import homerows.NavigationHandler
import profiles.ProfileSharedViewModel
import homerows.RowItemPresenterProvider
import kotlinx.coroutines.launch
import listeners.ProductItemClickListener
import platform.ViAppHelper
import presenters.PresenterFactory
import rowlist.RowListAdapter
import rowpresenters.PlaceholderRowPresenter
import analytics.trackSection
import util.ActivityNavigator
import app.util2.EventObserver
import util.LazyLoader
import util.autoCleared
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import java.util.ArrayList

/**
 * Bound row items reach the ProductViewBinder methods below through
 * RowItemPresenterProvider(this), and each method forwards unchanged to the same delegate.
 */
class SectionRowsFragment(
    presenterFactory: PresenterFactory?,
    private val viewModelFactory: ViewModelFactory,
    private val productItemClickListener: ProductItemClickListener,
    private val activityNavigator: ActivityNavigator
) : RowsSupportFragment(), ProductViewBinder {
    /**
     * Callbacks to the host. They only fire while sectionListener is set, which onDetach clears.
     */
    interface SectionRowsListener {
        fun onBlockSelected(block: Block)
        fun onItemClicked(item: Any)
    }

    /**
     * Every call goes through ?., so events raised while this is null are dropped rather than
     * queued.
     */
    var sectionListener: SectionRowsListener? = null
    private var displayMetrics: DisplayMetrics? = null
    private val presenter = ProductViewBinderDelegate()
    /**
     * Assigned in onViewCreated; it wraps a RowListAdapter and replaces the placeholder adapter
     * once the state is Loaded.
     */
    private var rowsAdapter: PagingDataAdapter<Row> by autoCleared()
    private var placeHolderRowsAdapter: ArrayObjectAdapter by autoCleared()
    private val homeViewModel by viewModels<HomeViewModel> { viewModelFactory }
    private val sectionViewModel by viewModels<ConfirmationViewModel> { viewModelFactory }
    private val backgroundViewModel by activityViewModels<BackgroundViewModel>()
    private val categoryViewModel by activityViewModels<ProfileSharedViewModel> { viewModelFactory }
    private val lazyLoader = LazyLoader { homeViewModel.loadSection(it) }
    /**
     * Read on first use, currently from onResume. After that it keeps whatever
     * HomeViewModel.section held at that moment.
     */
    private val section: VPSection by lazy {
        homeViewModel.section
    }
    private var pendingRows: ArrayList<Any> = ArrayList()
    /**
     * Passed as the click handler for every row built by RowListAdapter in onViewCreated.
     */
    private val navigationHandler = NavigationHandler(this)

    override fun bindCommentator(product: VPProduct, commentatorTv: TextView) {
        presenter.bindCommentator(product, commentatorTv)
    }

    // The requested offset is ignored; the row border margin is always used.
    override fun setAlignment(alignment: Int) {
        super.setAlignment(resources.getDimensionPixelSize(R.dimen.row_border_margin))
    }

    override fun bindNewEpisodeBadge(product: VPProduct, newEpisodeGroup: Group, newEpisodeBadge: TextView) {
        presenter.bindNewEpisodeBadge(product, newEpisodeGroup, newEpisodeBadge)
    }

    /**
     * Rows are built only while the placeholder adapter is empty, so repeated calls do not stack
     * duplicates. The adapter is reassigned on every call, though, so calling this after loading
     * switches the screen back to placeholders.
     */
    fun populatePlaceholderRows() {

        if (placeHolderRowsAdapter.unmodifiableList<Any>().isEmpty()) {
            var i = 0
            // Runs for i = 0, 1, 2, giving three rows whose headers read "0", "1" and "2" and
            // whose header ids match those indices.
            while (i <= 2) {
                val listRowAdapter = ArrayObjectAdapter(CardPresenter(1))
                listRowAdapter.addAll(
                    0,
                    VPPlaceHolderProduct.createPlaceholderArray()
                )
                val headerItem = HeaderItem(i.toLong(), "$i")
                val listrow = ListRow(headerItem, listRowAdapter)
                placeHolderRowsAdapter.add(listrow)
                i++
            }
        }
        adapter = placeHolderRowsAdapter
    }

    override fun bindTitle(product: VPProduct, titleTv: TextView) {
        presenter.bindTitle(product, titleTv)
    }

    override fun bindDescription(product: VPProduct, descriptionTv: TextView, expanded: Boolean) {
        presenter.bindDescription(product, descriptionTv, expanded)
    }

    override fun bindProgress(product: VPProduct, progressBar: ProgressBar, textProgress: TextView) {
        presenter.bindProgress(product, progressBar, textProgress)
    }

    override fun bindRecyclerView(product: VPProduct, recyclerView: RecyclerView) {
        presenter.bindRecyclerView(product, recyclerView)
    }

    override fun bindImage(product: VPProduct, imageView: ImageView) {
        presenter.bindImage(product, imageView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        backgroundViewModel.resetBackground()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A clicked VPSection goes to the host listener; any other item is routed by
        // ActivityNavigator, and only while the fragment has an activity.
        productItemClickListener.onItemClicked = { item ->
            if (item is VPSection)
                sectionListener?.onItemClicked(item)
            else
                activity?.let { activity ->
                    activityNavigator.navigateBasedOnItem(item, activity)
                }
        }
        // Every selection change, including selection of placeholder cards, is forwarded to
        // HomeViewModel.
        onItemViewSelectedListener = OnItemViewSelectedListener { _, item, _, _ ->
            homeViewModel.onItemSelected(item)
        }
        onItemViewClickedListener = productItemClickListener
        // Deferred so that populatePlaceholderRows and the observers below run after the current
        // main-thread work, when the adapters set in onViewCreated are expected to exist.
        Handler(Looper.getMainLooper()).post {
            populatePlaceholderRows()
            lifecycleScope.launch {
                sectionViewModel.purchaseEvents.observe(this@SectionRowsFragment, EventObserver { item ->
                    sectionListener?.onItemClicked(item)
                })
                // Each new PagingData is submitted against the fragment's lifecycle, so the paging
                // adapter stops collecting when that lifecycle ends.
                homeViewModel.rows.observe(this@SectionRowsFragment) { rows ->
                    rowsAdapter.submitData(lifecycle, rows)
                }
                homeViewModel.selectedBlock.observe(this@SectionRowsFragment) { block ->
                    sectionListener?.onBlockSelected(block)
                }
                // Only Loaded switches the adapter. Other states leave the placeholders on screen,
                // and a repeated Loaded just reassigns the same adapter.
                homeViewModel.state.observe(this@SectionRowsFragment) { state ->
                    if (state is HomeViewModel.State.Loaded) {
                        adapter = rowsAdapter
                    }
                }
                homeViewModel.navigationEvent.observe(this@SectionRowsFragment, EventObserver { item ->
                    activity?.let { activity ->
                        activityNavigator.navigateBasedOnItem(item, activity)
                    }
                })
                homeViewModel.refreshEvent.observe(this@SectionRowsFragment, EventObserver {
                    rowsAdapter.refresh()
                })
                // After a profile change the rows LiveData gets the same notifyObserver call that
                // onResume makes.
                categoryViewModel.profileChangedEvent.observe(this@SectionRowsFragment, EventObserver {
                    homeViewModel.rows.notifyObserver()
                })
                // Started last, after every observer above has been registered.
                lifecycleScope.launch {
                    homeViewModel.loadSections()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.let { activity ->
            if (ViAppHelper.isViAppApplicable) {
                ViAppHelper.detach(activity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (homeViewModel.state.value as? HomeViewModel.State.Loaded)?.product?.let {
            trackSection(section)
        }
        homeViewModel.rows.notifyObserver()
        activity?.let { activity ->
            if (ViAppHelper.isViAppApplicable) {
                ViAppHelper.attach(activity)
                ViAppHelper.update(activity)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rowsAdapter = RowListAdapter(
            rowItemPresenterProvider = RowItemPresenterProvider(this),
            clickHandler = navigationHandler
        )
        // The PagingDataAdapter uses diffCallback below to match old and new rows when fresh
        // paging data arrives.
        this.rowsAdapter = PagingDataAdapter(rowsAdapter, diffCallback)
        // Holds the three placeholder ListRows built by populatePlaceholderRows.
        placeHolderRowsAdapter = ArrayObjectAdapter(PlaceholderRowPresenter())
    }

    override fun bindMetadata(
        product: VPProduct,
        timeTv: TextView,
        subtitleTv: TextView,
        imdbTv: TextView,
        hdTv: TextView,
        ageLimitTv: TextView,
        purchased: TextView,
        rented: TextView,
        uhdBadge: TextView
    ) {
        presenter.bindMetadata(product, timeTv, subtitleTv, imdbTv, hdTv, ageLimitTv, purchased, rented, uhdBadge)
    }

    override fun bindLocation(product: VPProduct, locationTv: TextView) {
        presenter.bindLocation(product, locationTv)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that observers still registered on the fragment cannot call a host that is
        // gone.
        sectionListener = null
    }

    companion object {
        /**
         * Rows match as the same item only by reference, while contents are compared with ==. An
         * equal but newly created Row instance therefore counts as a different item.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Row>() {
            override fun areItemsTheSame(oldItem: Row, newItem: Row): Boolean =
                oldItem === newItem

            override fun areContentsTheSame(oldItem: Row, newItem: Row): Boolean =
                oldItem == newItem
        }
    }
}
