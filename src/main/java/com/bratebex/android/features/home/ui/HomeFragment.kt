/*
 * Builds the home browse screen from a list of menu sections and wires up its focus, back and
 * navigation behaviour. The sections come from the navigation arguments when present; otherwise
 * they come from HomeViewModel, whose sectionsLiveData result goes through updateSections.
 * updateSections turns them into SectionPageRow rows in rowsAdapter and stores the raw section
 * data in SectionDataCache. It also picks the start row through findStartMenuItemIndex, which
 * writes the chosen id to MenuSelection. The first BaseHeadersFragment child is shared by the back
 * callback, the headers transition listener, onResume and FocusSearchListener. Activity-scoped
 * view models carry header refresh requests and purchase events in from other screens.
 */
package com.bratebex.android.features.home.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.HeadersSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.HeaderItem
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.store.ConsumptionMode
import app.util2.EventObserver
import common.HeadersStateListener
import common.PurchaseUiModelMapper
import cache.SectionDataCache
import com.bratebex.android.R
import com.bratebex.android.features.consumptionmode.data.ConsumptionModeFragmentArgsItem
import com.bratebex.android.features.home.HeadersFragment
import com.bratebex.network.dto.VPSection
import com.bratebex.network.features.login.UserInfo
import dagger.hilt.android.AndroidEntryPoint
import device.DeviceInfo
import focus.ChildFocusBridge
import guidedstep.GuidedStepBuilder
import headerstate.HeaderViewModel
import homeargs.HomeFragmentArgs
import homemenu.HomeBrowseFragmentFactory
import com.bratebex.android.features.home.HomeViewModel
import confirmation.ConfirmationViewModel as SectionDataViewModel
import homemenu.SectionPageRow
import javax.inject.Provider as InstanceProvider
import androidx.lifecycle.ViewModelProvider.Factory as FragmentInjector
import app.logging2.Logger
import headermenu.HeaderMenuIconProvider
import menuicons.SectionRowDiffCallback
import menuitems.MenuItem
import menuitems.MenuSelection
import presenters.SectionRowPresenter
import titles.TitleViewFactory
import java.io.Serializable
import java.lang.ref.WeakReference
import javax.inject.Inject

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    @Inject
    lateinit var sectionsRepository: GuidedStepBuilder
    @Inject
    lateinit var headerMenuIconProvider: HeaderMenuIconProvider
    /**
     * A provider is used so a fresh factory instance is fetched each time the rows are first built
     * in onViewCreated.
     */
    @Inject
    lateinit var homeBrowseFragmentFactoryProvider: InstanceProvider<HomeBrowseFragmentFactory>
    @Inject
    lateinit var contentRepository: FragmentInjector

    /**
     * Receives every purchase event observed in onViewCreated, together with the current activity.
     */
    @Inject
    lateinit var activityNavigator: PurchaseUiModelMapper

    /**
     * Holds only the first BaseHeadersFragment child attached; it stays null until
     * onAttachFragment sees one, so every use goes through a safe call.
     */
    private var baseHeadersFragment: BaseHeadersFragment? = null

    private val rowFactory = TitleViewFactory()

    override fun createHeadersFragment(): HeadersSupportFragment {
        return HeadersFragment()
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View {
        return rowFactory.inflateTitleView(inflater, parent)
    }

    private var browseFrameLayout: BrowseFrameLayout? = null

    /**
     * headerViewModel and sectionDataViewModel are scoped to the activity and shared with other
     * screens, while homeViewModel belongs to this fragment alone.
     */
    private val headerViewModel: HeaderViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by viewModels()
    private val sectionDataViewModel: SectionDataViewModel by activityViewModels()

    private val homeArgs: HomeFragmentArgs by navArgs()

    /**
     * Kept as a field, so rows built for an earlier view survive view recreation; onViewCreated
     * uses its size to skip rebuilding.
     */
    val rowsAdapter = ArrayObjectAdapter(SectionRowPresenter())

    private val interactionListener by lazy { HeadersStateListener(this) }

    /**
     * When set, FocusSearchListener consults it after the headers fragment and before the layout's
     * original listener.
     */
    var contentFocusSearchListener: BrowseFrameLayout.OnFocusSearchListener? = null

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // The null check means a second headers child never replaces the first, and the
        // interaction listener is attached only once.
        if (childFragment is BaseHeadersFragment && baseHeadersFragment == null) {
            baseHeadersFragment = childFragment
            childFragment.interactionListener = interactionListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnHeaderClickedListener(HeadersStateListener(this))
        // The callback is bound to this fragment's lifecycle; disabling it before calling
        // onBackPressed lets the press fall through to the next handler instead of re-entering
        // here, and re-enabling it afterwards keeps later presses handled.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Back from the content opens the menu; back from the menu leaves the home.
            if (!headersHaveFocus) {
                setHeadersEnabled(true)
            } else {
                isEnabled = false
                requireActivity().onBackPressed()
                isEnabled = true
            }
        }

        // Runs during onCreate, so the consumption-mode dialog can be pushed before the view
        // exists.
        resumeCB()
    }

    // Keep the start row selected across configuration changes
    override fun onSaveInstanceState(outState: Bundle) {
        // Before state is saved during a configuration change, the start row is selected again so
        // the recreated screen opens on the preferred or start row.
        activity?.let { act ->
            if (act.isChangingConfigurations) {
                val menuItemIndex = findStartMenuItemIndex()
                menuItemIndex?.let {
                    setSelectedPosition(it, true)
                }
            }
        }
        super.onSaveInstanceState(outState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each navigation event's destination id goes straight to the nav controller, and the
        // observer stops with the view lifecycle.
        homeViewModel.eventLiveData.observe(
            viewLifecycleOwner,
            EventObserver { destinationId -> findNavController().navigate(destinationId) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set up the focus search listener
        browseFrameLayout = view.findViewById(R.id.browse_frame_layout)
        browseFrameLayout?.let {
            // The layout's existing listener becomes the fallback delegate, and the weak reference
            // makes the wrapper return null once the fragment has been collected.
            it.onFocusSearchListener = FocusSearchListener(it.onFocusSearchListener, WeakReference(this))
        }

        // An empty adapter means first creation for this fragment instance; when the user returns
        // to a kept fragment, the rows already present are reused.
        val shouldCreateView = rowsAdapter.size() == 0
        if (shouldCreateView) {
            // The factory is registered before any SectionPageRow reaches the adapter, so pages
            // for those rows can be created.
            mainFragmentRegistry.registerFragment(
                SectionPageRow::class.java,
                homeBrowseFragmentFactoryProvider.get()
            )
            val sections = homeArgs.supportedSections?.sections
            // When the arguments carry sections they are shown at once, and no fetch is made.
            if (!sections.isNullOrEmpty()) {
                val searchIcon = MenuItem.MenuIcon(R.drawable.nav_icon_search, R.drawable.nav_icon_search_focused)
                updateSections(
                    listOf(MenuItem.SearchItem(searchIcon)),
                    homeArgs.supportedSections?.sections
                )
            } else {
                // The fetched result arrives through sectionsLiveData; that observer is registered
                // below, and LiveData still delivers a value that was set before observation
                // began.
                homeViewModel.fetchSections()
            }
        }
        // Both the start and the stop of the headers transition pass the opening flag to the
        // headers fragment.
        stateListener = object : BrowseSupportFragment.BrowseTransitionListener() {
            override fun onHeadersTransitionStart(opening: Boolean) {
                baseHeadersFragment?.onMenuTransition(opening)
            }

            override fun onHeadersTransitionStop(opening: Boolean) {
                baseHeadersFragment?.onMenuTransition(opening)
            }
        }

        ChildFocusBridge.attach(this)
        homeViewModel.sectionsLiveData.observe(
            viewLifecycleOwner,
            EventObserver { supported ->
                val searchIcon = MenuItem.MenuIcon(R.drawable.nav_icon_search, R.drawable.nav_icon_search_focused)
                // Builds the same search entry as the arguments path, so both sources give the
                // same leading row.
                updateSections(listOf(MenuItem.SearchItem(searchIcon)), supported.sections)
            }
        )
        // Only logs the state changes; nothing else reacts to them here.
        homeViewModel.stateLiveData.observe(
            viewLifecycleOwner,
            { state -> Logger.debug("home state:[$state]") }
        )
        // Purchases asked for from the home's pages are opened by the activity navigator.
        sectionDataViewModel.purchaseEvents.observe(
            viewLifecycleOwner,
            EventObserver { event -> activityNavigator.navigate(requireActivity(), event) }
        )
        sectionDataViewModel.resultLiveData.observe(
            viewLifecycleOwner,
            EventObserver { state -> Logger.debug("purchase confirmation:[$state]") }
        )
    }

    private fun resumeCB() {
        // Comparing with true also covers a null mode, and the flag is cleared before navigating
        // so the dialog is shown at most once while the flag stays false.
        if (ConsumptionMode.consumptionMode == true && UserInfo.shouldShowConsumptionModeDialog) {
            UserInfo.shouldShowConsumptionModeDialog = false
            val navController = findNavController()
            val title = requireContext().getString(R.string.consumption_mode_dialog_header)
            val message = requireContext().getString(
                R.string.consumption_mode_dialog_body,
                DeviceInfo.deviceType?.displayName
            )
            val usageModeArgs =
                ConsumptionModeFragmentArgsItem(
                    title,
                    message,
                    true
                )
            val args = Bundle()
            // The destination reads the argument under the key consumptionMode; the item goes in
            // as Parcelable, else as Serializable, and any other type throws here.
            if (Parcelable::class.java.isAssignableFrom(ConsumptionModeFragmentArgsItem::class.java)) {
                args.putParcelable("consumptionMode", usageModeArgs)
            } else {
                if (!Serializable::class.java.isAssignableFrom(ConsumptionModeFragmentArgsItem::class.java)) {
                    throw UnsupportedOperationException(
                        ConsumptionModeFragmentArgsItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                args.putSerializable("consumptionMode", usageModeArgs as Serializable)
            }
            navController.navigate(R.id.action_homeBrowseFragment_to_consumptionModeFragment, args, null, null)
        }
    }

    /**
     * Example: one search item plus sections A (type set, non-library name), B (type null), C
     * (type set, name null) and D (type set, library name) gives the rows search, A as SectionItem
     * and D as LibraryItem. B is dropped by the type filter and C by mapNotNull.
     */
    fun updateSections(
        sections: List<MenuItem>,
        viewModelSections: List<VPSection>?
    ) {
        val items = sections.map { menuItem ->
            SectionPageRow(
                HeaderItem(menuItem.id, null),
                menuItem
            )
        }
        val sectionRows: List<SectionPageRow> = viewModelSections?.let { sections ->
            sections.filter {
                // Logs every incoming section, including ones the filter and the name check later
                // drop.
                Logger.debug("addPage(" + it.title + ", " + it.name + ", " + it.type + ")->[" + it.sectionHref + "]", null)
                it.type != null
            }.mapNotNull { section ->
                section.name?.let {
                    val menuItem: MenuItem = if (it != VPSection.SectionName.LIBRARY) {
                        MenuItem.SectionItem(
                            section,
                            headerMenuIconProvider.iconFor(it)
                        )
                    } else {
                        MenuItem.LibraryItem(
                            section,
                            headerMenuIconProvider.iconFor(it)
                        )
                    }
                    SectionPageRow(
                        HeaderItem(menuItem.id, null),
                        menuItem
                    )
                }
            }
        } ?: emptyList()
        var allMenuItems: List<SectionPageRow> = items + sectionRows
        val sectionsData = mutableListOf<VPSection>()
        // Only SearchItem entries produce a VPSection in the cache data; other passed-in menu
        // items add rows but no cache entry.
        sections.forEach { sectionMenuItem ->
            if (sectionMenuItem is MenuItem.SearchItem) {
                val section = VPSection(
                    "search",
                    getString(sectionMenuItem.titleRes),
                    "",
                    null,
                    null,
                    false
                )
                sectionsData.add(section)
            }
        }
        if (viewModelSections != null) {
            sectionsData.addAll(viewModelSections)
        }
        if (SectionDataCache.get("section-data-cache-key") == null) {
            SectionDataCache.cache.put("section-data-cache-key", ArrayList<VPSection>())
        }
        // The cache key ends up holding the search entries followed by every raw section, even the
        // ones filtered out of the rows; in the example above that is five entries for three rows.
        SectionDataCache.cache.put("section-data-cache-key", sectionsData)
        // The diff callback lets repeated calls update matching rows in place instead of replacing
        // the whole list.
        rowsAdapter.setItems(allMenuItems, SectionRowDiffCallback)
        // Assigned after the items are set, so the adapter already holds the new rows when it is
        // installed.
        adapter = rowsAdapter
        baseHeadersFragment?.refreshHeaders()
        // A position of -1 means no row has been selected yet, so the start row is chosen only on
        // first population and a later update keeps the user's current selection.
        if (selectedPosition == -1) {
            val selectInboxPos = findStartMenuItemIndex()
            if (selectInboxPos != null) {
                setSelectedPosition(selectInboxPos, false)
            }
        }
    }

    /**
     * Reads the installed adapter, not rowsAdapter directly, and casts every row to
     * SectionPageRow. The preferred section from the arguments wins over the start section matched
     * with null. Either choice stores that row's menu item id in MenuSelection. The result is null
     * when the adapter is missing or empty, or when nothing matches. Example: rows [search, X, Y]
     * where X matches null and Y matches the preferred section returns 2 and stores Y's id.
     */
    fun findStartMenuItemIndex(): Int? {
        // Find the index of the preferred section from the arguments.
        var menuItems =
            (0 until (adapter?.size() ?: 0)).map { index ->
                adapter?.get(index) as SectionPageRow
            }
        val indexOfPreferredSection = menuItems.indexOfFirst { it.matchesSection(homeArgs.preferredSection) }

        // Find the index of the start section.
        val indexOfStartSection = menuItems.indexOfFirst { it.matchesSection(null) }

        // Resolve which row to display at startup.
        if (indexOfPreferredSection >= 0) {
            val preferredSection = menuItems.get(indexOfPreferredSection).menuItem.id
            MenuSelection.selectedItemId = preferredSection
            return indexOfPreferredSection
        }

        if (indexOfStartSection >= 0) {
            Logger.debug("findStartMenuItemIndex(), indexOfPreferredSection:[$indexOfPreferredSection], indexOfStartSection:[$indexOfStartSection]", null)

            val preferredSection = menuItems.get(indexOfStartSection).menuItem.id
            MenuSelection.selectedItemId = preferredSection

            return indexOfStartSection
        }

        return null
    }

    override fun onResume() {
        super.onResume()

        // Another screen sharing the activity-scoped view model can request a refresh; the flag is
        // cleared afterwards so the headers refresh once per request.
        if (headerViewModel.needsRefresh) {
            baseHeadersFragment?.refreshHeaders()
            headerViewModel.needsRefresh = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Removes the wrapper from the layout and drops the layout reference; onViewCreated
        // installs a new wrapper for the next view.
        browseFrameLayout?.let {
            it.onFocusSearchListener = null
        }
        browseFrameLayout = null
    }

    // Asks the headers fragment first, then the optional extra listener, then the layout's original listener.
    class FocusSearchListener(
        private val delegate: BrowseFrameLayout.OnFocusSearchListener,
        private val fragmentReference: WeakReference<HomeFragment>
    ) : BrowseFrameLayout.OnFocusSearchListener {
        /**
         * Returns null once the fragment is gone. Moving left, or moving from any view other than
         * the container, asks the headers fragment first, then the extra listener, then the
         * original listener. Any other direction from the container keeps focus where it is.
         */
        override fun onFocusSearch(focused: View, direction: Int): View? {
            val fragment = fragmentReference.get() ?: return null
            if (direction == View.FOCUS_LEFT || focused.id != R.id.container) {
                fragment.baseHeadersFragment?.onFocusSearch(focused, direction)?.let { return it }
                return fragment.contentFocusSearchListener?.onFocusSearch(focused, direction)
                    ?: delegate.onFocusSearch(focused, direction)
            }
            return focused
        }
    }
}
