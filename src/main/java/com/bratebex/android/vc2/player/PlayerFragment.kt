/*
 * Plays one product in a player screen. It builds a playlist item from the playback session and
 * its authorization, hands it to the session's controllerSender, and draws the controls, seek bar,
 * skip-intro button, sport info panel, post-play screen and options menu around it. Input comes
 * from two places: onPlayerEvent callbacks, and the session's state flows, which onCreateView
 * collects while the fragment is STARTED. Commands go out through controllerSender and its custom
 * actions. playbackSession, playbackAuthorization, the lock flag, the last-action time and the tap
 * time are shared by the event handler, the click and touch handlers and the collectors. Injection
 * in onAttach comes first, then the collectors in onCreateView, then the first load in
 * onActivityCreated; RESTART and PLAY_NEW_PRODUCT replace the session and load again.
 */
package com.bratebex.android.vc2.player

import analytics.AnalyticsManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuItemCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.CastBaseActivity
import com.damnhandy.uri.template.UriTemplate
import com.google.android.gms.cast.framework.CastButtonFactory
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.bratebex.android.R
import com.bratebex.android.chromecast.VPMediaRouteDialogFactory
import com.bratebex.android.player.core.AspectRatio
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.player.session.model.CustomCommandData
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.android.streaming.data.models.PlaylistMediaItem
import com.bratebex.android.streaming.data.models.TimelineMarker
import com.bratebex.android.vc2.authentication.model.pushnextepisode.VPPushNextEpisodeAuthorizationResult
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.extendedTitle
import com.bratebex.android.vc2.model.isTypeClip
import com.bratebex.android.vc2.model.isTypeEpisode
import com.bratebex.android.vc2.model.isTypeSport
import com.bratebex.android.vc2.model.shouldPlayCustomTime
import com.bratebex.android.vc2.model.synopsis
import com.bratebex.android.vc2.player.ui.PlayerThumbnailView
import com.bratebex.android.vc2.view.VPEventSeekBar
import com.bratebex.network.features.sport.beacon.BeaconViewModel
import com.bratebex.networkV2.api.VPGsonCreator
import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse
import com.bratebex.networkV2.api.dto.page.sport.product.VPSportProduct
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingPageDto
import com.bratebex.tracking.dto.VPTrackingStreamDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.network.model.ContentData
import app.country.CountryProvider
import app.player6.fromAuthorization
import dagger.android.support.AndroidSupportInjection
import databinding.FragmentPlayerBinding
import app.url.ExoIdFormatter
import logintv.isTablet
import featureflags.FeatureFlags
import app.image.ImageLayout
import app.image.ImageLoader
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import app.schedule.adapter.KeytimeAdapter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging2.AppLog
import playbacksettings.PlaybackSettings
import app.emptystate.BaseVideoPlayerFragment
import app.playback.controls.ControlListener
import app.playback.controls.PlayerEventListener.PlayerEvent
import app.player.display.PlayerUiState
import app.compose.theme.PlayerSessionViewModel
import app.player3.ConsumeTouchListener
import app.player3.PlayerModel
import app.player3.DownloadMediaItemResolver
import app.player3.OfflineProgressSaver
import app.download5.DownloadComponents
import app.downloads.OfflineContentRepository
import app.player3.PlayerViewModel
import app.player3.TimedPlayerRef
import app.allabex.AllaBexViewModel
import timewindow.WindowPair
import app.injection.getSeasonEpisodeText
import app.injection.getSportSubtitle
import app.thumbnails.ThumbnailMatcher
import app.timeline.TimeWindows
import app.tracking.mapper.TrackingDtoMapper
import app.executor.TrackingFacade
import trackinglabels.PageLabel
import trackinglabels.ScreenLabel
import trackinglabels.SectionLabel
import trackinglabels.SubsectionLabel
import app.tracking2.TrackingEvents
import app.tracking2.TrackingMapper
import app.player.tracks2.TrackPicker
import app.player.tracks2.TrackPickerListener
import app.ui2.setInvisible
import app.ui2.setVisible
import android.widget.Toast
import androidx.lifecycle.Observer
import com.bratebex.android.player.session.stateengine.PlaybackStateModel.State
import com.bratebex.tracking.dto.VPTrackingErrorDto
import app.player3.PrimaryAuthorizationSupplier
import app.player3.SecondaryAuthorizationSupplier
import app.player3.PlayerStateListener
import app.player3.PlayPauseClickListener
import app.player3.TrackingEventHandler
import kotlinx.coroutines.flow.Flow
import rating.RatingTracker
import app.preferences.Preferences
import app.player6.EventSeekBarMapper
import app.player.mediasession.StreamingMediaSession
import com.bratebex.android.player.session.metadataengine.SessionMetadataUpdater
import com.bratebex.android.player.session.model.toBundle
import app.ui2.setGone
import android.view.accessibility.AccessibilityManager
import app.player3.FragmentViewInvoker
import app.player3.MetricsInvoker
import app.profile5.UserSession
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram
import com.bratebex.android.vc2.player.allabex.AllaBexFragment

/**
 * The fragment is itself the click listener of its buttons, the seek bar's seek-to-position
 * listener and the track picker's listener, so onClick, onSeekToPosition and the
 * setAudio/setSubtitle/disableSubtitle overrides all run on the views that onCreateView wires to
 * this.
 */
class PlayerFragment : BaseVideoPlayerFragment(), View.OnClickListener, VPEventSeekBar.SeekToPositionListener,
    TrackPickerListener {

    /**
     * Factory for the ViewModelProvider lookups below; it is injected in onAttach and must be set
     * before any of the lazy view models is first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var playbackSettings: PlaybackSettings

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * The download manager and the data source factory that reads its cache; a downloaded item is
     * played from them (DownloadMediaItemResolver).
     */
    @Inject
    lateinit var downloadMediaItemHelper: DownloadComponents

    /** Where the watched position of a downloaded item is kept while offline. */
    @Inject
    lateinit var offlineContentRepository: OfflineContentRepository

    /**
     * Holds the activity-scoped AllaBexViewModel, returned by getAllaBexViewModel; the post-play
     * fragment and the player activity read the same one.
     */
    private val subtitleViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[AllaBexViewModel::class.java]
    }

    /**
     * Activity-scoped, so lastActivityTime is shared with whatever else reads this PlayerViewModel
     * in the same activity; only setLastActionTime(true) writes it.
     */
    private val lastActionViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[PlayerViewModel::class.java]
    }

    /**
     * Scoped to this fragment, not the activity; used only in onActivityCreated to send the beacon
     * call for clips.
     */
    private val beaconViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[BeaconViewModel::class.java]
    }

    /**
     * Activity-scoped session holder: its playerSession gives the state flows that the collectors
     * read and the controllerSender that every seek, pause and track command goes through.
     */
    val playerViewModel: PlayerSessionViewModel by activityViewModels()

    lateinit var binding: FragmentPlayerBinding

    /**
     * Lazy, and it reads binding, so its first read must come after binding is inflated in
     * onCreateView; a read before that throws, because binding is lateinit.
     */
    private val composeView by lazy { binding.root.findViewById<ComposeView>(R.id.compose_view) }

    /**
     * The ad-break countdown, shown during a break by ControlsVisibilityCollector.
     */
    val adBreakCountdown: Lazy<ComposeView> = lazy { FragmentViewInvoker(0, this).invoke() as ComposeView }

    private var mPlayerContainer: ViewGroup? = null

    /**
     * Main-looper handler that only runs IdleTimeoutTask; onStart posts the task and onStop
     * removes every callback on it.
     */
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmField
    var idleTimerLayout: View? = null

    @JvmField
    var sportInfoView: View? = null

    /**
     * Created on first use in onCreateView with the context of that moment; the same instance then
     * serves every touch on the surface view.
     */
    private val mOverlayTouchListener by lazy { PlayerGestureListener(context) }

    /**
     * -1 means there is no buffering timestamp. A Ready state sets it back to -1, a Buffering
     * state sets it to the current time, and onDown compares it with the current time to decide
     * whether the host overlay shows.
     */
    private val mLastTapTime = TapTime().apply { value = -1 }

    /**
     * Null until restoreSession or another caller sets it; most methods read a null session as
     * nothing to play and skip their work.
     */
    @JvmField
    var playbackSession: PlayerModel? = null

    /**
     * The current skip windows as a pair; (null, null) means none has been resolved yet.
     * AUTHORIZATION_COMPLETE resets it so the next resolveWindows call rebuilds it, and the
     * skip-intro click and the state collector both read it.
     */
    val playbackAuthorization: AtomicReference<WindowPair> =
        AtomicReference(WindowPair(null, null))

    private var contextualTapArea: View? = null

    /**
     * Set by SHOW_CONTEXTUAL_NAVIGATION; once true, every showControlsOverlay call shows the
     * contextual tap area again.
     */
    var contextualNavigationShown = false

    private var pushNextEpisodeContainer: View? = null

    private var playIndicator: ImageView? = null

    /**
     * Stays false until the first Playing state of the current load, and the skip-intro button
     * cannot show while it is false; onStart, RESTART and PLAY_NEW_PRODUCT set it back to false.
     */
    private var autoPlayStarted = false

    var rewindButton: ImageView? = null

    var fastForwardButton: ImageView? = null

    var eventSeekBar: VPEventSeekBar? = null

    var seekThumbPositionTime: TextView? = null

    private var seekThumbnailContainer: ViewGroup? = null

    private var seekThumbnailTime: TextView? = null

    private var seekThumbnailImage: PlayerThumbnailView? = null

    private var skipIntroLayout: ConstraintLayout? = null

    var coverImageTarget: CoverImageTarget? = null

    var isPlayerFlagged: Boolean = false

    /**
     * Wall-clock milliseconds of the last counted interaction. The Playing branch of the state
     * collector hides the controls when it is more than 6000 ms old and then sets it to 0, so the
     * hide fires once per interaction.
     */
    var lastActionTime: Long = 0

    /**
     * Start method attached to the stream-tracking events. onCreate sets it to MANUAL; a RESTART
     * event sets it to AUTOPLAY unless the push-next-episode was started by the user.
     */
    var streamTrackingType: VPTrackingStreamDto.StartMethod? = null

    val isTablet by lazy { requireContext().isTablet() }

    /**
     * Long.MAX_VALUE makes currentTimeMillis minus this value negative, so IdleTimeoutTask cannot
     * time out before SHOW_IDLE_TIMER_VIEW stores a real start time.
     */
    @JvmField
    var idleTimerStartMillis = Long.MAX_VALUE

    /**
     * Reported by NOTIFY_PUSH_NEXT_EPISODE_VISIBILITY; while true, showInfoOverlay and
     * showControlsOverlay also hide or show the host's bottom overlay.
     */
    private var pushNextEpisodeVisible = false

    /**
     * Reads the state flow's current value on each access, so two reads in one method may see
     * different metadata.
     */
    val contentMetadata: ContentMetadataModel
        get() = playerViewModel.playerSession.playerState.contentMetadataState.value

    /**
     * The most recent replayed state event, cast to PlaybackStateModel; while the replay cache is
     * empty a fresh default PlaybackStateModel stands in for it.
     */
    val playbackState: PlaybackStateModel
        get() = playerViewModel.playerSession.playerState.contentMetadataEvents.replayCache.lastOrNull() as PlaybackStateModel?
            ?: PlaybackStateModel()

    /**
     * The hosting activity cast to PlayerHost; when the context does not implement it this is null
     * and every playerHost?. call in the fragment is skipped.
     */
    val playerHost: PlayerHost? get() = context as? PlayerHost

    fun getAllaBexViewModel(): AllaBexViewModel = subtitleViewModel

    /**
     * Reads only the view's visibility and not its alpha, so it stays true during the fade-out
     * that showInfoOverlay starts, until that animation's end action sets the view to GONE.
     */
    val isOverlayBottomVisible: Boolean
        get() = binding.overlayBottom.isVisible

    /**
     * First load of the screen: restore the saved progress, send the clip beacon, apply the
     * authorization, show the system bars and the bottom overlay, then start playback.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The saved values reach the session only when a session already exists at this point;
        // with a null playbackSession they are dropped.
        if (savedInstanceState != null) {
            playbackSession?.cachedProgress = savedInstanceState.getInt(BUNDLE_RESUME_PROGRESS)
            playbackSession?.lastProgress =
                savedInstanceState.getInt(BUNDLE_DURATION)
        }
        // Only clips send a beacon, and only when the beacon view model already has beacon data.
        if (playbackSession?.product?.isTypeClip == true) {
            beaconViewModel.getBeyondLiveBeaconData()?.let { beaconData ->
                val product =
                    playbackSession?.product?.createSportProduct()
                val countryCode = CountryProvider.instance.currentCountryCode
                val deviceKey =
                    ExoIdFormatter.sInstance.prefixExoId(countryCode)

                // The call is made only when the beacon's seriesGuids contains the product's
                // formatType and a templated URL is present; with a null product, formatType is
                // null and the call is made only if the list contains null.
                if (beaconData.seriesGuids?.contains(product?.formatType) == true && beaconData.templatedUrl != null) {
                    val templateURI = UriTemplate.fromTemplate(beaconData.templatedUrl)
                    templateURI.set("guid", product?.formatType)
                    templateURI.set("countryCode", countryCode)
                    templateURI.set("title", product?.contentCode)
                    templateURI.set("deviceKey", deviceKey)
                    // The URI template is filled with the four variables guid, countryCode, title
                    // and deviceKey before it is expanded; variables the template does not name
                    // are ignored during expansion.
                    beaconViewModel.callBeaconApiForTracking(templateURI.expand())
                }
            }
        }
        // Applied before startPlaybackOrAllaBex, so the push-next-episode result is already stored
        // on the session when loadPlayback builds the media item.
        applyAuthorization()
        val activity = requireActivity()
        val windowInsetsController =
            WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        windowInsetsController.show(
            WindowInsetsCompat.Type.systemBars()
        )
        showOverlayBottom()
        startPlaybackOrAllaBex()
    }

    /**
     * Injects before super.onAttach, so the lateinit fields are set before onCreate reads
     * playerViewModel and before the lazy view models use viewModelFactory.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDonePressed() {
    }

    /**
     * MANUAL is the default start method for a fresh screen. The options menu is enabled here so
     * that onCreateOptionsMenu and onPrepareOptionsMenu run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        streamTrackingType = VPTrackingStreamDto.StartMethod.MANUAL
        setHasOptionsMenu(true)
        playerViewModel.playerEventCallback = ::onPlayerEvent
        // The player asks for a download id's media item and cache reader through the connector.
        playerViewModel.connector = DownloadMediaItemResolver(this)
        // Pausing the player screen pauses the session, and resuming reloads it.
        PlayerSessionViewModel.observeLifecycle(playerViewModel, lifecycle)
    }

    /**
     * Inflates the player menu and, when a cast route is possible, sets up the media route button
     * with the custom dialog factory.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_player, menu)

        val isDownloadActive = playbackSession?.isDownloadActive == true

        val castBaseActivity = activity as? CastBaseActivity
        // The cast button is set up only when the activity is a CastBaseActivity that reports Play
        // services as available; otherwise the route item stays as inflated.
        if (castBaseActivity != null && castBaseActivity.isPlayServicesAvailable) {
            val mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(
                requireActivity(),
                menu,
                R.id.media_route_menu_item
            )
            val mediaRouteActionProvider =
                MenuItemCompat.getActionProvider(mediaRouteMenuItem) as? MediaRouteActionProvider

            val vpMediaRouteDialogFactory = VPMediaRouteDialogFactory()
            // While a download is active, the route dialog pauses playback when it is shown and,
            // when it is dismissed, sends a stream start with the current start method, so the
            // stream is tracked as started again once the dialog closes.
            if (isDownloadActive) {
                vpMediaRouteDialogFactory.useDtgDialog(
                    true,
                    object : VPMediaRouteDialogFactory.DtgDialogCallback {
                        override fun onShown() {
                            playerViewModel.playerSession.controllerSender.pause()
                        }

                        override fun onDismissed() {
                            streamTrackingType?.let { trackingType ->
                                TrackingEvents.trackStreamStart(playbackSession, trackingType)
                            }
                        }
                    })
            }
            mediaRouteActionProvider?.dialogFactory = vpMediaRouteDialogFactory
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Inflates the layout, starts every collector (each under repeatOnLifecycle(STARTED), so each
     * stops below STARTED and restarts on the next start) and wires the views to the click and
     * touch handlers.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_player,
            container,
            false
        )
        val playerState = playerViewModel.playerSession.playerState

        // Every new metadata value invalidates the menu, which makes onPrepareOptionsMenu run
        // again with the new state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                playerState.contentMetadataState.collect {
                    activity?.invalidateOptionsMenu()
                }
            }
        }

        // Sends the position to the host on every state event; while the duration is unknown the
        // host receives 0 as the duration.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                playerState.contentMetadataEvents.collect { state ->
                    playerHost?.updateProgress(state.contentPositionMs, contentMetadata.duration ?: 0L)
                    // Post-play shows once playback passes its start time.
                    getAllaBexViewModel().onPlayerPositionChange(state.contentPositionMs)
                }
            }
        }

        // The metadata that collectMetadata hands the view model binds the titles, cover, track
        // picker and menu.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                MetadataCollectorJob(playerViewModel.emittedMetadata, this@PlayerFragment)(this)
            }
        }

        // Tracks the post-play cue point once it is reached.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                CuePointCollectorJob(this@PlayerFragment)()
            }
        }

        // An aspect-ratio change invalidates the menu so that the zoom icon is recomputed in
        // onPrepareOptionsMenu.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                playerState.aspectRatioState.collect {
                    activity?.invalidateOptionsMenu()
                }
            }
        }

        // The former part's collectors: metadata (titles, track picker), playback state (controls,
        // skip, post-play, stream tracking, viewing time) and aspect ratio, while STARTED.
        lifecycleScope.launch { collectMetadata(Lifecycle.State.STARTED, playerState.contentMetadataState) }
        lifecycleScope.launch { collectPlaybackState(Lifecycle.State.STARTED, playerState.contentMetadataEvents) }
        lifecycleScope.launch { collectAspectRatio(Lifecycle.State.STARTED, playerState.aspectRatioState) }

        // distinctUntilChanged passes only transitions: the states Buffering, Buffering, Playing
        // reach showProgressbar as true and then false, not three times.
        val bufferingFlow = playerState.contentMetadataEvents
            .map { it.state is PlaybackStateModel.State.Buffering }
            .distinctUntilChanged()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                bufferingFlow.collect { isBuffering ->
                    showProgressbar(isBuffering)
                }
            }
        }

        // On a tablet with ConstraintLayout params the track picker takes half of its constraint
        // height; in every other case, including other param types, it fills the parent's height.
        binding.subsAudioPickerLayout.container.apply {
            val trackPickerOverlayLayoutParams = layoutParams
            val context = context
            if (context?.isTablet() == true && trackPickerOverlayLayoutParams is ConstraintLayout.LayoutParams) {
                trackPickerOverlayLayoutParams.matchConstraintPercentHeight = 0.5f
            } else {
                trackPickerOverlayLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            layoutParams = trackPickerOverlayLayoutParams
        }

        // The picker reports choices back to this fragment as its TrackPickerListener (setAudio,
        // setSubtitle, disableSubtitle).
        settings = TrackPicker(binding.subsAudioPickerLayout.container, this)

        idleTimerLayout = binding.root.findViewById(R.id.idle_timer_layout)

        // The tap area is optional in the layout; when it is present, its clicks reach onClick,
        // which forwards them to the host.
        contextualTapArea =
            binding.root.findViewById<View?>(R.id.player_controls_contextual_tap_area)?.apply {
                setOnClickListener(this@PlayerFragment)
            }

        playIndicator = binding.root.findViewById(R.id.play_button_indicator)

        rewindButton = binding.root.findViewById<ImageView?>(R.id.player_rewind_button)?.apply {
            setOnClickListener(this@PlayerFragment)
        }

        fastForwardButton =
            binding.root.findViewById<ImageView?>(R.id.player_fast_forward_button)?.apply {
                setOnClickListener(this@PlayerFragment)
            }

        val configuration = resources.configuration

        // isLandscapeLayout is true for portrait long or small screens; on those the rewind and
        // fast-forward buttons are removed from layout from the start.
        if (isLandscapeLayout(configuration)) {
            rewindButton?.setGone()
            fastForwardButton?.setGone()
        }

        pushNextEpisodeContainer =
            binding.root.findViewById(R.id.layout_push_next_episode_player_container)

        // Every touch on the surface view goes through PlayerGestureListener, which consumes all
        // of them.
        binding.viewStubSurfaceview.setOnTouchListener(mOverlayTouchListener)

        binding.playerInfoButton.setOnClickListener(this@PlayerFragment)

        binding.root.findViewById<VPEventSeekBar>(R.id.event_seek_bar).apply {
            eventSeekBar = this
        }

        seekThumbPositionTime =
            binding.root.findViewById(R.id.event_seek_bar_thumb_position_time)

        seekThumbnailImage =
            binding.root.findViewById(R.id.event_seek_bar_thumbnail_image)

        seekThumbnailTime =
            binding.root.findViewById(R.id.event_seek_bar_thumbnail_time)

        seekThumbnailContainer =
            binding.root.findViewById(R.id.event_seek_bar_thumbnail_container)

        // Only real changes of the post-play visibility pass. Each one invalidates the menu
        // (onPrepareOptionsMenu hides the items while post-play shows), and a change to showing
        // also hides the host overlay with animation.
        getAllaBexViewModel().visibilityLiveData.distinctUntilChanged()
            .observe(viewLifecycleOwner) { isShowing: Boolean ->
                activity?.invalidateOptionsMenu()
                if (isShowing) {
                    playerHost?.setOverlayVisible(false, true)
                }
            }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Cached for the skip-intro click, which reads it off the collector. On every
                // playback state the windows are rebuilt from the authorization's recap and intro
                // when they changed, and PlayerStateListener stores them.
                playerState.contentMetadataEvents.collect {
                    TimeWindows.resolveWindows(
                        playbackAuthorization.get(),
                        PrimaryAuthorizationSupplier(this@PlayerFragment),
                        SecondaryAuthorizationSupplier(this@PlayerFragment),
                        PlayerStateListener(this@PlayerFragment),
                    )
                }
            }
        }

        skipIntroLayout =
            binding.root.findViewById<ConstraintLayout?>(R.id.include_player_skip_intro)?.apply {
                setOnClickListener(this@PlayerFragment)
            }

        val playbackPositionFlow = playerState.contentMetadataEvents.map { it.contentPositionMs }

        // The thumbnail composable recomposes with each new position; it starts at 0 ms until the
        // flow emits.
        composeView.setContent {
            val playbackPosition = playbackPositionFlow.collectAsState(initial = 0L)
            PlayerThumbnails(playbackPosition)
        }

        // The time left in an ad break, counted down while the break plays.
        val adCountdownContent = PlayerContentLambda(DurationFlow(playerState.contentMetadataEvents))
        // First access to the lazy adBreakCountdown, so its view is created here, after binding
        // exists.
        adBreakCountdown.value.setContent { adCountdownContent() }
        // Shows or hides the controls for ad breaks while STARTED, fed with the ad state derived
        // from the state events.
        lifecycleScope.launch { collectControlsVisibility(this@PlayerFragment, Lifecycle.State.STARTED, AdStateFlow(playerState.contentMetadataEvents)) }

        return binding.root
    }

    /**
     * Seeks to the position picked on the seek bar. With an unknown duration nothing happens; near
     * the end of a live stream the player is sent to the live edge instead.
     */
    override fun onSeekToPosition(time: Long) {
        val duration = contentMetadata.duration

        if (duration != null) {
            // Example: with a live duration of 3,600,000 ms and a pick at 3,575,000 ms the gap is
            // 25,000 ms, at most 30,000 ms, so GoToLive is sent; a pick at 3,500,000 ms seeks
            // normally.
            if ((contentMetadata.isLive) && (duration - time <= 30 * 1_000)) { // 30 seconds
                val controllerSender = playerViewModel.playerSession.controllerSender
                val commandData = CustomCommandData.GoToLiveCommand()

                // When transportControls is null the command is dropped without a fallback seek.
                controllerSender.transportControls?.sendCustomAction(
                    commandData.commandName,
                    commandData.toBundle()
                )
            } else {
                playerViewModel.playerSession.controllerSender.seekTo(time)
            }
        }
    }

    /**
     * @param playerEvent the player event.
     * @param data The data that is relevant for the event (if any).
     */
    override fun onPlayerEvent(playerEvent: PlayerEvent, data: Map<String, Any>?) {
        // Every player event counts as activity for the overlay timeout, but it does not update
        // the shared view model's lastActivityTime.
        setLastActionTime(false)

        when (playerEvent) {
            // Pauses playback and covers the player with the idle timer view; IdleTimeoutTask
            // closes the activity after it has shown for 30 s.
            PlayerEvent.SHOW_IDLE_TIMER_VIEW -> {
                AppLog.warnTagged(null, "showIdleTimerView()")
                val product = playbackSession?.product

                // The idle page view is tracked only when the session has a product, and it is
                // marked as autoplay.
                if (product != null) {
                    val creative: VPTrackingContentDto.Creative? = playerHost?.creative()
                    val trackingContentDto = TrackingMapper.buildContentDto(product, creative)
                    val pageName = PageLabel.IDLE_TIMER.value
                    val sectionName = SectionLabel.IDLE_TIMER.value
                    val screenName = ScreenLabel.IDLE_TIMER.value
                    val subsectionName = SubsectionLabel.IDLE_TIMER.value
                    val isAutoPlay = true

                    val trackingPageDto: VPTrackingPageDto =
                        VPTrackingPageDto(
                            sectionName,
                            pageName,
                            screenName,
                            subsectionName,
                            null,
                            isAutoPlay
                        )
                    TrackingFacade.trackPageView(trackingPageDto, trackingContentDto)
                }
                playerViewModel.playerSession.controllerSender.pause()

                // The container and its loading overlay are made fully visible, so the idle view
                // sits on an opaque background even if showProgressbar had faded the container
                // out.
                playerHost?.playerContainer()?.let { playerContainer ->
                    idleTimerLayout?.visibility = View.VISIBLE
                    playerContainer.visibility = View.VISIBLE
                    playerContainer.findViewById<View>(R.id.loading_view_background_overlay).visibility =
                        View.VISIBLE
                    playerContainer.alpha = 1f
                }
                // Start time read by IdleTimeoutTask; it is set after the view is shown, so the 30
                // s count starts here.
                idleTimerStartMillis = System.currentTimeMillis()
                // The idle button only records activity, including in the shared view model; it
                // does not hide the idle view in this handler.
                idleTimerLayout?.findViewById<View?>(R.id.idle_timer_button)
                    ?.setOnClickListener {
                        setLastActionTime(true)
                    }
            }

            PlayerEvent.START_OVER_ON_REWATCH -> {
                playerViewModel.playerSession.controllerSender.seekTo(0)
            }

            // A missing or non-Boolean value counts as not visible.
            PlayerEvent.NOTIFY_PUSH_NEXT_EPISODE_VISIBILITY -> if (data != null) {
                pushNextEpisodeVisible = data["pushNextEpisodeVisible"] as? Boolean ?: false
            }

            // The windows are reset first, so the next resolveWindows call rebuilds them from the
            // new authorization; the response is stored only when it has the expected type, and
            // playback then loads again.
            PlayerEvent.AUTHORIZATION_COMPLETE -> if (data != null) {
                val authData = data["result"]
                playbackAuthorization.set(WindowPair(null, null))

                if (authData is VPPlaybackAuthorizationResponse) {
                    playbackSession?.authorizationResponse =
                        authData
                }

                applyAuthorization()

                playerHost?.playerContainer()?.setVisible()
                loadPlayback()
            }

            // Ends the current stream in tracking, with the start method it began with, and drops
            // every pending message of the tracking engine's main handler.
            PlayerEvent.STOP -> {
                val startMethod = streamTrackingType

                if (startMethod != null) {
                    playbackSession?.let { playbackSession ->
                        TrackingEvents.trackStreamEvent(
                            VPTrackingEvent.STREAM_ENDS,
                            playbackSession,
                            startMethod
                        )
                    }
                    TrackingFacade.engine.mainHandler.removeCallbacksAndMessages(null)
                }
            }

            // The stream end is tracked before restoreSession replaces the session, so the end
            // event carries the old session and product.
            PlayerEvent.RESTART -> if (data != null) {
                val startMethod = streamTrackingType

                if (startMethod != null) {
                    playbackSession?.let { playbackSession ->
                        TrackingEvents.trackStreamEvent(
                            VPTrackingEvent.STREAM_ENDS,
                            playbackSession,
                            startMethod
                        )
                    }
                    TrackingFacade.engine.mainHandler.removeCallbacksAndMessages(null)
                }

                // The new session is built from the event's bundle; the push-next, autoplay,
                // overlay and tap-area state is then reset for it.
                restoreSession(data["bundle"] as? Bundle)

                pushNextEpisodeVisible = false
                autoPlayStarted = false

                // A user-initiated push-next-episode counts as a manual start; any other restart,
                // including one without the flag, counts as autoplay.
                streamTrackingType = if (data["userInitiatedPushNextEpisode"] as? Boolean == true) {
                    VPTrackingStreamDto.StartMethod.MANUAL
                } else {
                    VPTrackingStreamDto.StartMethod.AUTOPLAY
                }

                showOverlayBottom()
                contextualTapArea?.setGone()

                startPlaybackOrAllaBex()
            }

            // Same steps as RESTART, but streamTrackingType is left as it was, so the new product
            // keeps the previous start method.
            PlayerEvent.PLAY_NEW_PRODUCT -> if (data != null) {
                val startMethod = streamTrackingType

                if (startMethod != null) {
                    playbackSession?.let {
                        TrackingEvents.trackStreamEvent(
                            VPTrackingEvent.STREAM_ENDS,
                            it,
                            startMethod
                        )
                    }
                    TrackingFacade.engine.mainHandler.removeCallbacksAndMessages(null)
                }
                restoreSession(data["bundle"] as? Bundle)
                pushNextEpisodeVisible = false
                autoPlayStarted = false
                showOverlayBottom()
                contextualTapArea?.setGone()
                startPlaybackOrAllaBex()
            }

            PlayerEvent.SET_LAST_ACTION_TIME -> {
                setLastActionTime(true)
            }

            PlayerEvent.SHOW_CONTEXTUAL_NAVIGATION -> {
                contextualNavigationShown = true
                setContextualNavigationVisible(true, true)
            }

            // The overlay fades against the drag: an offset of 0.25 gives alpha 0.75. A missing
            // offset gives full alpha, and a duration of 0 applies the change at once.
            PlayerEvent.DRAGGING_CONTEXTUAL_NAVIGATION -> {
                val offset = (data?.get("navigationOffset") as? Float ?: 0f)
                binding.overlayBottom.animate().alpha(1f - offset).setDuration(0).start()
            }

            // Only a product that createSportProduct turns into a sport product opens the panel; a
            // bundle without one does nothing.
            PlayerEvent.SHOW_PRODUCT_INFO -> {
                (data?.get("bundle") as? Bundle)?.get("product")?.let { value ->
                    (value as? VPProduct)?.createSportProduct()?.let { product ->
                        bindSportInfo(product)
                        // Show the info panel and hide the controls overlay
                        setInfoPanelVisible(true)
                        showInfoOverlay()
                    }
                }
            }

            // Requires data with an authorization response under data_auth_response; a value of
            // another type stores null on the session before the authorization is applied again.
            PlayerEvent.REFRESH_AUTH_RESPONSE -> {
                playbackSession?.let { playbackSession ->
                    playbackSession.authorizationResponse =
                        data!!["data_auth_response"] as? VPPlaybackAuthorizationResponse
                }
                applyAuthorization()
            }

            else -> {}

        }
    }

    /**
     * The early return skips the animation when the panel is already in the requested state. With
     * no panel bound yet neither check matches, and the apply below does nothing.
     */
    fun setInfoPanelVisible(setVisible: Boolean) {
        if ((setVisible && sportInfoView?.isVisible == true) ||
            (!setVisible && sportInfoView?.isVisible == false)
        ) {
            return
        }

        sportInfoView?.apply {
            if (setVisible) {
                startAnimation(
                    AnimationUtils.loadAnimation(
                        activity,
                        R.anim.slide_fade_in_right
                    )
                )
                setVisible()
            } else {
                startAnimation(
                    AnimationUtils.loadAnimation(
                        activity,
                        android.R.anim.slide_out_right
                    )
                )
                setGone()
            }
        }
    }

    /**
     * Records the time of a user action. The flag also copies the time into the activity-scoped
     * view model; events and state changes pass false, user touches and clicks pass true.
     */
    fun setLastActionTime(setToLastActionViewModel: Boolean) {
        AppLog.warnTagged(null, "setLastActionTime\${$setToLastActionViewModel})")
        lastActionTime = System.currentTimeMillis()

        if (setToLastActionViewModel) {
            lastActionViewModel.lastActivityTime = System.currentTimeMillis()
        }
    }

    @SuppressLint("InvalidSetHasFixedSize")
    fun bindSportInfo(product: VPSportProduct) {
        sportInfoView = playerHost?.sportInfoView()?.apply {
            val sportLogo = findViewById<ImageView>(R.id.sport_logo)
            if (sportLogo != null) {
                // With no logo URL the logo view is removed from layout rather than left empty.
                if (!product.sportLogoUrl.isNullOrEmpty()) {
                    sportLogo.setVisible()
                    ImageLoader.instance.loadUrl(sportLogo, product.sportLogoUrl)
                } else {
                    sportLogo.setGone()
                }
            }
            findViewById<TextView>(R.id.sport_event_title)?.text = product.contentCode
            findViewById<TextView>(R.id.sport_event_description)?.text = getSportSubtitle(product)

            findViewById<RecyclerView>(R.id.sport_keytimes_recyclerview)?.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                adapter = KeytimeAdapter(product.getKeyTimes(), product)

                // With no key times the list's top margin is set to 0, so the empty list leaves no
                // gap.
                if (product.getKeyTimes().isEmpty()) {
                    layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        topMargin = 0
                    }
                }
            }

            // The panel gets ConsumeTouchListener as its touch listener, so its touches are
            // handled by the panel itself.
            setOnTouchListener(ConsumeTouchListener())
        }
    }

    /**
     * Fades the controls overlay out and removes it only when the fade ends, hides the system bars
     * until the user swipes, hides the push-next overlay if it was showing, and reports the
     * overlay as unlocked to the host.
     */
    fun showInfoOverlay() {
        ViewCompat.animate(binding.overlayBottom).alpha(0f)
            .withEndAction {
                binding.overlayBottom.setGone()
            }
            .start()

        activity?.let { activity ->
            // Hide system bars
            val windowInsetsController =
                WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        }

        if (pushNextEpisodeVisible) {
            playerHost?.setBottomOverlayVisible(false)
        }

        playerHost?.onLockChanged(false)
    }

    /**
     * Counterpart of showInfoOverlay: it records activity without touching the view model, shows
     * the system bars, fades the overlay in, restores the contextual tap area and the push-next
     * overlay when they apply, and reports the overlay as locked to the host.
     */
    fun showControlsOverlay() {
        setLastActionTime(false)
        activity?.let { activity ->
            // Show system bars
            val windowInsetsController =
                WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            windowInsetsController.show(
                WindowInsetsCompat.Type.systemBars()
            )
        }

        binding.overlayBottom.visibility = View.VISIBLE
        ViewCompat.animate(binding.overlayBottom).alpha(1f).start()

        if (contextualNavigationShown) {
            contextualTapArea?.visibility = View.VISIBLE
        }

        if (pushNextEpisodeVisible) {
            playerHost?.setBottomOverlayVisible(true)
        }

        playerHost?.onLockChanged(true)
    }

    /**
     * Does nothing without a session or an authorization response. With push-next-episode data the
     * result is stored on the session and the host shows it; otherwise the context, if it is a
     * ControlListener, is reset.
     */
    private fun applyAuthorization() {
        playbackSession?.let { playbackSession ->
            playbackSession.authorizationResponse?.let { response ->
                if (response.hasPushNextEpisode()) {
                    playbackSession.pushNextEpisodeResult = buildPushNextEpisodeResult(response)
                    playerHost?.showPushNextEpisode(playbackSession, pushNextEpisodeContainer)
                } else {
                    (context as? ControlListener)?.reset()
                }
            }
        }
    }

    /**
     * Passes the product link, the entry link and then pushNextEpisodeEnd before
     * pushNextEpisodeStart, both widened to Long, in that argument order.
     */
    protected fun buildPushNextEpisodeResult(response: VPPlaybackAuthorizationResponse): VPPushNextEpisodeAuthorizationResult? {
        val result = VPPushNextEpisodeAuthorizationResult(
            response.links?.nextEntryProductLink,
            response.links?.nextEntryLink,
            response.pushNextEpisodeEnd.toLong(),
            response.pushNextEpisodeStart.toLong()
        )

        return result
    }

    /**
     * Every click counts as user activity even while the player is locked; when locked, nothing
     * else happens.
     */
    override fun onClick(v: View) {
        setLastActionTime(true)

        if (isPlayerLocked()) {
            return
        }

        when (v.id) {
            R.id.player_rewind_button -> {
                // The rewind button moves back 15,000 ms and fast forward moves ahead 15,000 ms;
                // at 10,000 ms a rewind asks for -5,000 ms, because no clamping happens here.
                val newTimeMs = playbackState.contentPositionMs - 15000L

                playerViewModel.playerSession.controllerSender.seekTo(newTimeMs)
            }

            R.id.player_fast_forward_button -> {
                val newTimeMs = playbackState.contentPositionMs + 15000L

                playerViewModel.playerSession.controllerSender.seekTo(newTimeMs)
            }

            R.id.player_controls_contextual_tap_area -> {
                playerHost?.onContextualTapAreaClick()
            }

            // Skips to the end of the window that contains the current position; the click is
            // tracked whenever such a window exists, even when no seek was needed.
            R.id.include_player_skip_intro -> {
                val playbackState = playbackState
                val skipData = playbackAuthorization.get()
                val position = playbackState.contentPositionMs
                val timedFragment = TimedPlayerRef(position, this)
                val currentWindow = TimeWindows.findActiveWindow(position, skipData)

                if (currentWindow != null) {
                    val skipTo = currentWindow.endTime

                    // The seek happens only before the window's end: at 40,000 ms in a window
                    // ending at 90,000 ms it seeks to 90,000; at or past 90,000 it does nothing.
                    if (timedFragment.position < skipTo) {
                        timedFragment.fragment.playerViewModel.playerSession.controllerSender.seekTo(skipTo.toLong())

                        // When playback was not playing at the click, a stream start is tracked as
                        // well as the seek.
                        if (timedFragment.fragment.playbackState.state !is PlaybackStateModel.State.Playing) {
                            timedFragment.fragment.streamTrackingType?.let {
                                TrackingEvents.trackStreamStart(
                                    timedFragment.fragment.playbackSession,
                                    it
                                )
                            }
                        }
                    }

                    // Track click on "Skip Intro" button
                    timedFragment.fragment.playbackSession?.let { session ->
                        timedFragment.fragment.streamTrackingType?.let {
                            // The label shown on the button becomes the tracked icon value; when
                            // the text view is missing, the NONE icon value is used.
                            val skipIntroText =
                                timedFragment.fragment.activity?.findViewById<TextView>(R.id.skip_intro_text)
                                    ?.text?.toString()

                            val product = session.product

                            val trackingContentDto = TrackingMapper.buildContentDtoOrDefault(product)

                            val sessionGuid =
                                session.authorizationResponse?.solsaVio?.cseSessionGuid

                            val trackingStreamDto = TrackingMapper.buildStreamDto(
                                product,
                                it,
                                sessionGuid,
                                session.isDownloaded
                            )

                            val trackingIcon = skipIntroText ?: VPTrackingUiDto.Icon.NONE.value

                            val interactionDto = VPTrackingUiDto(
                                trackingIcon,
                                VPTrackingUiDto.Location.PLAYER,
                                action = VPTrackingUiDto.Action.SKIP_PRELIMINARIES,
                                asset = VPTrackingUiDto.Asset.PLAYER,
                                interaction = VPTrackingUiDto.Interaction.CLICK,
                                element = VPTrackingUiDto.Element.BUTTON
                            )
                            TrackingFacade.engine.trackEvent(
                                VPTrackingEvent.UI_INTERACTION_PLAYER,
                                listOf(
                                    listOf(
                                        TrackingDtoMapper.toContentData(
                                            trackingContentDto,
                                            ContentData.TrackingEventType.INTERACTION
                                        )
                                    ),
                                    TrackingDtoMapper.toStreamData(trackingStreamDto),
                                    TrackingDtoMapper.toUiData(interactionDto)
                                )
                            )
                        }
                    }
                }
            }

            R.id.player_info_button -> {
                setInfoPanelVisible(true)
                showInfoOverlay()
            }
        }
    }

    /**
     * In multi-window mode the sport info panel is closed, the info button follows
     * shouldUseLandscapeLayout, and the rewind/fast-forward buttons follow isLandscapeLayout;
     * outside multi-window only the menu is refreshed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (activity?.isInMultiWindowMode == true) {

            if (playbackSession?.product?.isTypeSport == true) {
                setInfoPanelVisible(false)
                binding.playerInfoButton.isVisible = !shouldUseLandscapeLayout(newConfig)
            }

            if (isLandscapeLayout(newConfig)) {
                rewindButton?.setGone()
                fastForwardButton?.setGone()
            } else {
                rewindButton?.setVisible()
                fastForwardButton?.setVisible()
            }
        }
        optionsState?.refreshOptionsMenu()
    }

    /**
     * Any product that is not sport always gets the landscape layout; a sport product, or no
     * product at all, follows the base class's answer.
     */
    override fun shouldUseLandscapeLayout(newConfig: Configuration): Boolean {
        val isLandscape = super.shouldUseLandscapeLayout(newConfig)

        val product = playbackSession?.product
        return if (product != null && !product.isTypeSport) {
            true
        } else if (isLandscape) {
            true
        } else {
            false
        }
    }

    /**
     * Returns true for items it handled, so the super call only runs for other items and for a
     * subtitles tap while locked.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var hasActed = false

        when (item.itemId) {
            R.id.menu_player_lock -> {
                toggleScreenLock()

                hasActed = true
            }

            // Toggles between Zoomed and Auto, but only when not locked; the item still counts as
            // handled while locked, so it also records activity.
            R.id.menu_zoom -> {
                if (!isPlayerLocked()) {
                    val aspectRatio = playerViewModel.playerSession.playerState.aspectRatioState.value
                    playerViewModel.playerSession.controllerSender.setAspectRatio(
                        if (aspectRatio == AspectRatio.Zoomed) {
                            AspectRatio.Auto
                        } else {
                            AspectRatio.Zoomed
                        }
                    )
                }

                hasActed = true
            }

            // While locked the subtitles item is not handled here and falls through to super;
            // otherwise the picker opens and the controls overlay hides.
            R.id.menu_subtitles -> {
                if (!isPlayerLocked()) {
                    settings.show()
                    showInfoOverlay()
                    hasActed = true
                }
            }
        }

        if (hasActed) {
            setLastActionTime(true)
        }

        return hasActed || super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // A downloaded item keeps its position offline; streamed items have no download id.
        OfflineProgressSaver(this, playbackState).saveOfflineContentProgress()

        // Cancels any pending cover image load, so CoverImageTarget is not called back while the
        // fragment is paused.
        coverImageTarget?.let { listener ->
            ImageLoader.instance.picasso?.cancelRequest(listener)
        }
    }

    /**
     * Recomputed after each invalidateOptionsMenu. With no playback state, while post-play shows,
     * or during an ad, the player items are hidden and the cast item is removed; otherwise the
     * icons and visibility follow optionsState.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        if (playbackState.state is PlaybackStateModel.State.None || isAllaBexShowing() || playbackState.adState != null) {
            menu.findItem(R.id.menu_player_lock).isVisible = false
            menu.findItem(R.id.menu_zoom).isVisible = false
            menu.findItem(R.id.menu_subtitles).isVisible = false
            menu.removeItem(R.id.media_route_menu_item)
        } else {
            // The lock icon reflects optionsState.isLocked, which toggleScreenLock keeps in step
            // with the locked flag.
            val lockIcon =
                if (optionsState.isLocked) {
                    R.drawable.icon_locked
                } else {
                    R.drawable.icon_unlocked
                }

            menu.findItem(R.id.menu_player_lock).setIcon(lockIcon)

            context?.let { context ->
                menu.findItem(R.id.menu_zoom).isVisible = FeatureFlags.getInstance(context).zoomEnabled
            }

            // ZoomFit, set by collectAspectRatio for a Zoomed ratio, shows the minimize icon; any
            // other state shows maximize.
            menu.findItem(R.id.menu_zoom).setIcon(
                if (optionsState.aspectMenuState == PlayerUiState.ZoomFit) {
                    R.drawable.icon_minimize
                } else {
                    R.drawable.icon_maximize
                }
            )

            // The subtitles item is hidden on the portrait long or small screens that
            // isLandscapeLayout matches, and when optionsState reports no language choice.
            menu.findItem(R.id.menu_subtitles).isVisible =
                !isLandscapeLayout(resources.configuration) && optionsState.shouldShowLanguagePickerOption
        }
    }

    /**
     * Coming back to the screen always brings the controls overlay back.
     */
    override fun onResume() {
        super.onResume()

        showControlsOverlay()
    }

    /**
     * Saves the session's cachedProgress and lastProgress under the keys that onActivityCreated
     * reads back; without a session nothing is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        playbackSession?.let { playbackSession ->
            outState.putInt(BUNDLE_RESUME_PROGRESS, playbackSession.cachedProgress)
            outState.putInt(BUNDLE_DURATION, playbackSession.lastProgress)
        }
    }

    /**
     * Resetting autoPlayStarted hides the skip button until playback reaches Playing again after
     * the restart.
     */
    override fun onStart() {
        super.onStart()

        autoPlayStarted = false

        eventSeekBar?.setSeekToPositionListener(this)

        eventSeekBar?.setSeekBarChangeListener(SeekBarListener())

        // Starts polling the idle timer; the task reposts itself every 250 ms until onStop clears
        // the handler.
        mHandler.post(IdleTimeoutTask())
    }

    /**
     * Stops the idle poll, unlocks the player (tracking the unlock), and then either closes the
     * activity or hides the picker and host overlay while the screen stays.
     */
    override fun onStop() {
        super.onStop()

        mHandler.removeCallbacksAndMessages(null)

        if (locked) {
            toggleScreenLock()
        }

        // True when the authorization has chapters and the position in ms has reached
        // lastWatchedChapterIndex, the same value loadPlayback uses as the END_CREDITS marker.
        val hasResumedFromProgress =
            playbackSession?.authorizationResponse?.hasChapters() == true &&
                playbackState.contentPositionMs >= playbackSession?.authorizationResponse!!.lastWatchedChapterIndex

        // Finishes when there is nothing playable to return to: no session, or no authorization
        // response together with no product or no active download. && binds tighter than ||, so
        // this is exactly the negation of the start condition in startPlaybackOrAllaBex.
        if (playbackSession == null || playbackSession!!.authorizationResponse == null && (playbackSession!!.product == null || !playbackSession!!.isDownloadActive)) {
            activity?.finish()
        } else if (hasResumedFromProgress || isAllaBexShowing()) {
            activity?.finish()
        } else {
            settings?.hide()
            playerHost?.setOverlayVisible(false, false)
        }

    }

    /**
     * Sends the audio language code as a custom action with the set_audio_language command name.
     */
    override fun setAudio(audioTrack: ContentMetadataModel.AudioTrack) {
        val controllerSender = playerViewModel.playerSession.controllerSender
        val commandData = CustomCommandData.AudioTrackCommandData(audioTrack.languageCode)

        controllerSender.transportControls?.sendCustomAction(
            "com.bratebex.android.streaming.commands.set_audio_language",
            commandData.toBundle()
        )
    }

    override fun setSubtitle(subtitleTrack: ContentMetadataModel.SubtitleTrack) {
        val controllerSender = playerViewModel.playerSession.controllerSender
        controllerSender.setSubtitleLanguage(subtitleTrack)
    }

    /**
     * Sends an empty subtitle set with the device's default language and the false flag as a
     * set_subtitle_language custom action.
     */
    override fun disableSubtitle() {
        val controllerSender = playerViewModel.playerSession.controllerSender
        val languageCode: String = Locale.getDefault().language
        val commandData =
            CustomCommandData.SubtitleCommandData(emptySet(), languageCode, false)

        controllerSender.transportControls?.sendCustomAction(
            "com.bratebex.android.streaming.commands.set_subtitle_language",
            commandData.toBundle()
        )
    }

    /**
     * Loads playback when the session has an authorization response, or a product with an active
     * download; otherwise it only reports an orientation to the host.
     */
    protected fun startPlaybackOrAllaBex() {
        if (playbackSession != null && (playbackSession!!.authorizationResponse != null || playbackSession!!.product != null && playbackSession!!.isDownloadActive)) {
            loadPlayback()
            return
        }

        // The orientation is passed to the host as it stands. Only a downloaded session gets
        // portrait.
        val orientation = if (playbackSession?.isDownloaded == true) Configuration.ORIENTATION_PORTRAIT else Configuration.ORIENTATION_LANDSCAPE

        playerHost?.onOrientationChanged(orientation)
    }

    /**
     * Builds one PlaylistMediaItem from the session and hands it to the controller; it also loads
     * post-play, shows the seek bar and loading image, and resets a one-time custom start time.
     */
    fun loadPlayback() {
        playbackSession?.let { playbackSession ->
            if (playbackSession.authorizationResponse != null) {
                playbackSession.product.epgStart
                // The post-play block of this playback is loaded ahead of its start time.
                getAllaBexViewModel().loadAllaBex(playbackSession.authorizationResponse)
            }
            eventSeekBar?.setVisible()
        }

        // A new load counts as activity, and the rating tracker is created per load, flagged for
        // sport when the product is sport.
        setLastActionTime(false)
        if (playbackSession != null && playbackSession!!.product != null) {
            val isSportPlayback = playbackSession!!.product.isTypeSport

            productPlaybackFlags = RatingTracker(isSportPlayback)
        }

        // The resume position starts as the session's progress; a product with
        // shouldPlayCustomTime replaces it with customStartTime below.
        var resumeProgress: Int? =
            if (playbackSession != null) playbackSession!!.progress else null

        val authorizationResponse =
            if (playbackSession != null) playbackSession!!.authorizationResponse else null

        // With an active download the license URL comes out null; otherwise it is the Widevine URL
        // from the authorization's links, and null without links.
        val licenseUrl =
            if (playbackSession != null && playbackSession?.isDownloadActive == true) {
                if (playbackSession == null || !playbackSession!!.isDownloadActive) {
                    if (authorizationResponse != null && authorizationResponse.links?.hasLicense() == true) {
                        authorizationResponse.links?.licenseUrl
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else if (authorizationResponse != null && authorizationResponse.links != null) {
                authorizationResponse.links?.widevineLicenseUrl
            } else {
                null
            }

        val productMetadata = playbackSession?.product?.let { product ->
            PlaylistMediaItem.Metadata(
                product.title,
                product.extendedTitle,
                product.synopsis
            )
        }

        // Example: a product with customStartTime 120000 and shouldPlayCustomTime resumes at
        // 120,000 ms whatever the stored progress is.
        if (playbackSession?.product?.shouldPlayCustomTime == true) {
            resumeProgress = playbackSession?.product?.customStartTime
        }

        val timelineMarkers = ArrayList<TimelineMarker>()

        // Content with chapters gets one END_CREDITS marker at lastWatchedChapterIndex as a Long;
        // a null index gives 0.
        if (playbackSession?.authorizationResponse?.hasChapters() == true) {
            timelineMarkers.add(
                TimelineMarker(
                    TimelineMarker.Type.END_CREDITS,
                    playbackSession?.authorizationResponse?.lastWatchedChapterIndex?.toLong() ?: 0L
                )
            )
        }

        val cseConfiguration = fromAuthorization(
            playbackSession?.authorizationResponse,
            playbackSession?.isDownloadActive == true
        )

        // Without a product guid a random UUID is used, so each such load gets a new media id from
        // its hash.
        val guid: Any = playbackSession?.product?.guid ?: UUID.randomUUID()

        // With no session the playlist URI is null.
        val playlistUri = playbackSession?.let { playbackSession ->
            val response = playbackSession.authorizationResponse
            val playlistUrl: String? = if (response != null) response.playlistUrl else ""
            playlistUrl?.let(Uri::parse)
        }

        // An active download is played with the Alternative player type; a downloaded session also
        // passes its productId, which DownloadMediaItemResolver uses to find the cached item.
        val mediaItem = PlaylistMediaItem(
            guid.hashCode().toString(),
            playlistUri,
            licenseUrl?.let(Uri::parse),
            true,
            resumeProgress?.toLong() ?: 0L,
            productMetadata,
            timelineMarkers,
            playbackSession?.product?.expectedDuration,
            cseConfiguration,
            if (playbackSession?.isDownloadActive == true) {
                PlaylistMediaItem.PlayerType.Alternative
            } else {
                PlaylistMediaItem.PlayerType.Standard
            },
            if (playbackSession?.isDownloaded == true) {
                playbackSession?.product?.productId
            } else {
                null
            },
            true
        )

        // Episodes use the 16:9 event image as the loading background and other products the
        // landscape image; the container becomes visible whenever there is a product.
        val product = playbackSession?.product
        product?.let {
            playerHost?.playerContainer()
                ?.findViewById<ImageView?>(R.id.loading_view_background)
                ?.let { loadingView ->
                    val imageUrl = if (product.isTypeEpisode) {
                        product.imageModel.getEvent169Url()
                    } else {
                        product.imageModel.getLandscapeUrl()
                    }

                    ImageLoader.instance
                        .loadWithScale(
                            loadingView,
                            imageUrl,
                            ImageLayout.LANDSCAPE_FULLSCREEN
                        )
                }

            playerHost?.playerContainer()?.setVisible()
        }

        // The playlist is sent before the custom start time is reset, so the item built above
        // still carries it.
        playerViewModel.playerSession.controllerSender.setPlaylist(mediaItem)

        val sessionProduct = playbackSession?.product
        // customStartTime is set to -1 after use, so a later load of the same product resumes from
        // the stored progress instead.
        if (sessionProduct != null && sessionProduct.shouldPlayCustomTime) {
            val productToReset = playbackSession?.product
            if (productToReset != null) {
                productToReset.customStartTime = -1
            }
        }

    }

    /**
     * Centres the position bubble over the seek thumb, for example bar x 24 plus padding 16 plus
     * thumb x 300 minus half of an 80-px bubble gives x 300, and sets its text; it does nothing
     * without thumb data.
     */
    fun positionSeekThumbView() {
        val bar = eventSeekBar
        if (bar != null) {
            val text = seekThumbPositionTime
            if (text != null) {
                val data = bar.seekThumbData ?: return
                val textView = seekThumbPositionTime
                if (textView != null) {
                    textView.x = bar.x + data.paddingStart + data.thumbPositionX - text.width / 2f
                }
                val timeView = seekThumbPositionTime
                if (timeView != null) {
                    timeView.text = data.formattedPosition
                }
            }
        }
    }

    /**
     * Tracks LOCK when the player was unlocked and UNLOCK when it was locked, then flips locked
     * and pushes the new value to the menu, the host and the seek bar.
     */
    fun toggleScreenLock() {
        val wasLocked = locked

        // Track tap on lock icon
        val product = playbackSession?.product

        product?.let { product ->
            playerHost?.let { host ->
                val creative: VPTrackingContentDto.Creative? =
                    host.creative()
                streamTrackingType?.let { startMethod ->
                    val sessionGuid = playbackSession?.authorizationResponse?.solsaVio?.cseSessionGuid

                    val isDownloaded = playbackSession?.isDownloaded ?: false
                    val trackingContentDto = TrackingMapper.buildContentDtoOrDefault(product, creative)
                    val trackingStreamDto = TrackingMapper.buildStreamDto(
                        product,
                        startMethod,
                        sessionGuid,
                        isDownloaded
                    )

                    val interactionDto = VPTrackingUiDto(
                        VPTrackingUiDto.Icon.NONE.value,
                        VPTrackingUiDto.Location.PLAYER,
                        action = if (!wasLocked) VPTrackingUiDto.Action.LOCK else VPTrackingUiDto.Action.UNLOCK,
                        asset = VPTrackingUiDto.Asset.PLAYER,
                        interaction = VPTrackingUiDto.Interaction.CLICK,
                        element = VPTrackingUiDto.Element.LOCK_ICON
                    )

                    TrackingFacade.trackContentEvent(
                        VPTrackingEvent.UI_INTERACTION_PLAYER,
                        trackingContentDto,
                        trackingStreamDto,
                        interactionDto
                    )
                }
            }
        }

        // The tracking above runs only with a product, a host and a start method; the lock itself
        // always flips.
        locked = !locked
        optionsState.isLocked = locked
        optionsState.refreshOptionsMenu()

        playerHost?.setLockedState(locked)

        // Seeking on the bar is disabled exactly while the player is locked.
        eventSeekBar?.setSeekEnabled(!locked)
    }

    /**
     * On phones, showing the navigation hides the info button while keeping its space and removes
     * the secondary title; the tap area shows only when the control buttons are visible. Hiding
     * restores the titles, after a 200 ms slide when animated or at once otherwise.
     */
    fun setContextualNavigationVisible(visible: Boolean, animate: Boolean) {
        if (visible) {
            if (!isTablet) {
                binding.playerInfoButton.setInvisible()
                binding.playerProductSecondaryTitle.visibility = View.GONE
            }

            if (binding.playerControlsButtons.isVisible) {
                contextualTapArea?.setVisible()
            }
        } else if (animate) {
            ViewCompat.animate(binding.overlayBottom)
                .translationY(0f)
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    contextualTapArea?.setGone()
                    binding.playerProductTitle.setVisible()
                    binding.playerProductSecondaryTitle.setVisible()
                }
                .start()
        } else {
            contextualTapArea?.visibility = View.GONE
            binding.playerProductTitle.visibility = View.VISIBLE
            binding.playerProductSecondaryTitle.visibility = View.VISIBLE
        }
    }

    fun restoreSession(state: Bundle?) {
        playbackSession = PlayerModel(state)
        // state must be non-null; a null bundle throws here, after playbackSession has already
        // been replaced. The stored authorization JSON is parsed only when the new session has a
        // product.
        val result = state!!.getString("authorizationResult")

        result?.let { authorizationResult ->
            playbackSession?.let { playbackSession ->
                if (playbackSession.product != null) {
                    playbackSession.authorizationResponse =
                        VPGsonCreator.fromJsonString(
                            VPPlaybackAuthorizationResponse::class.java,
                            authorizationResult
                        ) as? VPPlaybackAuthorizationResponse
                }
            }
        }
    }

    /**
     * Mutable holder so the inner gesture listener and the state collector update one shared
     * value.
     */
    class TapTime {
        var value: Long = 0
    }

    /**
     * Turns touches on the surface view into overlay toggles and post-play dismissal; with a null
     * context there is no detector, and touches only count as activity.
     */
    inner class PlayerGestureListener internal constructor(context: Context?) :
        GestureDetector.SimpleOnGestureListener(), View.OnTouchListener {
        val gestureDetector: GestureDetector? = context?.let {
            GestureDetector(
                context,
                this
            )
        }

        /**
         * On every press the host overlay is asked to show only for a stream, not a download,
         * whose buffering began more than 6000 ms ago; then the first matching case runs: picker
         * open, overlay visible, idle view showing, else the controls show.
         */
        override fun onDown(e: MotionEvent): Boolean {
            playerHost?.setOverlayVisible(
                playbackSession?.isDownloaded != true && mLastTapTime.value != -1L && System.currentTimeMillis() - mLastTapTime.value > 6000,
                true
            )

            // The track picker is open
            if (settings.rootLayout.visibility == View.VISIBLE) {
                return true
            }

            // Hide the controls overlay when it is showing
            if (isOverlayBottomVisible) {
                showInfoOverlay()
                return true
            }

            if (!isAllaBexShowing()) {
                // The idle timer view is showing, leave the controls as they are.
                if (idleTimerLayout != null && idleTimerLayout!!.visibility == View.VISIBLE) {
                    return true
                }

                // If the info panel is visible, hide it before showing the controls overlay.
                if (sportInfoView != null && sportInfoView!!.visibility == View.VISIBLE) {
                    setInfoPanelVisible(false)
                }

                showControlsOverlay()
            }
            return true
        }

        /**
         * A single tap while post-play shows dismisses it in three places (the dismissed flag, the
         * visibility LiveData and the UI state flow) and consumes the tap.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (isAllaBexShowing()) {
                val allaBexViewModel = getAllaBexViewModel()
                allaBexViewModel.isDismissed = true
                allaBexViewModel.visibilityLiveData.postValue(false)
                allaBexViewModel.uiStateFlow.update { it.copy(showAllaBex = false) }
                return true
            }
            return false
        }

        /**
         * Always returns true, so every touch is consumed and counts as user activity; only the
         * surface view's touches reach the gesture detector.
         */
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (v.id == R.id.view_stub_surfaceview) {
                gestureDetector?.onTouchEvent(event)
            }

            setLastActionTime(true)

            return true
        }
    }

    /**
     * The hosting activity must implement this for the fragment to reach its container, overlays,
     * info panel, tracking creative and progress display; without it those calls are skipped.
     */
    interface PlayerHost : BaseVideoPlayerFragment.PlayerFragmentListener {
        fun onContextualTapAreaClick()

        fun setOverlayVisible(visible: Boolean, animate: Boolean)

        fun creative(): VPTrackingContentDto.Creative?

        fun showPushNextEpisode(playbackSession: PlayerModel, view: View?)

        fun sportInfoView(): View

        fun setBottomOverlayVisible(visible: Boolean)

        fun playerContainer(): ViewGroup

        fun setLockedState(locked: Boolean)

        fun updateProgress(position: Long, duration: Long)

        /** The host's play button, shown until playback is ready. */
        val playButton: View

        /** Sets up the host's handling of the player state for the content that now plays. */
        fun setupStateHandler(metadata: ContentMetadataModel)

        /** Shows what now plays: the programme, or without one (null) the content's metadata. */
        fun updateProgram(program: VPProgram?, metadata: ContentMetadataModel)
    }

    // Closes the player when the idle timer view has been showing for more than 30 seconds.
    private inner class IdleTimeoutTask : Runnable {
        /**
         * Closes the activity only when the idle view is visible and more than 30,000 ms have
         * passed since SHOW_IDLE_TIMER_VIEW; without the idle layout it only reposts.
         */
        override fun run() {
            idleTimerLayout?.let {
                val isIdleTimerVisible = it.isVisible
                val timedOut = System.currentTimeMillis() - idleTimerStartMillis > 30000L

                if (isIdleTimerVisible && timedOut) {
                    activity!!.finish()
                }
            }

            // Reposts itself every 250 ms until onStop removes all callbacks from mHandler.
            mHandler.postDelayed(this, 250)
        }
    }

    /**
     * Scrubbing keeps the controls alive: a start counts as activity including the view model, and
     * a stop counts as activity without it; a move updates only the thumbnail.
     */
    private inner class SeekBarListener : VPEventSeekBar.SeekbarChangeListener {
        override fun onScrubStart(position: Long) {
            setLastActionTime(true)
            updateSeekThumbnail(false, position)
        }

        override fun onScrubMove(position: Long) {
            updateSeekThumbnail(true, position)
        }

        override fun onScrubStop(position: Long) {
            setLastActionTime(false)
            updateSeekThumbnail(true, position)
        }
    }

    /**
     * Finds the thumbnail for the scrubbed time and shows it in place of the time bubble while
     * scrubbing; without a match, or with any of the views or thumb data missing, nothing changes.
     */
    private fun updateSeekThumbnail(isScrubbing: Boolean, timeMs: Long) {
        positionSeekThumbView()

        val thumbnails = contentMetadata.thumbnails

        thumbnails
            ?.let {
                val thumbnailList = it.images
                // binarySearch returns a negative insertion point when no image matches, so
                // getOrNull yields null; the list must be ordered the way ThumbnailMatcher
                // compares.
                @Suppress("UNCHECKED_CAST")
                (thumbnailList.getOrNull(thumbnailList.binarySearch(comparison = ThumbnailMatcher(timeMs)))
                    as Lazy<ContentMetadataModel.Thumbnails.ThumbnailImage?>?)?.value
            }?.let { thumbnail ->
                seekThumbPositionTime?.let { bubbleText ->
                    eventSeekBar?.let { seekbar ->
                        seekbar.seekThumbData?.let { thumbData ->
                            seekThumbnailTime?.let { thumbText ->
                                seekThumbnailImage?.let { thumbView ->
                                    seekThumbnailContainer?.let { thumbnailContainer ->
                                        thumbView.setImage(thumbnail)
                                        // The thumbnail replaces the bubble and the title only
                                        // while scrubbing and only once a bitmap is loaded;
                                        // otherwise the bubble and title show.
                                        thumbnailContainer.visibility =
                                            if (isScrubbing && thumbView.hasBitmap()) {
                                                View.VISIBLE
                                            } else {
                                                View.GONE
                                            }
                                        bubbleText.visibility =
                                            if (isScrubbing && thumbView.hasBitmap()) {
                                                View.GONE
                                            } else {
                                                View.VISIBLE
                                            }
                                        binding.playerProductTitleLayout.visibility =
                                            if (isScrubbing && thumbView.hasBitmap()) {
                                                View.INVISIBLE
                                            } else {
                                                View.VISIBLE
                                            }
                                        // The info button is hidden in the landscape layout and
                                        // while the thumbnail shows.
                                        binding.playerInfoButton.visibility =
                                            if (shouldUseLandscapeLayout(resources.configuration) || (isScrubbing && thumbView.hasBitmap())) {
                                                View.GONE
                                            } else {
                                                View.VISIBLE
                                            }

                                        // Keeps the thumbnail between the time texts on both sides of the seek bar.
                                        val finalX = Math.max(
                                            seekbar.x + thumbData.paddingStart + thumbData.thumbPositionX - thumbnailContainer.width / 2f,
                                            seekbar.x + seekbar.getLeftTextWidth()
                                        )

                                        // Example: bar at x 0 and 1000 wide, right text 60, so max
                                        // is 940; a 200-wide thumbnail at 866 would end at 1066,
                                        // so it moves to 740. A left text width of 40 keeps it at
                                        // x 40 or more.
                                        val max = seekbar.x + seekbar.width - seekbar.getRightTextWidth()

                                        thumbnailContainer.x =
                                            if (thumbnailContainer.width + finalX > max) {
                                                max - thumbnailContainer.width
                                            } else {
                                                finalX
                                            }
                                        thumbText.text = thumbData.formattedPosition
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * The seek thumbnail at the playback position, 160 dp wide; nothing is shown while the
     * content has no thumbnail at that position.
     */
    @Composable
    private fun PlayerThumbnails(position: androidx.compose.runtime.State<Long>) {
        // Takes the first image whose matcher result is 0; the lazy image is loaded on this read.
        val image = contentMetadata.thumbnails?.images
            ?.firstOrNull { ThumbnailMatcher(position.value).invoke(it) == 0 }?.value ?: return
        // Example: at density 2.75, 160 dp gives 440 px, and the view is that size in both width
        // and height.
        val widthPx = (160 * resources.displayMetrics.density).toInt()
        AndroidView(
            factory = { PlayerThumbnailView(it, null).apply { layoutParams = ViewGroup.LayoutParams(widthPx, widthPx) } },
            update = { it.setImage(image) },
        )
    }

    /**
     * True only when the visibility LiveData's current value is true; an unset value counts as not
     * showing.
     */
    fun isAllaBexShowing(): Boolean {
        return getAllaBexViewModel().visibilityLiveData.distinctUntilChanged().value == true
    }

    // Shows or hides the loading progress bar.
    fun showProgressbar(showProgressbar: Boolean) {
        // Shows the loading spinner only while post-play is not showing; otherwise it hides the
        // spinner and, during Playing, fades out the host's loading container.
        AppLog.warnTagged(
            null,
            "showProgressbar(), showProgressbar:[" + showProgressbar + "], showAllaBex:[" + isAllaBexShowing() + "]"
        )

        if (showProgressbar && !isAllaBexShowing()) {
            if (binding.videoIsLoadingProgressbar.visibility != View.VISIBLE) {
                binding.videoIsLoadingProgressbar.visibility = View.VISIBLE
            }
        } else {
            val container: ViewGroup? = playerHost?.playerContainer()

            // The container fades only while the state is Playing and it is not already gone, and
            // it is set gone when the fade ends.
            if (container != null && !container.isGone && playbackState.state is PlaybackStateModel.State.Playing) {
                ViewCompat.animate(container)
                    .alpha(0f)
                    .withEndAction { container.isGone = true }
                    .start()
            }

            if (binding.videoIsLoadingProgressbar.visibility != View.GONE) {
                binding.videoIsLoadingProgressbar.visibility = View.GONE
            }
        }
    }

    /**
     * Starts the fade-in before making the view visible; the base alpha is not reset first.
     */
    fun showOverlayBottom() {
        ViewCompat.animate(binding.overlayBottom).alpha(1f).start()
        binding.overlayBottom.visibility = View.VISIBLE
    }

    /**
     * Picasso target for the cover image: success shows the bitmap, and failure hides the cover
     * and shows the product title, with season and episode for episodes.
     */
    inner class CoverImageTarget : Target {
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            binding.playerCoverImage.visibility = View.GONE

            playbackSession?.product?.let { product ->
                binding.playerProductTitle.text = product.title

                if (product.isTypeEpisode) {
                    binding.playerProductSecondaryTitle.text = getSeasonEpisodeText(product)
                    binding.playerProductSecondaryTitle.visibility = View.VISIBLE
                }
            }
        }

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            binding.playerCoverImage.visibility = View.VISIBLE
            binding.playerCoverImage.setImageBitmap(bitmap)
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        }
    }

    // ── Collectors of the former PlayerFragment.kt part (metadata, playback state, aspect ratio) ──

    /**
     * Tracking reference.
     */
    private var streamTrackingInfo: VPTrackingStreamDto.StreamInfo? = null

    /**
     * Used as flag to decide when to track stream start.
     */
    private var streamTrackingStarted = false

    /**
     * Product playback flags.
     */
    private var productPlaybackFlags: RatingTracker? = null

    /**
     * Latest content metadata.
     */
    private val cachedContent: AtomicReference<ContentMetadataModel?> = AtomicReference()

    /** The playback state the state collector reads beside the one it is handed. */
    private val currentPlaybackState get() = playbackState

    /** The player's session as collectPlaybackState reads it: its state engine and its metadata engine's content metadata. */
    private val playerController = object { val session get() = playerViewModel.playerSession }
    /**
     * Reads the state engine from the session's playback controller, which the Ready branch marks
     * as ready.
     */
    private val StreamingMediaSession.stateEngine get() = playbackController.stateEngine
    /**
     * Any metadata updater's contentMetadata resolves to this fragment's content metadata state,
     * so collectPlaybackState always reads the player session's metadata.
     */
    private val SessionMetadataUpdater.contentMetadata get() = playerViewModel.playerSession.playerState.contentMetadataState

    /** The duration of the content that plays (null until the metadata engine knows it). */
    private val durationState = object {
        val durationMs get() = contentMetadata.duration
    }

    /**
     * Read in the Playing branch: while accessibility is enabled the controls are not hidden
     * automatically.
     */
    private val accessibilityManager by lazy { MetricsInvoker(0, this).invoke() as AccessibilityManager }

    /** The Gallup stream session id of the stream DTO, set together with streamTrackingInfo. */
    private var gallupVpStreamSessionId: String? = null

    // What the stream DTO is built from: the feature flags, the signed-in user, the playback's
    // session, the tracking engine that sends every event (its environment and base data), and the
    // product that this session plays.
    private val vpConfig get() = FeatureFlags.getInstance(requireContext())
    private val vpUser get() = UserSession.instance?.copyUserData()
    private val gallupVpSessionId get() = playbackSession?.authorizationResponse?.solsaVio?.cseSessionGuid
    private val trackingCommonAppDto get() = TrackingFacade.trackingEngine.baseData.environmentData
    private val eventFlowParameters get() = TrackingFacade.trackingEngine.baseData
    private val eventFlowDefaultSender get() = TrackingFacade.trackingEngine
    private val ContentMetadataModel.product get() = playbackSession?.product

    /**
     * For each metadata value: build the stream tracking info once, cache the metadata, hand it to
     * the host, and pass it to the view model that feeds MetadataCollectorJob.
     */
    private suspend fun collectMetadata(
        state: Lifecycle.State,
        flow: Flow<ContentMetadataModel>,
    ): Unit =
        repeatOnLifecycle(state) {
            flow.collect { metadata ->
                val isGallupEnabled = vpConfig.isGallupAbtestEnabled()
                // The stream DTO is built only once, with the first metadata that arrives while a
                // user session exists; without a user it is tried again on the next value.
                if (streamTrackingInfo == null && vpUser != null) {
                    TrackingCommonUtils
                        .buildStreamDto(
                            metadata.product,
                            vpUser,
                            trackingCommonAppDto,
                            gallupVpSessionId,
                            null,
                            0,
                            eventFlowParameters,
                            eventFlowDefaultSender,
                            isGallupEnabled,
                        ).run {
                            streamTrackingInfo = this
                            gallupVpStreamSessionId = gallupStreamSessionId
                        }
                }

                cachedContent.set(metadata)
                playerHost?.setupStateHandler(metadata)
                playerHost?.updateProgram(null, metadata)
                playerViewModel.onEmitted(metadata)
            }
        }

    /**
     * For each state it updates the play indicator, seek bar, skip button and progress, then runs
     * the per-state work (ready, buffering, playing, ended, error, stopped) and finally checks
     * whether post-play must be added.
     */
    private suspend fun collectPlaybackState(
        state: Lifecycle.State,
        flow: Flow<PlaybackStateModel>,
    ): Unit =
        repeatOnLifecycle(state) {
            flow.collect { playbackState ->
                if (playbackState.state == State.Ready) {
                    playerHost?.let { hostActivity -> hostActivity.playButton.setGone() }
                }
                val isPlaying = playbackState.state is State.Playing

                playIndicator?.setImageResource(
                    if (isPlaying) {
                        R.drawable.icon_pause
                    } else {
                        R.drawable.icon_play
                    },
                )

                playIndicator?.contentDescription =
                    if (isPlaying) {
                        getString(R.string.videoplayer_label_pause)
                    } else {
                        getString(R.string.videoplayer_label_play)
                    }

                // A new click listener is set on each state with the isPlaying value of that
                // moment.
                playIndicator?.setOnClickListener(PlayPauseClickListener(this@PlayerFragment, isPlaying))

                val metadata = playerController.session.metadataEngine.contentMetadata.value
                val adState = playbackState.adState

                // Live content uses the product's expected duration and ads use the ad's duration;
                // when that is null, the metadata duration is used. A null result leaves the seek
                // bar as it was.
                val durationMs =
                    when {
                        metadata.isLive -> playbackSession?.product?.expectedDuration // Calculated epg duration
                        adState != null -> adState.durationMs
                        else -> null
                    } ?: metadata.duration

                durationMs?.let { duration ->
                    eventSeekBar?.setSeekbarData(
                        EventSeekBarMapper.toSeekBarModel(
                            playbackState,
                            metadata.isLive,
                            duration,
                            if (metadata.isLive) playbackSession?.product?.epgStart?.toString("HH:mm") else null,
                            if (metadata.isLive) playbackSession?.product?.epgEnd?.toString("HH:mm") else null,
                            metadata.adBreaks,
                        ),
                    )
                }

                positionSeekThumbView()

                AppLog.debugTagged("VPPlayerFragment", "processState: $playbackState")

                // Rebuilds the skip windows before they are read below, so the visibility check
                // uses this state's authorization.
                TimeWindows.resolveWindows(
                    playbackAuthorization.get(),
                    PrimaryAuthorizationSupplier(this@PlayerFragment),
                    SecondaryAuthorizationSupplier(this@PlayerFragment),
                    PlayerStateListener(this@PlayerFragment),
                )

                // The skip button is only shown inside an active skip window while no ad is playing.
                val showSkip = autoPlayStarted && playbackState.state != State.None && adState == null

                val authorization = playbackAuthorization.get()

                val skipTimeWindow = TimeWindows.findActiveWindow(playbackState.contentPositionMs, authorization)

                val newVisibility =
                    if (skipTimeWindow != null && showSkip) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                // The slide animation and the visibility change run only when the visibility
                // actually changes, not on every state.
                if (skipIntroLayout?.visibility != newVisibility) {
                    val animRes =
                        if (newVisibility == View.VISIBLE) {
                            R.anim.slide_fade_in_right
                        } else {
                            R.anim.slide_fade_out_right
                        }

                    skipIntroLayout?.startAnimation(
                        AnimationUtils.loadAnimation(
                            activity,
                            animRes,
                        ),
                    )
                    skipIntroLayout?.visibility = newVisibility
                }

                // The progress is read from the latest cached state, which can be newer than the
                // state handed to this collector.
                durationState.durationMs?.let { duration ->
                    playerHost?.updateProgress(currentPlaybackState.contentPositionMs, duration)
                }

                getAllaBexViewModel().onPlayerPositionChange(currentPlaybackState.contentPositionMs)

                when (playbackState.state) {
                    State.None -> {
                        // Idle
                    }

                    is State.Ready -> {
                        // On Ready the engine is marked ready, the buffering time is cleared, the
                        // host overlay hides and the spinner goes away.
                        playerController.session.stateEngine.markReady()
                        mLastTapTime.value = -1L
                        playerHost?.setOverlayVisible(false, false)
                        showProgressbar(false)
                    }

                    is State.Buffering -> {
                        // Buffering stores the time that onDown measures its 6000 ms threshold
                        // from.
                        mLastTapTime.value = System.currentTimeMillis()
                        showProgressbar(true)
                    }

                    is State.Playing -> {
                        autoPlayStarted = true

                        optionsState.refreshOptionsMenu()

                        // The stream start is tracked once: streamTrackingStarted is set even when
                        // streamTrackingInfo is still null.
                        if (!streamTrackingStarted) {
                            streamTrackingInfo?.let { info ->
                                TrackingEvents.trackStreamStart(playbackSession, info)
                            }
                            streamTrackingStarted = true
                        }

                        // Keep the controller visible when dragging the playhead
                        if (eventSeekBar?.hasSeekPosition() == true) {
                            setLastActionTime(true)
                        }

                        // Keep the control timeout to hide the player after some time.
                        if (!accessibilityManager.isEnabled &&
                            lastActionTime > 0L &&
                            System.currentTimeMillis() - lastActionTime > 6000L
                        ) {
                            // Example: with the last action at 10,000 ms and the state arriving at
                            // 16,500 ms, 6500 ms have passed, so the time is cleared and the
                            // controls hide if they are visible.
                            lastActionTime = 0L

                            if (isOverlayBottomVisible) {
                                showInfoOverlay()
                            }
                        }
                    }

                    State.Paused -> {
                        // Nothing specific for this state (at the moment).
                    }

                    is State.Seeking -> {
                        // Nothing specific for this state (at the moment).
                    }

                    is State.Ended -> {
                        // At the end the watch threshold is checked with position 1 and duration
                        // 1, that is as fully watched.
                        if (productPlaybackFlags != null) {
                            context?.let { context ->
                                productPlaybackFlags?.checkWatchThreshold(context, 1L, 1L)
                            }
                        }

                        // The host learns that playback stopped, and the stream end is tracked
                        // with the stream info built in collectMetadata.
                        playerHost?.onPlaybackStopped()

                        // Track Stream end event
                        streamTrackingInfo?.let { info ->
                            playbackSession?.let { session ->
                                TrackingEvents.trackStreamEvent(VPTrackingEvent.STREAM_ENDS, session, info)
                            }
                            TrackingFacade.trackingEngine.mainHandler.removeCallbacksAndMessages(null)
                        }

                        TrackingFacade.trackingEngine.mainHandler.removeCallbacksAndMessages(null)
                    }

                    is State.Error -> {
                        // With a rating tracker the saved error count is set to 0 and the
                        // tracker's dialog flag is set.
                        context?.let { context ->
                            productPlaybackFlags?.let { flags ->
                                Preferences.getInstance(context).saveErrorCount(0)
                                flags.showedDialog = true
                            }
                        }
                        optionsState.refreshOptionsMenu()

                        val title = getString(R.string.general_error_message_title)
                        val displayTypes = listOf(VPTrackingErrorDto.ErrorDisplayType.MODAL.type)
                        val errorId = VPTrackingErrorDto.ErrorIdType.PLAYER_ERROR_ID_UNKNOWN.type
                        val msg = getString(R.string.general_error_message_title)
                        val serviceTypes = listOf(VPTrackingErrorDto.ErrorServiceType.SNACK_BAR.type)
                        // Requires a session; the tracking call sits in a try so that a failure to
                        // send is only logged and the toast still shows.
                        val product = playbackSession!!.product
                        try {
                            val errorDto = VPTrackingErrorDto(title, displayTypes, errorId, msg, serviceTypes)
                            val contentDto: VPTrackingContentDto = TrackingMapper.buildContentDto(product, null)
                            TrackingFacade.trackErrorDisplayed(errorDto, contentDto)
                        } catch (e: Exception) {
                            AppLog.warn("Could not send event - $e", e)
                        }

                        Toast.makeText(
                            activity,
                            getString(
                                R.string.general_error_message_title,
                            ),
                            Toast.LENGTH_SHORT,
                        ).show()
                        // Observes the download state with a TrackingEventHandler, tied to the
                        // view lifecycle, each time an Error state arrives.
                        val owner = viewLifecycleOwner
                        val downloadState = playerViewModel.downloadState
                        downloadState.observe(
                            owner,
                            Observer(TrackingEventHandler(this@PlayerFragment, downloadState, owner)),
                        )
                    }

                    is State.Stopped -> {
                        // Stopping drops pending tracking messages and checks the watch threshold
                        // against the current position and the known duration.
                        TrackingFacade.trackingEngine.mainHandler.removeCallbacksAndMessages(null)

                        durationState.durationMs?.let { duration ->
                            productPlaybackFlags?.checkWatchThreshold(
                                requireContext(),
                                currentPlaybackState.contentPositionMs,
                                duration,
                            )
                        }
                    }
                }

                // Launched separately, so the fragment transaction runs outside the collector's
                // flow.
                lifecycleScope.launch {
                    onPlaybackStateChanged(playbackState)
                }
            }
        }

    /**
     * Zoomed maps to the ZoomFit menu state and every other ratio to ZoomFill, after which the
     * menu is refreshed.
     */
    private suspend fun collectAspectRatio(
        state: Lifecycle.State,
        flow: Flow<AspectRatio>,
    ): Unit =
        repeatOnLifecycle(state) {
            flow.collect {
                optionsState.aspectMenuState =
                    if (it == AspectRatio.Zoomed) {
                        PlayerUiState.ZoomFit
                    } else {
                        PlayerUiState.ZoomFill
                    }
                optionsState.refreshOptionsMenu()
            }
        }

    /**
     * Once playback plays, the post-play screen is put over the player when this playback's
     * authorization names one; it shows itself from its start time on (AllaBexViewModel).
     */
    private fun onPlaybackStateChanged(playbackState: PlaybackStateModel) {
        val fragmentManager = activity?.supportFragmentManager ?: return
        // The tag lookup keeps a second post-play fragment from being added on later Playing
        // states.
        if (playbackState.state is State.Playing && playbackSession?.authorizationResponse?.hasAllaBex() == true &&
            fragmentManager.findFragmentByTag(AllaBexFragment::class.java.name) == null
        ) {
            fragmentManager.beginTransaction()
                .add(R.id.player_surface_view_container, AllaBexFragment(), AllaBexFragment::class.java.name)
                .commit()
        }
    }

    /**
     * Bundle keys shared by onSaveInstanceState and onActivityCreated.
     */
    companion object {
        private const val BUNDLE_RESUME_PROGRESS = "BUNDLE_RESUME_PROGRESS"
        private const val BUNDLE_DURATION = "BUNDLE_DURATION"

        /**
         * True only in portrait orientation when the screen is long or small: a portrait long
         * phone gives true and any landscape configuration gives false.
         */
        fun isLandscapeLayout(newConfig: Configuration): Boolean {
            val screenLong = newConfig.screenLayout and Configuration.SCREENLAYOUT_LONG_MASK
            val size = newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            val portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT

            return portrait && screenLong == Configuration.SCREENLAYOUT_LONG_YES || portrait && size == Configuration.SCREENLAYOUT_SIZE_SMALL
        }
    }
}
