package app.tvgrid

import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import app.epg.paging.BasePageKeyedSource
import app.tvguide.DownloadQueryFunction
import app.tvguide.ListingMapper
import app.tvguide.LoadingState
import com.bratebex.android.vc2.model.grid.tv.channel.VPChannel
import com.bratebex.network.features.login.VPLink
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.paging.LivePagedListBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.CastBaseActivity
import app.content.GridPage
import app.content.PageAction
import app.content.CacheableContent
import app.databinding2.RecyclerListBinding
import app.executor.TrackingFacade
import app.pagecache.PageLoader
import app.pagecache.SectionManager
import app.solrofen.GridParser
import app.paging.GridChannelAdapter
import app.program.callbacks.ProgramFilterListener
import app.program.callbacks.ProgramSelectionListener
import app.programs.ProgramStatus
import app.resources.LayoutIds
import app.resources.StyleRes
import app.resources.ViewIds
import app.resources2.StringResources
import app.tracking2.TrackingMapper
import app.tvguide.ChannelDataSourceFactory
import app.tvguide.DownloadStatusFunction
import app.tvguide.TvGuideUiState
import app.tvguide.TvGuideViewModel
import app.tvguide.TvListing
import logintv.isTablet
import app.ui2.HomeButtonType
import app.ui2.ToolbarUtils
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.bratebex.android.chromecast.VPChromecastManager
import com.bratebex.android.chromecast.VPMediaRouteDialogFactory
import com.bratebex.android.vc2.activity.BaseNavigationActivity
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram
import com.bratebex.networkV2.api.dto.page.base.VPSection
import dagger.android.support.AndroidSupportInjection

/**
 * A fragment for displaying a TV guide grid, with channels
 * and their programs displayed in a list.
 */
class TveGridFragment : NavigationFragment<GridPage>(), ProgramFilterListener {

    /**
     * Read from the fragment arguments in onCreate, so any access before onCreate throws.
     */
    lateinit var section: VPSection

    /**
     * Built only once, in the first onCreateView. Because the instance is retained, later views
     * reuse this adapter with its program adapters and recycled view pool.
     */
    lateinit var channelAdapter: GridChannelAdapter

    // Shared with the parent fragment
    val viewModel by viewModels<TvGuideViewModel>(ownerProducer = { requireParentFragment() })

    lateinit var recyclerView: RecyclerView

    lateinit var toolbar: Toolbar

    lateinit var appBarLayout: AppBarLayout

    /**
     * Parent fragment that handles the selected program, if any.
     */
    var callback2: ProgramSelectionListener? = null

    /**
     * Whether a program can be selected: never for empty slots,
     * always for live and upcoming programs, and for past programs
     * only when catch-up is available.
     */
    override fun matchesFilter(program: VPProgram): Boolean {
        // Empty slots are rejected before any live, future or catch-up flag is checked.
        if (program.isNoProgramming) {
            return false
        }
        return if (program.isLiveNow || program.isFuture) {
            true
        } else program.catchupAvailability?.isActiveNow == true
    }

    override fun onReloginSuccess() {
        // Run the pending action again, if any
        val pendingAction = viewModel.scrollActions.value
        if (pendingAction != null) {
            // Posting runs the pending action on the main thread after the current call returns,
            // instead of inside it.
            Handler(Looper.getMainLooper()).post(pendingAction)
        }
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so injected fields are set before anything the
        // attach triggers.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retain this fragment across configuration changes
        retainInstance = true
        // We have a menu
        setHasOptionsMenu(true)
        // Read the section from the arguments
        section = requireArguments().getParcelable("com.vp.section.extra")!!
        val channelLink = section.link
        val programCache = viewModel.programCache
        // The factory lives in the parent-scoped view model. A recreated fragment keeps the
        // existing factory and its link, even if the section link differs.
        if (programCache.channelDataSourceFactory == null) {
            programCache.channelDataSourceFactory = ChannelDataSourceFactory(channelLink)
        }

        // Set up the view model with live data
        val liveData = MutableLiveData<TvListing<VPChannel>>()
        // All three switchMaps follow the same sourceLiveData. When a new data source replaces an
        // invalidated one, range, download state and empty flag all move to it.
        liveData.value = TvListing(
            pagedList = LivePagedListBuilder(
                programCache.channelDataSourceFactory!!,
                programCache.shortPageConfig
            ).build(),
            loadingState = programCache.channelDataSourceFactory!!.sourceLiveData.switchMap(
                DownloadQueryFunction(0) as (BasePageKeyedSource<VPLink, VPChannel>) -> LiveData<LoadingState>
            ),
            paginationState = programCache.channelDataSourceFactory!!.sourceLiveData.switchMap(
                DownloadStatusFunction(0) as (BasePageKeyedSource<VPLink, VPChannel>) -> LiveData<LoadingState>
            ),
            retryRunnable = programCache.channelDataSourceFactory!!.sourceLiveData.switchMap(
                ListingMapper() as (BasePageKeyedSource<VPLink, VPChannel>) -> LiveData<Runnable>
            )
        )
        viewModel.bindDataSource(liveData)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val activity = activity
        // The cast button is added only for a CastBaseActivity with Play Services available.
        // Otherwise the menu has no cast item.
        if (activity is CastBaseActivity) {
            if (activity.isPlayServicesAvailable) {
                val item = CastButtonFactory.setUpMediaRouteButton(
                    activity.applicationContext, menu, ViewIds.media_route_menu_item
                )
                val mediaRouteActionProvider = MenuItemCompat.getActionProvider(item) as MediaRouteActionProvider
                mediaRouteActionProvider.setDialogFactory(VPMediaRouteDialogFactory())
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Start analytics tracking
        val sectionPageDto = TrackingMapper.buildPageDtoFromSection(section)
        TrackingFacade.trackPageView(sectionPageDto, null)

        // Cloning the inflater with the theme wrapper inflates this layout in that theme, whatever
        // the activity theme is.
        val binding = DataBindingUtil.inflate<RecyclerListBinding>(
            inflater.cloneInContext(ContextThemeWrapper(requireContext(), StyleRes.Theme_Bratebex_Tve)),
            LayoutIds.fragment_tve_grid,
            container,
            false
        )

        // If this is the first time we have initiated the channelAdapter, set it up
        if (!this::channelAdapter.isInitialized) {
            channelAdapter = GridChannelAdapter(viewModel)
            channelAdapter.programAdapters = SparseArray()
            channelAdapter.recycledViewPool = RecyclerView.RecycledViewPool()
            channelAdapter.lifecycle = this.lifecycle
            // Passing this fragment as the filter lets matchesFilter decide which programs in each
            // row are selectable.
            channelAdapter.liveFilter = this
        }

        recyclerView = binding.gridVerticalRecycler
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager?.isItemPrefetchEnabled = true
        // Clears the remembered focus once the user's scroll settles.
        recyclerView.addOnScrollListener(ScrollStateListener(this))
        recyclerView.adapter = channelAdapter

        // Save the appbar views for later
        toolbar = binding.root.findViewById(ViewIds.toolbar)
        appBarLayout = binding.root.findViewById(ViewIds.appbar)

        // Set up observers for the view model data
        viewModel.channels.observe(viewLifecycleOwner, ChannelListObserver(this)::invoke)
        // Observers use viewLifecycleOwner. They are removed with each destroyed view and added
        // again for the next one, so the retained fragment never stacks them.
        viewModel.channelFilters.observe(viewLifecycleOwner, PaginationStateHandler(this))
        viewModel.epgPrograms.observe(viewLifecycleOwner, LoadStateHandler(this))
        // scrollActions is also read in onReloginSuccess to re-run the pending action.
        viewModel.scrollActions.observe(viewLifecycleOwner, ChannelRefreshCallback(this))
        return binding.root
    }

    override fun onDestroyView() {
        // Detach the view from the retained adapter and drop pooled views bound to this view's context
        recyclerView.adapter = null
        channelAdapter.recycledViewPool?.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        // callback2 is set again on every click that reaches the parent, so dropping it here loses
        // nothing.
        super.onDetach()
        // Drop the reference to the parent callback
        callback2 = null
    }

    override fun onResume() {
        super.onResume()
        activity?.also {
            // Tablets may rotate freely, while other devices are locked to portrait.
            if (it.isTablet()) {
                it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        // Mark the UI state as loading
        viewModel.uiStateData.postValue(app.tvguide.TvGuideUiState.LOADING)

        // Restore the remembered focused channel, if any
        if (viewModel.focusedChannelIndex >= 0) {
            // A value of -1 means nothing is remembered; ScrollStateListener sets it.
            // notifyItemChanged rebinds the row so it picks up focusPosition and
            // pendingScrollPosition.
            with(channelAdapter) {
                focusPosition = viewModel.focusedChannelIndex
                pendingScrollPosition = viewModel.focusedProgramIndex
                notifyItemChanged(viewModel.focusedChannelIndex)
            }
            // This scrolls only to the channel row. The program inside the row comes from
            // pendingScrollPosition on rebind.
            recyclerView.scrollToPosition(viewModel.focusedChannelIndex)
        }

        // Show the bottom navigation
        activity?.let { act ->
            if (act is BaseNavigationActivity) {
                // The flag must be cleared before updateNavigationVisibility so the bar is shown.
                act.hideNavigation = false
                act.updateNavigationVisibility()
            }
        }

        // Set up toolbar
        ToolbarUtils.setupToolbar(this, toolbar, section.title, HomeButtonType.HIDDEN)
        // Give the app bar a fixed elevation with a background outline
        appBarLayout.elevation = 8f
        // The shadow for the fixed elevation follows the background's outline.
        appBarLayout.outlineProvider = ViewOutlineProvider.BACKGROUND

        // No need to reload the channels if no refresh is needed and the adapter isn't empty
        if (!needsRefresh && channelAdapter.itemCount != 0) {
            // Load the sections if they aren't available yet
            if (!SectionManager.hasSections()) {
                // This runs only when channels are kept, and the return below skips invalidation
                // and loadContent.
                val pageLoader = PageLoader(
                    CacheableContent(GridParser(), section.link, 14400000L),
                    null
                )
                pageLoader.loadPage()
            }
            return
        }
        // Invalidate the current channel data source so it reloads
        viewModel.programCache.channelDataSourceFactory?.sourceLiveData?.value?.let { liveSource ->
            viewModel.programCache.listingsByChannel.clear()
            liveSource.invalidate()
        }
        loadContent()
    }

    /**
     * Going to attempt to load the clicked program
     *
     * This will either call the callback2 (for displaying the program playback) or
     * it will cast the program if the in-app cast session has been started
     */
    override fun onProgramClicked(program: VPProgram) {
        // Uses the same rule as the adapter, so clicks on unselectable programs are ignored.
        if (!matchesFilter(program))
            return
        val mgr = VPChromecastManager.instance
        // While a cast session is connected or connecting, clicks go to casting and never to the
        // parent.
        if (mgr.isConnected() || mgr.isConnecting()) {
            if (ProgramStatus.isPlayable(program)) {
                val castManager = VPChromecastManager.instance
                if (castManager.getCurrentlyPlayingPlayable() != null) {
                    // Tapping the program that is already casting does not reload it.
                    if (castManager.getCurrentlyPlayingPlayable()?.guid == program.guid) {
                        return
                    }
                }
                castManager.loadRemoteMedia(program)
            } else if (ProgramStatus.isUpcoming(program)) {
                // Upcoming programs cannot be cast. The dialog's single button has no listener and
                // only dismisses. Programs that are neither playable nor upcoming do nothing here.
                val dialog = MaterialAlertDialogBuilder(requireContext(), StyleRes.Theme_Bratebex_AlertDialog_Theme).create()
                dialog.setTitle(getString(StringResources.chromecast_tve_future_program_error_title))
                dialog.setMessage(getString(StringResources.chromecast_tve_future_program_error_message))
                dialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    getString(StringResources.ok_text),
                    null as DialogInterface.OnClickListener?
                )
                dialog.show()
            }
        } else {
            // The parent is looked up on each click. If it is not a ProgramSelectionListener, the
            // click is dropped.
            var callback = parentFragment as? ProgramSelectionListener
            callback2 = callback
            callback?.onProgramChanged(program)
        }
    }

}
