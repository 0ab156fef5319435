/*
 * Hosts the library screen: a header describing a tab sits above a child vertical grid, and the
 * grid's adapter uses a grid card presenter. onCreate asks the view model to load the section from
 * the arguments, then reuses or creates the grid fragment and wires its selection and click
 * listeners. onViewCreated attaches the presenter, binds the Starred tab, observes the library for
 * as long as the view lives and records a page view. Each resume merges pending additions and
 * removals from other screens into the starred block, then refreshes the view model. Focus search
 * sends up, left and down moves to the grid, the parent's navigation container or the footer.
 */
package com.bratebex.android.features.mylibrary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.lifecycle.lifecycleScope
import bindings.MyLibraryBinding
import com.bumptech.glide.Glide
import com.bratebex.android.R
import com.bratebex.android.core.platform.BasicVerticalGridSupportFragment
import com.bratebex.android.features.background.BackgroundViewModel
import com.bratebex.android.features.home.ui.HomeFragment
import com.bratebex.network.dto.BlockStyle
import com.bratebex.network.dto.VPSection
import com.bratebex.network.dto.block.BlockType
import com.bratebex.tracking.dto.VPTrackingPageDto
import adapters.ContentAdapter
import dagger.hilt.android.AndroidEntryPoint
import grid.GridConfig
import holders.FragmentHolder
import androidx.lifecycle.ViewModelProvider.Factory as FragmentInjector
import javax.inject.Inject
import kotlinx.coroutines.launch
import library.GridItemSelectedListener
import library.MyLibraryViewModel
import library.PageFactory
import library.PendingLibrary
import library.loadSection
import library.observeLibrary
import metadata.SectionMetadataHolder
import pages.PageType
import cards.CardPresenter as GridPresenter
import presenters.MyLibraryPresenter
import screens.ScreenHolder
import screens.ScreenHolderProvider
import tracker.TrackerProvider

@AndroidEntryPoint
class MyLibraryFragment : Hilt_MyLibraryFragment(), ScreenHolderProvider,
    BrowseFrameLayout.OnFocusSearchListener {

    override val layoutResId: Int
        get() = R.layout.fragment_my_library

    /**
     * Pairs each tab with the title, description and icon resources that bindTab writes into the
     * header.
     */
    enum class LibraryTab(
        private val titleRes: Int,
        private val descriptionRes: Int,
        private val iconRes: Int
    ) {
        Starred(
            titleRes = R.string.label_starred,
            descriptionRes = R.string.label_starred_description,
            iconRes = R.drawable.ic_starless_grey
        ),
        Purchased(
            titleRes = R.string.label_purchased,
            descriptionRes = R.string.label_purchased_description,
            iconRes = R.drawable.ic_purchased
        );

        fun getTitleRes() = titleRes
        fun getDescriptionRes() = descriptionRes
        fun getIconRes() = iconRes
    }

    @Inject
    lateinit var viewModelFactory: FragmentInjector

    /**
     * Set in onCreateView, so any read before the view exists throws because the property is
     * lateinit.
     */
    lateinit var binding: MyLibraryBinding
    override val screenHolder: ScreenHolder<*>
        get() = fragmentHolder.screenHolder

    override fun loadContent() {

    }

    fun findGridFragment(): BasicVerticalGridSupportFragment? {
        return childFragmentManager.findFragmentById(R.id.my_library_grid_fragment) as? BasicVerticalGridSupportFragment
    }

    private val fragmentHolder = FragmentHolder<MyLibraryFragment>()

    /**
     * Gives the holder this fragment at construction, so screenHolder, which reads through the
     * holder, can be used from the start.
     */
    init {
        fragmentHolder.fragment = this
    }

    val viewModel by viewModels<MyLibraryViewModel>(factoryProducer = { viewModelFactory })
    private val backgroundViewModel by activityViewModels<BackgroundViewModel>()
    /**
     * Resolved on first use. It is null when no section argument was passed, and then onCreate
     * starts no load and the tracked page has no section id.
     */
    private val section by lazy { arguments?.getParcelable<VPSection>(ARG_SECTION) }
    private var gridFragment: BasicVerticalGridSupportFragment? = null
    private var gridAdapter: ArrayObjectAdapter? = null
    private var isLoaded = false
    private var contentFactory: PageFactory? = null

    /**
     * The focus listener set in onViewCreated hides the button again as soon as it loses focus.
     */
    fun showBackToTopButton() {
        with(binding) {
            backToTopButton.visibility = View.VISIBLE
            backToTopButton.requestFocus()
        }
    }

    private fun bindTab(tab: LibraryTab) {
        with(binding) {
            iconImage.setImageResource(tab.getIconRes())
            titleText.text = getString(tab.getTitleRes())
            descriptionText.text = getString(tab.getDescriptionRes())
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        section?.let {
            viewModel.loadSection(it)
        }

        // Built before the grid fragment so that it can be handed to the grid below.
        gridAdapter = ArrayObjectAdapter(
            GridPresenter(
                block = null,
                blockStyle = BlockStyle.GRID,
                context = requireContext(),
                requestManager = Glide.with(this)
            )
        )

        // A grid the child fragment manager already restored into the container is reused, so a
        // second one is not stacked on top of it.
        gridFragment = findGridFragment() ?: BasicVerticalGridSupportFragment(this).also { fragment ->
            childFragmentManager.beginTransaction().apply {
                replace(R.id.my_library_grid_fragment, fragment)
            }.commit()
        }

        // The column count comes from resources, so it can differ between device configurations.
        gridFragment?.setGridPresenter(
            GridConfig(resources.getInteger(R.integer.grid_columns), null, null)
        )
        gridFragment?.setAdapter(gridAdapter)

        gridFragment?.setOnItemViewSelectedListener(GridItemSelectedListener(this))
        gridFragment?.setOnItemViewClickedListener(
            OnItemViewClickedListener { itemViewHolder, item, _, _ ->
                navigate(itemViewHolder, item)
            }
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MyLibraryBinding.inflate(
                inflater,
                null,
                false
            )
        binding.contentLayout.requestFocus()
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Applies library changes made on other screens to the starred block
        var pos = -1

        for (i in viewModel.items.indices) {
            if (viewModel.items[i].block?.type == BlockType.STARRED) {
                pos = i
                break
            }
        }
        if(pos >= 0 && PendingLibrary.addedProducts.isNotEmpty()){
            // Inserted at index 0 so the new products lead the list. For example, starred [A, B]
            // with pending C becomes [C, A, B].
            val added = ArrayList(PendingLibrary.addedProducts.values)
            viewModel.items[pos].products?.addAll(0, added)
        }


        if(pos >= 0 && PendingLibrary.removedProducts.isNotEmpty()){
           for((key, _) in PendingLibrary.removedProducts){
                // Each pending key is matched against a product's system guid. When no product
                // matches, find yields null and the remove call changes nothing.
                viewModel.items[pos].products?.remove(viewModel.items[pos].products?.find { it.system?.guid == key })
            }
        }

        // Pending changes are cleared only when a starred block was found, so they carry over to a
        // later resume instead of being lost.
        if (pos >= 0) {
            PendingLibrary.addedProducts.clear()
            PendingLibrary.removedProducts.clear()
        }
        // Runs on every resume, whether or not anything was merged.
        viewModel.refresh()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = MyLibraryPresenter(
            fragment = this,
            metadataHolder = SectionMetadataHolder(binding.sectionMetadataContainer)
        )
        bindTab(LibraryTab.Starred)
        // Launched in the view's lifecycle scope, so observation stops when the view is destroyed,
        // not when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeLibrary(fragment = this@MyLibraryFragment)
        }
        // The title is the page type's tracking name with its first letter capitalized under the
        // current locale.
        val pageDto =
            VPTrackingPageDto(
                sectionName = "library",
                sectionId = section?.id,
                title = PageType.LIBRARY.trackingName.capitalize(Locale.current),
                type = PageType.LIBRARY.trackingName
            )
        TrackerProvider.trackPage(pageDto, null)

        binding.backToTopButton.setOnClickListener {
            // Moves the grid selection back to its first item.
            gridFragment?.setSelectedPosition(0)
        }
        binding.backToTopButton.setOnFocusChangeListener { button, hasFocus ->
            if (!hasFocus) {
                button.visibility = View.GONE
            }
        }
    }

    override val contentAdapter: ContentAdapter
        get() = ContentAdapter()

    /**
     * FOCUS_UP returns the grid child at the view model's current position; getChildAt counts only
     * laid-out children and returns null for an index out of range. FOCUS_LEFT yields null unless
     * the parent is a HomeFragment. Any other direction keeps focus on the frame.
     */
    override fun onFocusSearch(frame: View?, direction: Int): View? {
        if (direction == View.FOCUS_UP) {
            return binding.gridContainer.gridView.getChildAt(viewModel.currentPosition)
        } else if (direction == View.FOCUS_LEFT) {
            val navigationContainer: FrameLayout? = (parentFragment as? HomeFragment)?.view?.findViewById(R.id.navigation_container)
            return navigationContainer
        } else if (direction == View.FOCUS_DOWN) {
            return binding.footerView
        }
        return frame
    }

    companion object {
        /** Argument key of the library section the screen shows. */
        const val ARG_SECTION = "section"
    }
}
