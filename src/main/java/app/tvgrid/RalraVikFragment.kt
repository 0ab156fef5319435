/*
 * Runs the landscape player screen of the TV guide. A player view sits above a paged horizontal
 * strip of channel rows and a horizontal channel list, and both lists are fed from the guide view
 * model owned by the parent fragment. When scrolling settles, it moves focus and selection on that
 * view model. selectProgram then turns the selected programme into local playback, a cast load, a
 * timed retry for an upcoming show, or a cleared programme. The lifecycle callbacks come in pairs:
 * onStart/onStop and onResume/onPause each undo what the other sets up (secure flag, cast
 * listener, programme observer, system bars, background, the evbevia fragment). shouldPopBackStack
 * survives recreation, so a restored screen can leave at once.
 */
package app.tvgrid

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionSet

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.bratebex.android.chromecast.VPBaseSessionManager
import com.bratebex.android.chromecast.VPChromecastManager
import com.bratebex.android.chromecast.VPMediaRouteDialogFactory
import com.bratebex.android.player.core.AspectRatio
import com.bratebex.android.vc2.activity.BaseNavigationActivity
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram
import com.bratebex.android.vc2.player.controller.controllerset.VPRalraVikMessagesOverlayView
import com.bratebex.android.vc2.view.layoutmanager.VPSmoothScrollLayoutManager

import app.player3.RalraVikPlayerView
import app.player3.PlayerViewModel
import app.player3.PlayerAuthViewModel
import app.tvguide.TvGuideViewModel
import app.tvguide.TvGuideUiState
import app.compose.theme.PlayerSessionViewModel
import app.player.display.PlayerUiState
import com.bratebex.android.R
import com.bratebex.android.R as LocalizationR
import app.logging2.AppLog
import app.base.CastBaseActivity
import app.session.PincodePromptPresenter
import app.programs.ProgramStatus
import app.paging.ChannelAdapter
import app.paging.ChannelRowAdapter
import app.paging.IsLiveNowPredicate
import program.filter.LiveOrUpcomingPredicate
import app.ui2.ThemeUtils
import ui.dispatchInsetsToChild
import logintv.isTablet
import ui.components.PlaybackAuthHandler
import androidx.recyclerview.widget.DividerItemDecoration
import app.util.ListUtils
import featureflags.FeatureFlags

import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * The player screen of the guide. It works through the guide, player and auth view models and
 * rebuilds its views, lists and constraint sets on every onCreateView, while both adapters outlive
 * view recreation.
 */
class RalraVikFragment : HiltSheetFragment() {

    /**
     * Created lazily once per fragment and shared with the player view. It holds the lock and zoom
     * flags that the menu callbacks toggle and onPrepareOptionsMenu reads.
     */
    val optionsMenuModel: PlayerOptionsMenuModel by lazy {
        PlayerOptionsMenuModel()
    }

    /**
     * Must be assigned before gridViewModel is first read, which happens when the player view is
     * built in onCreateView. Otherwise the factoryProducer throws for an uninitialized lateinit.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The guide's view model, held by the TV guide section that hosts this screen, so the player
     * sees the guide's channels and selected programme.
     */
    val cellViewModel: TvGuideViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Scoped to the parent fragment like cellViewModel, so it outlives this fragment, but it is
     * created through viewModelFactory rather than the default factory.
     */
    val gridViewModel: PlayerViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Activity-scoped, so other fragments of the same activity see the same programme and auth
     * state; selectProgram writes the programme to play into its programs value.
     */
    val channelViewModel: PlayerAuthViewModel by activityViewModels()
    /**
     * Scoped to this fragment; onCreateView ties it to the fragment lifecycle and hands it to the
     * player view.
     */
    val castViewModel: PlayerSessionViewModel by viewModels()

    /**
     * Attached to the paged strip of channel rows, where a settled page moves focus to another
     * channel.
     */
    val channelScrollListener: ChannelScrollListener = ChannelScrollListener(MODE_CHANNEL)
    /**
     * Handed to the row adapter as its scroll listener, where a settled position picks a programme
     * inside the focused channel.
     */
    val listScrollListener: ChannelScrollListener = ChannelScrollListener(MODE_PROGRAM)
    /**
     * Nullable and created only when null, so the same adapter and its list survive view
     * recreation within one fragment instance.
     */
    var channelListAdapter: ChannelAdapter? = null
    /**
     * Checked with isInitialized in onCreateView, so the row adapter is built once per fragment
     * and reused by later views.
     */
    lateinit var channelAdapter: ChannelRowAdapter
    var pendingState: TvGuideUiState? = null
    /**
     * Set once a programme has been selected, or when a cast session takes over media while this
     * screen is not resumed; it is saved in the instance state, and onStart leaves the screen
     * while it is true.
     */
    var shouldPopBackStack = false

    /**
     * Rebuilt with each view; the lock menu item toggles its scrollLocked flag.
     */
    lateinit var channelRecyclerLayoutManager: VPSmoothScrollLayoutManager
    /**
     * Main-looper handler used only for the delayed retry of upcoming programmes; selectProgram
     * and onStop clear every pending message before anything new can run.
     */
    val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    lateinit var toolbar: Toolbar
    lateinit var channelRecyclerView: RecyclerView
    lateinit var channelListRecyclerView: RecyclerView
    lateinit var loadingPulse: View
    /**
     * Shows the cast error for upcoming programmes; onStop cancels any running fade.
     */
    lateinit var messagesOverlayView: VPRalraVikMessagesOverlayView

    /**
     * Added to the cast session manager in onStart and removed in onStop, so it only reacts while
     * the screen is started.
     */
    val castListener: VPBaseSessionManager = CastSessionListener()
    lateinit var ralraVikPlayer: RalraVikPlayerView
    lateinit var activityHolder: PincodePromptPresenter

    /**
     * Four layout variants cloned from the root in onCreateView. Each copies the layout as it is
     * at clone time and changes only the channel list group, the grid button anchors and the
     * controls.
     */
    lateinit var constraintsListVisible: ConstraintSet
    lateinit var constraintsListHidden: ConstraintSet
    lateinit var constraintsControlsVisible: ConstraintSet
    lateinit var constraintsControlsHidden: ConstraintSet

    /**
     * Hides status and navigation bars; with this behaviour a swipe from the edge shows them only
     * temporarily. A null activity is ignored.
     */
    fun hideSystemBars(activity: FragmentActivity?) {
        if (activity == null) {
            return
        }

        WindowCompat.getInsetsController(activity.window, activity.window.decorView).apply {
            systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    /**
     * Counterpart of hideSystemBars, called from onPause and onStop; a null activity is ignored.
     */
    fun showSystemBars(activity: FragmentActivity?) {
        if (activity == null) {
            return
        }

        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .show(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * Writes one visibility into the given set for all eight player control views; nothing changes
     * on screen until the set is applied.
     */
    fun setControlsVisibility(visibility: Int, constraints: ConstraintSet) {
        constraints.setVisibility(R.id.controls_touch_area, visibility)
        constraints.setVisibility(R.id.player_channel_icon, visibility)
        constraints.setVisibility(R.id.player_program_title, visibility)
        constraints.setVisibility(R.id.event_seek_bar_thumb_position_time, visibility)
        constraints.setVisibility(R.id.play_button_indicator, visibility)
        constraints.setVisibility(R.id.player_rewind_button, visibility)
        constraints.setVisibility(R.id.player_fast_forward_button, visibility)
        constraints.setVisibility(R.id.event_seek_bar, visibility)
    }

    /**
     * Chooses what to send to the cast device. Playable programmes are loaded remotely, and
     * upcoming ones get the future-programme error on the overlay. A programme that is none of
     * playable, no-programming or upcoming falls through all branches and does nothing.
     */
    fun handleCastProgram(program: VPProgram) {
        when {
            ProgramStatus.isPlayable(program) -> {
                VPChromecastManager.instance.loadRemoteMedia(program)
            }
            // Checked before isUpcoming, so a no-programming entry never gets the future-programme
            // error even if it would also count as upcoming.
            program.isNoProgramming -> {
                // no programming: nothing to do.
            }
            ProgramStatus.isUpcoming(program) -> {
                // cast cannot play upcoming.
                messagesOverlayView.title = getString(
                    LocalizationR.string.chromecast_tve_future_program_error_title
                )
                messagesOverlayView.details = getString(
                    LocalizationR.string.chromecast_tve_future_program_error_message
                )
                messagesOverlayView.fadeIn()
            }
        }
    }

    /**
     * Adjusts the play, rewind and fast-forward controls inside the given set without applying it.
     * With no selected programme it returns before touching anything.
     */
    fun updatePlayerControls(
        builder: ConstraintSet,
        state: TvGuideUiState
    ) {

        val program =
            cellViewModel.selectedProgram.value
                ?: return

        // The play indicator's visibility is only decided in the channel-list playing state; in
        // other states the set keeps whatever visibility it already had.
        if (state == TvGuideUiState.PLAYING_CHANNEL_LIST) {

            val restriction = program.restrictions.allowScrubbing
            val timeShift = !program.restrictions.allowStartOver
            // Example: a live programme with allowStartOver false (timeShift true) and
            // allowScrubbing false is liveLocked, so the play indicator is INVISIBLE. If scrubbing
            // were allowed, it would stay VISIBLE.
            val liveLocked =
                program.isLiveNow && timeShift && !restriction

            builder.setVisibility(
                R.id.play_button_indicator,
                if (liveLocked) ConstraintSet.INVISIBLE
                else ConstraintSet.VISIBLE
            )
        }

        val player = ralraVikPlayer

        val current = player.currentProgram

        // Uses the player's current programme, not the selected one. Full alpha needs a current
        // programme, scrubbing not explicitly forbidden (null restrictions count as allowed) and
        // no seek lock; any failed check dims the controls to 0.3.
        val alpha =
            if (
                current != null &&
                current.restrictions?.allowScrubbing != false &&
                !player.seekLocked
            ) 1f
            else 0.3f

        // The second logged value reflects only seekLocked, so it can differ from the alpha
        // actually applied.
        AppLog.warnTagged(
            "VPRalraVikFragment",
            "handlePlayerControls: setting alpha to: $alpha and ${if (player.seekLocked) 0.3f else 1f}"
        )

        // The same alpha goes to all three transport buttons, so they are always dimmed or
        // restored together.
        builder.setAlpha(R.id.play_button_indicator, alpha)
        builder.setAlpha(R.id.player_fast_forward_button, alpha)
        builder.setAlpha(R.id.player_rewind_button, alpha)
    }

    /**
     * Reports the lock flag; the toast shows only when locked and a context is available, but the
     * flag is returned either way.
     */
    fun isLockedWithToast(): Boolean {
        val context = context ?: return optionsMenuModel.locked
        if (optionsMenuModel.locked) {
            Toast
                .makeText(
                    context,
                    context.getString(LocalizationR.string.videoplayer_screen_is_locked),
                    Toast.LENGTH_SHORT
                )
                .show()
        }
        return optionsMenuModel.locked
    }

    /**
     * Leaves the player. With a last guid present the whole activity finishes; otherwise the
     * parent's back stack is popped down to its first entry.
     */
    fun goBack() {
        val fm = parentFragmentManager

        if (!cellViewModel.lastGuid.isNullOrEmpty()) {
            activity?.finish()
        } else {
            // Flag 0 keeps the first entry itself and removes everything above it; this needs at
            // least one back-stack entry.
            fm.popBackStack(
                fm.getBackStackEntryAt(0).id,
                0
            )
        }
    }

    /**
     * The constraint sets captured these two views' visibility at clone time, so their live
     * visibility is copied in first; applying the set then does not reset the loading pulse or the
     * message overlay.
     */
    fun applyOverlayVisibility(builder: ConstraintSet, constraintLayout: ConstraintLayout) {
        builder.setVisibility(loadingPulse.id, loadingPulse.visibility)
        builder.setVisibility(messagesOverlayView.id, messagesOverlayView.visibility)
        builder.applyTo(constraintLayout)
    }

    /**
     * Central entry point for playing a programme. It drops any pending retry, clears the loading
     * flag, and returns to the previous screen on null. Otherwise it scrolls both lists to the
     * programme and dispatches by cast state and programme status.
     */
    fun selectProgram(program: VPProgram?) {
        // Clears earlier delayed retries so only the most recent selection can re-run later.
        handler.removeCallbacksAndMessages(null)
        cellViewModel.loadingData.postValue(false)

        if (program == null) {
            goBack()
            return
        }

        // From now on a restore or restart of this fragment leaves the screen through onStart
        // instead of re-observing the selection.
        shouldPopBackStack = true

        // In the returned position, y is the channel row and x is the programme index inside that
        // row; a programme not found in the grid skips scrolling but is still played.
        val programPosition = cellViewModel.findProgramPosition(program)
        if (programPosition != null) {
            channelRecyclerView.scrollToPosition(programPosition.y)
            val adapter = channelRecyclerView.adapter as? ChannelRowAdapter
            if (adapter != null) {
                adapter.apply {
                    pendingScrollPosition = programPosition.x
                    lastScrollPosition = programPosition.y
                    val bundle = Bundle().apply {
                        putInt("bundle.program.position", pendingScrollPosition)
                    }
                    // Sends the target programme index as a payload, so only that row rebinds and
                    // scrolls its inner list to pendingScrollPosition.
                    notifyItemChanged(lastScrollPosition, bundle)
                }
            }
        }

        pendingState = null
        // Switches the guide into its loading state and hides any cast error before the new
        // programme is dispatched.
        cellViewModel.showLoadingChannelList()
        messagesOverlayView.fadeOut()

        when {
            // While a cast session is connected or connecting, the programme goes to the cast
            // device and local playback is not touched.
            VPChromecastManager.instance.isConnected() ||
                    VPChromecastManager.instance.isConnecting() -> {
                handleCastProgram(program)
            }
            ProgramStatus.isPlayable(program) -> {
                // The loading flag is raised before the programme is handed to the auth view
                // model, whose authState observer drives playback.
                cellViewModel.loadingData.postValue(true)
                channelViewModel.programs.value = program
            }
            ProgramStatus.isUpcoming(program) -> {
                // The delay runs from now until the programme starts. For example, a start 90
                // seconds away gives 90000 ms, after which selectProgram runs again and the
                // programme should then count as playable.
                val duration = Duration(DateTime.now(), program.eventStart)
                handler.postDelayed(
                    Runnable { selectProgram(program) },
                    duration.millis
                )
            }
            else -> {
                // Anything neither cast, playable nor upcoming clears the programme so nothing
                // plays.
                channelViewModel.programs.value = null
            }
        }
    }

    /**
     * Restores the pop flag written by onSaveInstanceState, forces sensor landscape and opts into
     * options-menu callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.apply {
            if (containsKey(POP_FRAGMENT_ON_STATE_RESTORE)) {
                shouldPopBackStack = getBoolean(POP_FRAGMENT_ON_STATE_RESTORE)
            }
        }
        activity?.apply {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Cleared first so items from the host or a previous inflation are not duplicated.
        menu.clear()

        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_tve_player, menu)
        (activity as? CastBaseActivity)?.run {
            // Only cast-capable activities get the media route button, with the app's own route
            // dialog factory.
            val menuItem =
                CastButtonFactory.setUpMediaRouteButton(
                    applicationContext,
                    menu,
                    R.id.media_route_menu_item
                )

            (MenuItemCompat.getActionProvider(menuItem) as MediaRouteActionProvider)
                .setDialogFactory(VPMediaRouteDialogFactory())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the player theme regardless of the activity's theme.
        val cloned = inflater.cloneInContext(
            ContextThemeWrapper(
                activity, R.style.Theme_Bratebex_Tve
            )
        )

        val v = cloned.inflate(R.layout.fragment_tve_cell, container, false)
        toolbar = v.findViewById(R.id.fragment_tve_cell_toolbar)

        // Ties the session view model to this fragment's lifecycle before the player view starts
        // using it.
        PlayerSessionViewModel.observeLifecycle(castViewModel, lifecycle)

        // The player view binds to the inflated layout and shares the menu model, so lock and zoom
        // changes reach it directly.
        ralraVikPlayer = RalraVikPlayerView(
            castViewModel,
            v,
            this,
            optionsMenuModel,
            gridViewModel,
            cellViewModel
        )

        activityHolder =
            PincodePromptPresenter().apply {
                activity = this@RalraVikFragment.activity
            }

        messagesOverlayView =
            v.findViewById(R.id.fragment_tve_cell_error_message)

        v.findViewById<View>(R.id.controls_touch_area)
            .apply { setOnTouchListener(ConsumeTouchListener()) }

        val playerGradient = v.findViewById<View>(R.id.player_gradient)

        channelRecyclerView =
            v.findViewById(R.id.fragment_tve_cell_channel_recycler)

        channelListRecyclerView =
            v.findViewById(
                R.id.fragment_tve_cell_channel_list_recycler
            )

        loadingPulse =
            v.findViewById(R.id.fragment_tve_cell_loading_pulse)

        val root: ConstraintLayout =
            v.findViewById(R.id.fragment_tve_cell_root_container)

        // Horizontal manager for the paged channel rows; item prefetch is turned off.
        channelRecyclerLayoutManager =
            VPSmoothScrollLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                1
            ).apply {
                isItemPrefetchEnabled = false
            }

        getContext()?.let {
            if (it.isTablet()) {
                // Tablets scroll the channel strip at double the default speed.
                channelRecyclerLayoutManager.scrollSpeed = 2.0f
            }
        }

        // The pager snap helper makes each fling settle on a single channel row. Once idle,
        // ChannelScrollListener reads the first fully visible row as the focused one.
        val helper: SnapHelper = PagerSnapHelper()
        helper.attachToRecyclerView(channelRecyclerView)

        // Built only on the first view of this fragment; later views reuse the adapter with its
        // child adapters, view pool and scroll state.
        if (!::channelAdapter.isInitialized) {
            channelAdapter = ChannelRowAdapter(cellViewModel).apply {
                childAdapters = SparseArray()
                liveMatcher = LiveOrUpcomingPredicate()
                recycledViewPool = RecyclerView.RecycledViewPool()
                lifecycle = this@RalraVikFragment.lifecycle
                scrollListener = listScrollListener
            }

            // Post process after adapter was created
            cellViewModel.selectedProgram.value?.apply {
                // Restores the row adapter to the selected programme right after creation, using
                // the same x/y meaning and payload as selectProgram.
                cellViewModel.findProgramPosition(this)?.apply {

                    channelAdapter.apply {
                        pendingScrollPosition = x
                        lastScrollPosition = y
                        val bundle =
                            Bundle().apply {
                                putInt(
                                    "bundle.program.position",
                                    pendingScrollPosition
                                )
                            }
                        notifyItemChanged(lastScrollPosition, bundle)
                    }
                }
            }
        }

        channelRecyclerView.apply {
            layoutManager = channelRecyclerLayoutManager
            // Programme clicks on the strip go through ProgramClickListener, which gets this
            // fragment.
            setOnClickListener(ProgramClickListener(this@RalraVikFragment))
            addOnScrollListener(channelScrollListener)
            adapter = channelAdapter
        }

        channelListRecyclerView.apply {
            // A fresh layout manager per view; both selected-channel observers below capture this
            // instance.
            val recyclerLayoutManager =
                VPSmoothScrollLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    1
                )


            // The adapter is set up only once per fragment instance. The selected-channel
            // observers are registered for each view.
            if (channelListAdapter == null) {
                channelListAdapter = ChannelAdapter(cellViewModel).apply {
                    lifecycle = this@RalraVikFragment.lifecycle
                }
            }

            // Scrolls the channel list only when the selected channel lies outside the visible
            // range. For example, with items 3 to 7 visible and the channel at 10, the list jumps
            // so 10 sits at the start with offset 0.
            cellViewModel.selectedChannel.observe(viewLifecycleOwner) { channel ->
                val index = channelListAdapter!!.currentList?.indexOf(channel) ?: -1
                if (recyclerLayoutManager.findFirstVisibleItemPosition() > index ||
                    recyclerLayoutManager.findLastVisibleItemPosition() < index
                ) {
                    recyclerLayoutManager.scrollToPositionWithOffset(index, 0)
                }
            }
            // A second observer on the same LiveData gets the same layout manager and adapter.
            cellViewModel.selectedChannel.observe(viewLifecycleOwner, ChannelSelectionHandler(this@RalraVikFragment, recyclerLayoutManager, channelListAdapter!!)::invoke)

            addItemDecoration(
                DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL).apply {
                    setDrawable(context.resources.getDrawable(R.drawable.horizontal_divider))
                }
            )

            // Fixed size lets the list skip relayout of itself when adapter contents change.
            setHasFixedSize(true)
            layoutManager = recyclerLayoutManager
            adapter = channelListAdapter

            addOnScrollListener(
                ScrollTrackingListener(this@RalraVikFragment)
            )
        }

        // Forwards window insets from the root view to the strip and the constraint root.
        v.dispatchInsetsToChild(channelRecyclerView)
        v.dispatchInsetsToChild(root)

        // Returns the insets unchanged, so normal dispatch to children still happens after the row
        // adapter stores them.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            // The channel rows lay their program cells out around these insets.
            channelAdapter.windowInsets = insets
            insets
        }

        cellViewModel.apply {

            // A pending scroll action is passed to both adapters, so the strip and the channel
            // list apply it together.
            scrollActions.observe(viewLifecycleOwner) { action ->
                channelAdapter.pendingAction = action
                channelListAdapter?.pendingAction = action
            }

            // Filter results go to PaginationResultHandler, which gets this fragment.
            channelFilters.observe(
                viewLifecycleOwner,
                PaginationResultHandler(this@RalraVikFragment)::invoke
            )

            // Both adapters always receive the same channel list, keeping row indices and list
            // indices aligned.
            channels.observe(viewLifecycleOwner) { channels ->
                channelAdapter.submitList(channels)
                channelListAdapter?.submitList(channels)
            }
        }

        // List-visible layout: the channel list group is shown, the grid button is pinned to the
        // parent's start, and the player controls are hidden.
        ConstraintSet().apply {
            clone(root)
            setVisibility(R.id.channel_list_group, ConstraintSet.VISIBLE)
            connect(
                R.id.fragment_tve_cell_goto_grid_button,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID, ConstraintSet.START
            )
            clear(
                R.id.fragment_tve_cell_goto_grid_button,
                ConstraintSet.END
            )
        }
            .apply {
                constraintsListVisible = this
            }
            .apply {
                setControlsVisibility(ConstraintSet.INVISIBLE, this)
            }

        // List-hidden layout: the group is hidden, and the grid button's end is tied to the
        // parent's start with a margin of 10, placing it just outside the left edge.
        ConstraintSet().apply {
            clone(root)
            setVisibility(R.id.channel_list_group, ConstraintSet.INVISIBLE)
            connect(
                R.id.fragment_tve_cell_goto_grid_button,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID, ConstraintSet.START, 10
            )
            clear(
                R.id.fragment_tve_cell_goto_grid_button,
                ConstraintSet.START
            )
        }
            .apply { constraintsListHidden = this }
            .apply { setControlsVisibility(ConstraintSet.INVISIBLE, this) }

        // Controls-visible layout: the group is shown, the grid button's end constraint is
        // dropped, and all eight controls are visible.
        ConstraintSet().apply {
            clone(root)
            setVisibility(R.id.channel_list_group, ConstraintSet.VISIBLE)
            clear(
                R.id.fragment_tve_cell_goto_grid_button,
                ConstraintSet.END
            )
        }
            .apply { constraintsControlsVisible = this }
            .apply { setControlsVisibility(ConstraintSet.VISIBLE, this) }

        // Controls-hidden layout: the group is hidden, the grid button's start constraint is
        // dropped, and the controls are hidden.
        ConstraintSet().apply {
            clone(root)
            setVisibility(R.id.channel_list_group, ConstraintSet.INVISIBLE)
            clear(
                R.id.fragment_tve_cell_goto_grid_button,
                ConstraintSet.START
            )
        }
            .apply { constraintsControlsHidden = this }
            .apply { setControlsVisibility(ConstraintSet.INVISIBLE, this) }

        // Moves and fades at the same time.
        val moveTransition =
            TransitionSet().apply {
                ordering = TransitionSet.ORDERING_TOGETHER

                addTransition(ChangeBounds())
                addTransition(Fade())
            }

        // Bounds changes leave the toolbar and the channel list group out, so in
        // controlsTransition those two only fade.
        val slideTransition = ChangeBounds()
            .apply {
                excludeTarget(toolbar, true)
                excludeTarget(R.id.channel_list_group, true)
            }

        val controlsTransition =
            TransitionSet()
                .apply {
                    ordering = TransitionSet.ORDERING_TOGETHER

                    addTransition(Fade())
                    addTransition(slideTransition)
                }

        // UI state changes go to RalraVikStateObserver, together with the root, both transitions
        // and the gradient view.
        cellViewModel.uiState
            .observe(
                viewLifecycleOwner,
                RalraVikStateObserver(
                    this,
                    root,
                    moveTransition,
                    controlsTransition,
                    playerGradient
                )::invoke
            )

        // Button to go to the grid
        v.findViewById<View>(R.id.fragment_tve_cell_goto_grid_button)
            .apply {
                // The grid button click is handled by ConditionalClickListener, which gets this
                // fragment.
                setOnClickListener(ConditionalClickListener(this@RalraVikFragment))
            }

        // loading
        cellViewModel.loading
            .observe(viewLifecycleOwner, LoadingPulseVisibilityHandler(this)::invoke)

        // This first auth observer lasts only until onStop, which swaps in a new LiveData and
        // observes that instead.
        channelViewModel.authState
            .observe(viewLifecycleOwner, PlaybackAuthHandler(this, 1)::invoke)

        return v
    }

    /**
     * Handles the lock, zoom and subtitle items. Each handled item returns true, and anything else
     * goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.menu_player_lock) {
            optionsMenuModel.apply {
                // Toggling the lock refreshes the menu icon and then pushes the new value to the
                // strip's scrolling, both adapters' update flags and the player's seek lock.
                locked = !locked
                refreshOptionsMenu()

                channelRecyclerLayoutManager.scrollLocked = locked
                channelListAdapter?.hasPendingUpdate = locked
                channelAdapter.hasPendingUpdate = locked

                ralraVikPlayer.apply {
                    seekLocked = locked
                    updateSeekControls()
                }
            }
            return true
        } else if (id == R.id.menu_zoom) {
            // While locked, zoom only shows the locked toast and changes nothing.
            if (!isLockedWithToast()) {
                optionsMenuModel.apply {
                    // Toggles between the two modes. For example, Hidden becomes Visible and the
                    // player is set to Zoomed; pressing again returns to Hidden and Auto.
                    val mode =
                        if (zoomMode == PlayerUiState.Visible) {
                            PlayerUiState.Hidden
                        } else {
                            PlayerUiState.Visible
                        }
                    zoomMode = mode
                    ralraVikPlayer.playerViewModel.playerSession.eventForwarder.setAspectRatio(
                        if (mode == PlayerUiState.Visible) {
                            AspectRatio.Zoomed
                        } else {
                            AspectRatio.Auto
                        }
                    )
                    refreshOptionsMenu()
                }
            }
            return true
        } else if (id == R.id.menu_subtitles) {
            // Subtitles open the media picker by changing the guide UI state rather than showing a
            // dialog here.
            cellViewModel.updateUiState(TvGuideUiState.MEDIA_PICKER)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Reverses onResume: system bars come back, the main background colour returns, and the
     * evbevia fragment is reattached.
     */
    override fun onPause() {
        super.onPause()

        (activity as? BaseNavigationActivity)
            ?.apply {
                showSystemBars(this)
                window.decorView.apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.main_background_color
                        )
                    )
                }

                supportFragmentManager.run {
                    val transaction = beginTransaction()
                    // The transaction is committed only if the fragment exists.
                    val evbevia = findFragmentById(R.id.evbevia_fragment)
                    if (evbevia != null) {
                        // Undoes onResume: system bars shown, background restored, and the
                        // evbevia reattached.
                        transaction.attach(evbevia)
                        transaction.commit()
                    }
                }
            }
    }

    /**
     * Runs after each invalidateOptionsMenu from the menu model; every findItem assumes the player
     * menu resource is inflated.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val lock = menu.findItem(R.id.menu_player_lock)
        lock.setIcon(
            if (optionsMenuModel.locked) R.drawable.icon_locked else R.drawable.icon_unlocked
        )

        val zoom = menu.findItem(R.id.menu_zoom)
        zoom.setIcon(
            if (optionsMenuModel.zoomMode == PlayerUiState.Visible) R.drawable.icon_minimize else R.drawable.icon_maximize
        )

        lock.setVisible(true)
        // Zoom visibility comes from the feature flag and is left unchanged when no context is
        // attached.
        context?.let { zoom.setVisible(FeatureFlags.getInstance(it).zoomEnabled) }

        val subtitleMenuItem = menu.findItem(R.id.menu_subtitles)
        // The subtitle item is visible only while the player reports a seek in progress.
        subtitleMenuItem.setVisible(ralraVikPlayer.seekInProgress)
    }

    /**
     * Hides app navigation and system bars, paints a black background, installs this toolbar as
     * the action bar without title or up button, and detaches the evbevia fragment.
     */
    override fun onResume() {
        super.onResume()

        (activity as? BaseNavigationActivity)
            ?.apply {

                hideNavigation = true
                updateNavigationVisibility()
                setLoading(false)
                hideSystemBars(this)

                window.decorView.apply {
                    setBackgroundColor(
                        ContextCompat.getColor(applicationContext, R.color.black)
                    )
                }
                (activity as AppCompatActivity?)?.apply {
                    setSupportActionBar(this@RalraVikFragment.toolbar)
                    supportActionBar?.setDisplayShowTitleEnabled(false)
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                }

                supportFragmentManager.run {
                    val transaction = beginTransaction()
                    val evbevia = findFragmentById(R.id.evbevia_fragment)
                    if (evbevia != null) {
                        // Detached rather than removed, so onPause can attach the same instance
                        // again.
                        transaction.detach(evbevia)
                        transaction.commit()
                    }
                }
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persisting the flag lets onStart leave a recreated screen once a programme has already
        // been selected.
        outState.putBoolean(POP_FRAGMENT_ON_STATE_RESTORE, shouldPopBackStack)
    }

    override fun onStart() {
        super.onStart()
        // Marks the window secure while started, so its content is kept out of screenshots and
        // non-secure displays; onStop clears it.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        (activity as? BaseNavigationActivity)
            ?.miniControllerLazy?.value?.apply {
                // Hides the activity's cast mini controller while the full player is started.
                setHidden(true)
            }

        activity?.apply {
            (this as? BaseNavigationActivity)
                ?.apply {
                    castContext?.apply {
                        sessionManager?.apply {
                            // Registered for CastSession events only, and removed in onStop.
                            addSessionManagerListener(
                                castListener,
                                CastSession::class.java
                            )
                        }
                    }
                }
        }

        // A restored or re-started screen that had already selected a programme leaves instead of
        // observing again.
        if (shouldPopBackStack) {
            goBack()
        } else if (ThemeUtils.isLandscape(requireContext()) || activity?.isInMultiWindowMode == true) {
            // The selection observer is added only in landscape or multi-window mode, with the
            // fragment as owner, and onStop removes it.
            cellViewModel.selectedProgram
                .observe(this, ProgramSelectedCallback(this)::invoke)
        }
    }

    override fun onStop() {
        super.onStop()

        // A new LiveData starts without a value, so any auth state set before stopping is not
        // delivered again; the earlier observer stays on the old object.
        channelViewModel.authState = MutableLiveData()
        channelViewModel.authState.observe(viewLifecycleOwner, PlaybackAuthHandler(this, 1)::invoke)

        // Stops any running overlay fade before the view goes into the background.
        messagesOverlayView.cancelFade()

        (activity as? BaseNavigationActivity)
            ?.apply {
                // Reverses onStart: shows the mini controller and system bars again and restores
                // the main background.
                miniControllerLazy.value?.apply {
                    setHidden(false)
                }
                showSystemBars(this)
                window.decorView.apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.main_background_color
                        )
                    )
                }
            }

        activity?.apply {
            (this as? BaseNavigationActivity)
                ?.apply {
                    castContext?.apply {
                        sessionManager?.apply {
                            removeSessionManagerListener(
                                castListener,
                                CastSession::class.java
                            )
                        }
                    }
                }
        }

        activity?.apply {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        // Drops a pending upcoming retry so selectProgram cannot run while stopped.
        handler.removeCallbacksAndMessages(null)
        // Removes the observer that onStart added with the fragment as owner.
        cellViewModel.selectedProgram.removeObservers(this)
    }

    /**
     * Reacts to a new cast session by leaving the player once the receiver has media, and by
     * casting the currently selected programme.
     */
    inner class CastSessionListener : VPBaseSessionManager() {

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            session.remoteMediaClient?.apply {
                val remoteMediaClient = this
                registerCallback(
                    object : RemoteMediaClient.Callback() {
                        override fun onStatusUpdated() {
                            // The callback removes itself on the first status that has a media
                            // session, so it acts only once per session.
                            if (remoteMediaClient.hasMediaSession()) {
                                remoteMediaClient.unregisterCallback(this)
                                // Leaves at once only when attached and resumed. Otherwise the
                                // flag makes the next onStart leave instead.
                                if (this@RalraVikFragment.fragmentManager != null &&
                                    this@RalraVikFragment.isResumed
                                ) {
                                    goBack()
                                } else {
                                    shouldPopBackStack = true
                                }
                            }
                        }
                    }
                )
            }

            // The selected programme is sent to the cast device right away, while leaving waits
            // for the status callback.
            cellViewModel.selectedProgram.value?.apply {
                handleCastProgram(this)
            }
        }
    }

    /**
     * Turns settled scrolling into focus changes and remembers the UI state when dragging starts;
     * mode picks channel-strip or programme-row behaviour.
     */
    inner class ChannelScrollListener(val mode: Int) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            AppLog.warnTagged("VPRalraVikFragment", "onScrollStateChanged() called with: newState = [$newState]")

            (recyclerView.layoutManager as LinearLayoutManager)
                .run { findFirstCompletelyVisibleItemPosition() }
                .apply {
                    when {
                        // Acts only on idle with a fully visible item; the position is -1 when
                        // none is, and then nothing happens.
                        newState == RecyclerView.SCROLL_STATE_IDLE && this >= 0 -> {
                            when (mode) {
                                MODE_CHANNEL -> {
                                    var action = false

                                    // A new channel row focuses that row's first live-now
                                    // programme. If the row is unchanged or has no loaded child
                                    // adapter or live programme, action stays false.
                                    if (this != cellViewModel.focusedChannelIndex) {
                                        (recyclerView.adapter as ChannelRowAdapter)
                                            .run {
                                                childAdapters.get(this@apply)
                                                    ?.run {
                                                        // findIndexOf returns a negative index when nothing
                                                        // is live now, and takeIf turns that into null so
                                                        // the chain stops.
                                                        ListUtils
                                                            .findIndexOf(
                                                                currentList,
                                                                IsLiveNowPredicate()
                                                            )
                                                            .takeIf { it >= 0 }
                                                    }
                                            }
                                            ?.run { cellViewModel.getProgramAt(this@apply, this) }
                                            ?.run { action = cellViewModel.focusProgram(this) }
                                    }
                                    // Always called after a settled strip scroll, with whether
                                    // focus actually moved.
                                    cellViewModel.restoreUiState(action)
                                }

                                MODE_PROGRAM -> {
                                    var action = true

                                    // Stores the settled position as the focused programme index
                                    // before looking up the programme in the focused channel.
                                    cellViewModel.run {
                                        focusedProgramIndex = this@apply
                                        getChannelAt(focusedChannelIndex)
                                    }
                                        ?.run {
                                            val data = cellViewModel.getProgramsForChannel(this)
                                            // A position past the end of the channel's programme
                                            // list yields null, which sets action to false below.
                                            if (data != null && this@apply < data.size) data[this@apply] else null
                                        }?.apply {
                                            val program = this
                                            cellViewModel.selectedProgramData
                                                .run {
                                                    // The selected data changes only when the guid
                                                    // differs, so settling on the same programme again
                                                    // does not trigger an update.
                                                    if (value?.guid != program.guid) {
                                                        value = program
                                                        action = true
                                                    } else {
                                                        action = false
                                                    }
                                                }
                                        } ?: run {
                                        action = false
                                    }

                                    cellViewModel.restoreUiState(action)
                                }
                            }
                        }

                        // Only the first drag records pendingUiState, because later drags see it
                        // non-null and skip.
                        newState == RecyclerView.SCROLL_STATE_DRAGGING &&
                                cellViewModel.pendingUiState == null -> {
                            cellViewModel
                                .apply {
                                    cellViewModel.uiState.value
                                        .apply { pendingUiState = this }
                                        .apply {
                                            when (this) {
                                                // Loading states are swapped for their moving
                                                // versions, keeping whether the channel list is
                                                // shown; any other state is recorded but left as is.
                                                TvGuideUiState.MOVING,
                                                TvGuideUiState.LOADING_CHANNEL_LIST ->
                                                    updateUiState(TvGuideUiState.MOVING)

                                                TvGuideUiState.MOVING_CHANNEL_LIST,
                                                TvGuideUiState.LOADING -> updateUiState(
                                                    TvGuideUiState.MOVING_CHANNEL_LIST
                                                )

                                                else -> {}
                                            }
                                        }
                                }
                        }
                    }
                }
        }
    }

    /**
     * Holds the lock and zoom state shown in the menu.
     */
    inner class PlayerOptionsMenuModel {

        var locked: Boolean = false
        val tag = "VPPlayerOptionsMenuModel"
        var zoomMode: PlayerUiState = PlayerUiState.Hidden

        fun refreshOptionsMenu() {
            val hostActivity = activity
            // Invalidation is skipped while detached or finishing, but the model state is logged
            // either way.
            if (hostActivity != null && !hostActivity.isFinishing) {
                hostActivity.invalidateOptionsMenu()
            }
            AppLog.warnTagged(tag, this.toString())
        }
    }

    companion object {
        /**
         * Bundle key for shouldPopBackStack in the saved instance state.
         */
        private const val POP_FRAGMENT_ON_STATE_RESTORE = "bundle.pop.fragment"

        // Modes of ChannelScrollListener
        private const val MODE_CHANNEL = 1
        /**
         * Mode values for ChannelScrollListener: 1 for the channel strip, 0 for programme rows.
         */
        private const val MODE_PROGRAM = 0
    }
}
