/*
 * Displays one list block passed in the fragment arguments in a swipe-to-refresh recycler, with an
 * empty state when there is no block or no products. onViewCreated wires the adapter, listeners
 * and view model observers, then seeds the view model with the block. ListBlockHandler and
 * LoadingErrorHandler push later data and loading state back through the public binding and
 * adapter. Removal results arrive through the launcher registered in onAttach, and onResume
 * refreshes the toolbar and impression tracking.
 */
package app.mylibrary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import app.content.Page
import app.databinding2.LoadingListBinding
import app.resources.DrawableIds
import app.resources.ViewIds
import app.resources2.StringResources
import app.schedule.TrackingBlockCache
import app.tracking2.TrackingEvents
import app.ui2.HomeButtonType
import app.ui2.ToolbarUtils
import com.google.android.material.appbar.AppBarLayout
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.view.layoutmanager.VPSmoothScrollLayoutManager

@StabilityInferred(parameters = 0)
class MyListFragment : BaseFragment<Page>() {
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    lateinit var binding: LoadingListBinding
    val viewModelLazy: Lazy<MyLibraryViewModel> = viewModels<MyLibraryViewModel>()
    internal val impressionTracker = TrackingBlockCache()
    private var scrollToTopObserver: ScrollToTopObserver? = null

    /**
     * Null when there are no arguments or no "block" entry; read once and kept for the fragment's
     * lifetime.
     */
    val blockLazy: Lazy<VPListBlock?> = lazy { arguments?.getParcelable<VPListBlock>("block") }

    /**
     * Created once per fragment, so the same adapter outlives view recreation; the second handler
     * loads the next page when a product is selected.
     */
    val adapterLazy: Lazy<ProductListAdapter> = lazy { ProductListAdapter({ onProductSelected(it, blockLazy.value) }, ProductSelectHandler(this)) }

    fun getViewModel(): MyLibraryViewModel = viewModelLazy.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration must happen before the fragment is started, after which the activity result
        // API throws.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RemovedProductResultCallback(this))
    }

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoadingListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        requireActivity().invalidateOptionsMenu()

        // Requires the parent to be a MyLibraryContainerFragment; otherwise this cast throws.
        with(parentFragment as MyLibraryContainerFragment) {
            val appBarLayout = binding.root.findViewById<AppBarLayout>(ViewIds.appbar)
            ToolbarUtils.setupToolbar(this, binding.root.findViewById<Toolbar>(ViewIds.toolbar), section?.title, HomeButtonType.HIDDEN)

            appBarLayout.apply {
                elevation = 8.0f
                outlineProvider = ViewOutlineProvider.BACKGROUND
            }
        }

        // Re-registers the loaded page block for impression tracking on each resume; this is
        // skipped until page data exists.
        getViewModel().pageDataView.value?.let { listBlock ->
            val listBlocks = listOf(listBlock)
            impressionTracker.updateTrackingBlocks(listBlocks)
        }
    }

    override fun onReady() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerMyLibraryList.setOnApplyWindowInsetsListener(BottomInsetsListener(binding.recyclerMyLibraryList.paddingBottom))
        binding.swipeRefreshMyList.setOnRefreshListener(RefreshListener(this))

        with(binding.recyclerMyLibraryList) {
            layoutManager = VPSmoothScrollLayoutManager(binding.root.context, 0, 3)
            adapter = adapterLazy.value
        }

        blockLazy.value?.let { listBlock ->
            TrackingEvents.registerScrollTracking(binding.recyclerMyLibraryList, listBlock)
        }

        // Because the adapter survives view recreation, the previous observer is removed first, so
        // observers do not pile up.
        scrollToTopObserver?.let { adapterLazy.value.unregisterAdapterDataObserver(it) }
        scrollToTopObserver = ScrollToTopObserver(this).also { adapterLazy.value.registerAdapterDataObserver(it) }

        with(getViewModel()) {
            // Tied to the view lifecycle, so these observers are removed when the view is
            // destroyed.
            pageDataView.observe(viewLifecycleOwner, ListBlockHandler(this@MyListFragment, 0))
            loadingStateView.observe(viewLifecycleOwner, LoadingErrorHandler(this@MyListFragment))
        }

        val listBlock = blockLazy.value
        // Without an argument block, only the empty state is shown.
        when {
            listBlock != null -> {
                // Any type value other than "purchased" uses the Starred empty state.
                val emptyStateTab = if (listBlock.type == "purchased") Tab.Purchased else Tab.Starred
                bindEmptyState(emptyStateTab)

                with(getViewModel()) {
                    // postValue applies later on the main thread, so the empty check below acts
                    // immediately instead of waiting for the observer.
                    pageData.postValue(listBlock)

                    val listBlocks = listOf(listBlock)
                    impressionTracker.updateTrackingBlocks(listBlocks)

                    if (listBlock.products.isEmpty()) {
                        showEmptyList()
                    }
                }
            }
            else -> showEmptyList()
        }
    }

    /**
     * Only binds the tab's icon and strings; visibility is switched by showEmptyList.
     */
    fun bindEmptyState(tab: Tab) {
        with(binding.layoutEmpty) {
            containerEmpty.setImageResource(tab.iconRes)
            imgCenter.text = getString(tab.titleRes)
            imgType.text = getString(tab.descriptionRes)
        }
    }

    fun showEmptyList() {
        binding.recyclerMyLibraryList.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.VISIBLE
    }

    /**
     * Empty-state resources for each list kind, picked from the block's type in onViewCreated.
     */
    enum class Tab(
        @StringRes val titleRes: Int,
        @StringRes val descriptionRes: Int,
        @DrawableRes val iconRes: Int
    ) {
        Starred(
            titleRes = StringResources.empty_state_title_my_list_tab,
            descriptionRes = StringResources.empty_state_subtitle_my_list_tab,
            iconRes = DrawableIds.ic_add
        ),
        Purchased(
            titleRes = StringResources.empty_state_title_purchased_rent_tab,
            descriptionRes = StringResources.empty_state_subtitle_purchased_rent_tab,
            iconRes = DrawableIds.ic_ticket
        )
    }
}
