/*
 * Runs the search screen. onCreateView inflates and binds the views, builds the four sort options
 * and hosts a Compose search bar. onActivityCreated then resolves the search link, builds the
 * SearchViewModel through a factory, seeds sorting and facets, and attaches observers for tabs,
 * the result block, sorting, messages, query and results. Sort choices arrive through the shared
 * events flow collected in onViewCreated; each is applied to the view model and reported as a UI
 * interaction. Lifecycle callbacks emit tracking events: search initiated on attach, a page view
 * and displayed search on resume, and search abandon on detach.
 */
package com.bratebex.android.search.ui

import app.executor.TrackingFacade
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import com.bratebex.android.R
import app.base.CastBaseActivity
import cache.GlobalCache
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.bratebex.android.vc2.activity.VPReloginActivity
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.view.extensions.VPGridRecyclerView
import com.bratebex.network.features.login.VPLink
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingPageDto
import com.bratebex.tracking.dto.VPTrackingSearchDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import app.databinding2.SearchBinding
import app.download2.DownloadViewModel
import featureflags.FeatureFlagManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.clicks.ListSelectorItem
import app.tracking.mapper.TrackingDtoMapper
import app.pagecache.PageCache
import app.pagecache.SectionManager
import app.player.events.PlaybackEventListener
import app.preferences.Preferences
import app.search.SearchSuggestion
import app.search.SearchViewModel
import app.search.SearchViewModelFactory
import app.profile5.UserSession
import com.bratebex.android.R as StringsR
import app.sync.LinkStore
import app.tracking2.TrackingMapper
import app.ui2.applySystemWindowMargins
import app.ui2.setInvisible
import app.util2.LoadState
import app.viewmodel.events.SharedEventsViewModel
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Relies on SearchBaseFragment for onProductSelected and resetPlaybackState, calling the base
 * versions before adding its own tracking.
 */
class SearchFragment : SearchBaseFragment() {

    /**
     * Must be injected before onActivityCreated, because that method hands it to
     * SearchViewModelFactory.
     */
    @Inject
    lateinit var flagManager: FeatureFlagManager

    val downloadViewModel by viewModels<DownloadViewModel>()

    /**
     * Assigned in onCreateView. updateSortings reads it, so it must not be called before the view
     * exists, or lateinit access throws.
     */
    lateinit var sortings: List<SearchSuggestion>

    /**
     * Built in onActivityCreated through SearchViewModelFactory rather than a viewModels delegate,
     * because creating it needs the resolved search link and the flag manager.
     */
    lateinit var viewModel: SearchViewModel

    lateinit var recyclerAdapter: VPSearchAdapter

    /**
     * Set by updateSortings to the option already flagged active, or null when no option was
     * active at that moment.
     */
    var selectedSorting: SearchSuggestion? = null

    /**
     * Alias of binding.tabs, set in onCreateView and hidden there until later shown.
     */
    lateinit var tabs: TabLayout
    lateinit var binding: SearchBinding
    /**
     * Scoped to this fragment; its state flow delivers sort choices, which onViewCreated collects.
     */
    val sharedEvents by viewModels<SharedEventsViewModel>()

    /**
     * Reports a product click as a search content frame interaction after the base handling. The
     * !! requires viewModel.listBlock to hold a block, otherwise it throws NullPointerException.
     */
    override fun onProductSelected(product: VPProduct, block: VPListBlock?) {
        super.onProductSelected(product, block)
        val listBlock: VPBlock = viewModel.listBlock.value!!
        val ui = VPTrackingUiDto(
            VPTrackingUiDto.Element.FRAME.value,
            VPTrackingUiDto.Location.BLOCK,
            action = VPTrackingUiDto.Action.OPEN,
            asset = VPTrackingUiDto.Asset.PRODUCT,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.FRAME
        )
        val content = TrackingMapper.buildContentDtoOrDefault(
            product = product,
            creative = VPTrackingContentDto.Creative(
                VPTrackingContentDto.Creative.CreativeSize.LARGE,
                VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE,
                VPTrackingContentDto.Creative.CreativeBackgroundType.STATIC,
                VPTrackingContentDto.Creative.CreativeBackground.STATIC_COVER_ART
            )
        )
        // The block is tagged with the GRID creative type only, matching the grid recycler it is
        // shown in.
        val blockDto = TrackingMapper.buildBlockDtoByType(listBlock, listOf(VPTrackingBlockDto.BlockCreativeType.GRID))
        TrackingFacade.trackUiInteractionSearchContentFrame(blockDto, content, ui)
    }

    /**
     * With the default list, closest-match is active, so both selectedSorting and the posted
     * sorting are closest-match and facets holds four DataItems in list order. If no option is
     * active, the first one is flagged active and posted, while selectedSorting stays null because
     * it was read before that flag was set.
     */
    fun updateSortings() {
        selectedSorting = sortings.find { it.isActive }
        val selected = sortings.find { it.isActive } ?: sortings.firstOrNull()?.also {
            it.isActive = true
        }
        // postValue delivers on the main thread later, so observers attached afterwards in
        // onActivityCreated still receive this value.
        viewModel.sorting.postValue(selected)
        val facets = sortings.map { ListSelectorItem.DataItem(it) }
        viewModel.facets.postValue(facets)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restores the search link from the token store when none is cached yet
        val linkStore = LinkStore.instance
        // Either branch ends with the link's href written back to Preferences, so the stored value
        // always matches the link the view model receives.
        val linkContext = activity
        if (linkStore.searchLink == null) {
            // The host activity must be a CastBaseActivity, or this cast throws ClassCastException.
            val storeContext = linkContext as CastBaseActivity
            // runBlocking blocks the calling thread until Preferences.getInstance returns; the
            // stored value is then wrapped in a VPLink and cached in LinkStore.
            linkStore.searchLink = VPLink(runBlocking(EmptyCoroutineContext) { Preferences.getInstance(storeContext) }.getValue())
        }
        val link = linkStore.searchLink!!
        val storeContext = activity as CastBaseActivity
        runBlocking(EmptyCoroutineContext) { Preferences.getInstance(storeContext) }.setValue(link.href)

        val factory = SearchViewModelFactory(
            searchLink = link,
            flagManager = flagManager
        )

        // With this fragment as owner, an existing SearchViewModel is reused across configuration
        // changes, and the factory only runs when none exists yet.
        viewModel = ViewModelProvider(this, factory).get(SearchViewModel::class.java)

        // Runs after viewModel is assigned, since it posts to the view model's sorting and facets.
        updateSortings()

        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed, and each receives this fragment.
        viewModel.tabs.observe(viewLifecycleOwner, SortingTabsObserver(this))
        viewModel.listBlock.observe(viewLifecycleOwner, SearchBlockConsumer(this))
        viewModel.exposedSorting.observe(viewLifecycleOwner, SortingSelectionListener(this))
        viewModel.messageResId.observe(viewLifecycleOwner, SearchErrorMessageListener(this))
        viewModel.queryLive.observe(viewLifecycleOwner, SearchQueryHeaderListener(this))
        viewModel.searchResult.observe(
            viewLifecycleOwner,
            SearchFlowObserver(this, 0)
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 69 is handled here: a RESULT_OK result does nothing, and super is not
        // called for that code.
        if (requestCode == 69) {
            if (resultCode != Activity.RESULT_OK) {
                val error = VPReloginActivity.getAuthenticationError(data)
                // With no authentication error, the host activity is told playback loading failed,
                // provided it implements PlaybackEventListener.
                if (error == null) {
                    val listener = activity
                    if (listener is PlaybackEventListener) {
                        listener.onPlaybackEvent(LoadState.FAILED)
                    }
                    return
                } else if (error.isCredentialsError()) {
                    UserSession.instance?.forceLogout("Credentials error in VPSearchFragment")
                    return
                } else if (error.isBruteForceError()) {
                    UserSession.instance?.forceLogout("Brute-force error in VPSearchFragment")
                    return
                } else if (error.isRestartRequired()) {
                    PageCache.clearCache()
                    SectionManager.clearSections()
                    val fragmentActivity = activity
                    if (fragmentActivity != null) {
                        startActivity(VPStartActivity.createIntent(fragmentActivity, null))
                        fragmentActivity.finish()
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Emitted on each attach, with the same search DTO values that onResume sends for the
        // displayed-search event.
        val searchDto = VPTrackingSearchDto("search_initiated", "all")
        TrackingFacade.trackingEngine.trackEvent(
            VPTrackingEvent.SEARCH_INITIATED,
            listOf(TrackingDtoMapper.toSearchData(searchDto))
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.search_fragment, container, false)

        // Throws with the resource name of any missing id, so a layout change fails here rather
        // than later at use.
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val txtView = findRequiredView<TextView>(R.id.fragment_search_overlay_text)
        val layoutView = findRequiredView<TabLayout>(R.id.search_layout_tabs)
        val recyclerView = findRequiredView<VPGridRecyclerView>(R.id.search_recycler_view)
        val sortingButton = findRequiredView<MaterialButton>(R.id.search_sorting_button)
        val composeView = findRequiredView<ComposeView>(R.id.search_view)

        // The root view must be a ConstraintLayout, because the cast throws otherwise.
        binding = SearchBinding(view as ConstraintLayout, txtView, layoutView, recyclerView, sortingButton, composeView)
        view.applySystemWindowMargins()
        tabs = binding.tabs.apply {
            setInvisible()
        }

        // Read before any insets are applied, so the listener receives the layout's own bottom
        // padding.
        val initialBottomPadding = binding.recyclerView.paddingBottom
        binding.recyclerView.setOnApplyWindowInsetsListener(WindowInsetsPadder(initialBottomPadding))

        recyclerAdapter = VPSearchAdapter(this, this, SearchProductListener(this, 0))
        // post runs SearchGridRunnable on the main thread after the current pass, once the
        // recycler has been laid out.
        binding.recyclerView.post(SearchGridRunnable(0, binding.recyclerView, this))

        // The first option starts active. These ids are the only ones the sort handler in
        // onViewCreated accepts.
        sortings = listOf(
            SearchSuggestion("closest-match", resources.getString(StringsR.string.search_closest_match), true),
            SearchSuggestion("release-date", resources.getString(StringsR.string.search_release_year), false),
            SearchSuggestion("most-popular", resources.getString(StringsR.string.search_most_popular), false),
            SearchSuggestion("recently-added", resources.getString(StringsR.string.search_recently_added), false)
        )

        binding.sortingButton.setOnClickListener(SortMenuClickListener(this))

        // The composition is disposed when the view tree's lifecycle is destroyed, tying the
        // search bar to the view rather than to the fragment.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )

        binding.composeView.setContent {
            SearchBarComposable(this@SearchFragment)
        }

        return binding.root
    }


    /**
     * Abandonment is tracked only when TrackingFacade still holds a search DTO; the cached
     * SEARCH_PERFORMED entry, keyed by its event name, is dropped at the same time.
     */
    override fun onDetach() {
        val searchDto = TrackingFacade.getSearchDto()
        if (searchDto != null) {
            TrackingFacade.trackingEngine.trackEvent(
                VPTrackingEvent.SEARCH_ABANDON,
                listOf(TrackingDtoMapper.toSearchData(searchDto))
            )
            GlobalCache.cache.remove(VPTrackingEvent.SEARCH_PERFORMED.eventName)
        }
        super.onDetach()
    }

    /**
     * Each resume emits both a search page view and a displayed-search event, so returning to the
     * screen counts again.
     */
    override fun onResume() {
        super.onResume()
        resetPlaybackState(shouldReset = false)
        TrackingFacade.trackPageView(
            VPTrackingPageDto("search", "search", title = "Search", type = "search"),
            null
        )
        val searchDto = VPTrackingSearchDto("search_initiated", "all")
        TrackingFacade.trackingEngine.trackEvent(
            VPTrackingEvent.VIEW_DISPLAYED_SEARCH,
            listOf(TrackingDtoMapper.toSearchData(searchDto))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val events = sharedEvents.state
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle launches the block in a new coroutine every time the
            // lifecycle is in the STARTED state (or above) and cancels it when it's STOPPED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The collector only starts at STARTED, which comes after onActivityCreated, so
                // viewModel is already assigned when events arrive.
                events.collect { event ->
                    if (event is SearchSuggestion) {
                        viewModel.applySorting(event)
                        viewModel.listBlock.value?.let { listBlock ->
                            val sortingId = event.id
                            val block = VPTrackingBlockDto(
                                listBlock.id,
                                listBlock.position,
                                listBlock.type,
                                listBlock.title,
                                listOf(VPTrackingBlockDto.BlockCreativeType.GRID),
                                listOf(sortingId)
                            )
                            // For example, id "most-popular" maps to SORT_MOST_POPULAR and the
                            // block DTO carries the single-item list of that id. Any other id
                            // throws inside the collecting coroutine.
                            val action =
                                when (sortingId) {
                                    "release-date" -> VPTrackingUiDto.Action.SORT_RELEASE_DATE
                                    "recently-added" -> VPTrackingUiDto.Action.SORT_RECENTLY_ADDED
                                    "most-popular" -> VPTrackingUiDto.Action.SORT_MOST_POPULAR
                                    "closest-match" -> VPTrackingUiDto.Action.SORT_CLOSEST_MATCH
                                    else -> throw IllegalArgumentException("Not a valid sorting id : " + sortingId)
                                }
                            // A null title is reported as an empty string.
                            val ui = VPTrackingUiDto(
                                event.title.orEmpty(),
                                VPTrackingUiDto.Location.BELOW_SEARCH_BAR,
                                action = action,
                                asset = VPTrackingUiDto.Asset.BLOCK,
                                interaction = VPTrackingUiDto.Interaction.CLICK,
                                element = VPTrackingUiDto.Element.SEARCH_SORT_DROPDOWN
                            )
                            TrackingFacade.trackUiInteractionBlock(ui, block)

                        }
                    }
                }
            }
        }
    }
}
