/*
 * Hosts the TV player screen. It inflates a view binding inside a Compose view, attaches the
 * shared player controller's view to it and starts a stream for the item passed in the navigation
 * arguments. onViewCreated sets up collectors on the controller's playback state, timeline markers
 * and metadata. While a cast receiver is connected, it sends position and metadata to it after a
 * one-second delay, and it observes PlayerViewModel events that restart, switch or stop playback.
 * playProduct is the path every new stream takes: it resets the player view, shows either a TV
 * guide child fragment or a hero background, then asks PlayerViewModel to load the stream link,
 * sending failures to a navigation error dialog.
 */
package com.bratebex.android.features.player

import analytics.trackError
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import attacher.PlayerViewAttacher
import callbacks.PlaybackCallbacks
import callbacks.PostPlayCallbacks
import cast.CastViewModel
import castconnect.CastConnect
import castdata.CastAudioData
import castdata.CastEvent
import castdata.CastMetadata
import castdata.CastSubtitleData
import castlistener.CastListener
import channels.ChannelArg
import channels.ChannelZapArg
import chromecast.ChromecastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.android.R
import com.bratebex.android.features.background.BackgroundViewModel
import com.bratebex.android.features.launcher.ErrorDialogListener
import com.bratebex.android.features.pne.PushNextEpisodeUiModel
import com.bratebex.android.features.allabex.AllaBexFragment
import com.bratebex.android.features.tv.models.PlayableProgram
import com.bratebex.android.features.tv.view.TvFragment
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.android.streaming.data.models.TimelineMarker
import com.bratebex.features.error.ErrorUiModel
import com.bratebex.network.dto.VPImage
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.features.play.data.PlayResponse
import com.bratebex.network.features.sport.beacon.BeaconViewModel
import com.bratebex.network.usecases.StreamTrackingUseCase
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingStreamDto
import app.util2.EventObserver
import common.PurchaseUiModelMapper
import compose.composeView
import app.country.CountryProvider
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentComposePlayerBinding
import devicekey.DeviceKeyProvider
import errordialog.ErrorDialogFragmentArgs
import errors.ErrorType
import errortracking.TrackingErrorType
import guidedstep.GuidedStepBuilder
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.logging2.Logger
import playback.PlayerFragmentArgs
import player.HideControlsTimer
import programs.ProductMapper
import tracking.StreamTracking
import app.theme.AppTheme
import trackselection.TrackSelectionDialog
import views.hide
import views.show

/**
 * Receives channel and date changes and restart requests as a TV guide listener, and subtitle
 * choices as a track selection listener. It receives cast events through CastConnect.listener,
 * which is set at the end of onViewCreated and cleared in onDestroyView.
 */
@AndroidEntryPoint
class ComposePlayerFragment :
    Hilt_ComposePlayerFragment(),
    TvFragment.ChannelSelectionListener,
    TrackSelectionDialog.Listener,
    CastListener {

    /**
     * Set only inside the AndroidViewBinding factory block and cleared in onDestroyView, so it is
     * null before the Compose content first runs and after the view is gone.
     */
    private var _binding: FragmentComposePlayerBinding? = null
    /**
     * Kept nullable so that event handlers that fire without a view, such as delayed or
     * lifecycle-driven callbacks, reach view code only through binding?.
     */
    val binding get() = _binding

    /**
     * The playable argument must be a VPProduct or a PlayableProgram, otherwise reading product
     * throws.
     */
    private val playerArgs: PlayerFragmentArgs by navArgs()

    @Inject
    lateinit var guidedStepBuilder: GuidedStepBuilder

    /**
     * Fragment-scoped holder of the current playResponse and of the channel, date, restart, error,
     * casting and subtitle events observed in onViewCreated.
     */
    private val playerViewModel: PlayerViewModel by viewModels { defaultViewModelProviderFactory }

    /**
     * Survives recreation through onSaveInstanceState. While it is true, onDetach leaves the back
     * stack alone. A watch-now purchase result in onActivityResult sets it back to false.
     */
    private var isPendingPurchase = false

    /**
     * Recomputed on every read, and a PlayableProgram is mapped again each time, so callers that
     * need one consistent instance copy it into a local first, as onViewCreated and
     * sendBeyondLiveBeacon do.
     */
    val product: VPProduct get() {
        return when (val item = playerArgs.playable) {
            is VPProduct -> item
            is PlayableProgram -> productMapper.toProduct(item)
            else -> throw IllegalArgumentException("PlayerFragment only supports Playable types of VPProduct and PlayableProgram")
        }
    }
    @Inject
    lateinit var purchaseUiModelMapper: PurchaseUiModelMapper

    /**
     * When non-null, stopPlayback detaches the binding's player view through it before resetting
     * the view.
     */
    private var playerViewAttacher: PlayerViewAttacher? = null

    @Inject lateinit var productMapper: ProductMapper
    @Inject lateinit var countryProvider: CountryProvider
    @Inject lateinit var deviceKeyProvider: DeviceKeyProvider
    @Inject lateinit var streamTrackingUseCase: StreamTrackingUseCase
    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity. It
     * supplies the beacon data and performs the beacon call in sendBeyondLiveBeacon.
     */
    private val beaconViewModel: BeaconViewModel by activityViewModels { defaultViewModelProviderFactory }
    /**
     * Provides the placeholder drawable that Glide shows while a background image loads.
     */
    private val backgroundViewModel: BackgroundViewModel by activityViewModels()
    /**
     * Owns playerSession, whose playerController and trackSelector drive all playback, metadata
     * and subtitle work in this fragment.
     */
    private val castViewModel by viewModels<CastViewModel>()
    /**
     * Cancelled both in onDetach and whenever stopPlayback resets the player view.
     */
    private var hideControlsTimer: HideControlsTimer? = null

    /**
     * Lazily created. restartPlaybackWith clears the post-play area only when this instance is
     * both added and visible.
     */
    private val allaBexFragment by lazy { AllaBexFragment() }

    private val allaBexCallbacks by lazy { PostPlayCallbacks(this) }

    /**
     * Handed to every PlayerViewModel.loadStream call made by startStream. Being lazy, it is built
     * after the fragment itself exists.
     */
    private val playbackCallbacks by lazy { PlaybackCallbacks(this) }

    /**
     * A single lazily built listener, passed inside the arguments of every error dialog that
     * showErrorDialog opens.
     */
    private val errorDialogListener by lazy {
        object : ErrorDialogListener() {
            override fun onDismissed(errorType: ErrorType) {
                // Pops up to and including the player destination, so closing the error dialog
                // also leaves the player.
                findNavController().popBackStack(R.id.playerFragment, true)
            }

            override fun onShown(errorType: ErrorType) {
                // Only the concurrent-stream and device-limit errors are tracked. Every other
                // ErrorType maps to null and sends nothing.
                val trackingErrorType = when (errorType) {
                    ErrorType.CONCURRENT_STREAM -> TrackingErrorType.CONCURRENT_STREAMS
                    ErrorType.CONCURRENT_SAME_STREAM -> TrackingErrorType.CONCURRENT_STREAMS_LIVE
                    ErrorType.DEVICE_LIMIT_REACHED -> TrackingErrorType.DEVICE_LIMIT
                    else -> null
                }
                if (trackingErrorType != null) {
                    trackError(product, trackingErrorType.trackingValue())
                }
            }

            override fun onCancelled(errorType: ErrorType) {
                findNavController().popBackStack(R.id.playerFragment, true)
            }

            override fun onRetry(errorType: ErrorType) {
                // Retries with the product from the latest play response when there is one,
                // otherwise with the product from the navigation arguments.
                startStream(getCurrentPlayResponseProduct() ?: product)
            }
        }
    }

    /**
     * Main-thread handler for the delayed cast sends and beacon calls. onDetach drops every
     * pending post on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts as MANUAL. restartPlaybackWith and onPushNextEpisodeFinished switch it to AUTOPLAY
     * before they start the next stream.
     */
    private var trackingSource = VPTrackingStreamDto.StartMethod.MANUAL

    private var pendingStreamId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.info("TV player: COMPOSE")
        // Restores the flag only when the key was saved, so a fresh start keeps the default of
        // false.
        if (savedInstanceState?.containsKey(KEY_IS_PENDING_PURCHASE) == true) {
            isPendingPurchase = savedInstanceState.getBoolean(KEY_IS_PENDING_PURCHASE, false)
        }

        // Bound to the fragment's lifecycle. On the first back press it disables itself and
        // dispatches the press again, so the next enabled callback or the activity default handles
        // it. Without disabling first, the dispatch would land back in this same callback.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The Compose view wraps a classic view binding, so the player and loading views stay ordinary
     * Android views reachable through binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeView(this) {
        AppTheme {
            AndroidViewBinding(FragmentComposePlayerBinding::inflate) {
                // The update block can run on every recomposition. The identity check means
                // attaching, showing and loading the background happen once per new binding
                // instance rather than on each recomposition.
                if (_binding !== this) {
                    _binding = this
                    castViewModel.playerSession.playerController.attach(playerView)
                    playerView?.show()
                    // Non-TV products get the hero landscape background here. TV products get the
                    // guide fragment that playProduct adds instead.
                    if (!product.isTypeTv) {
                        loadBackgroundImage(image = product.backgroundHeroLandscapeImage, imageView = backgroundImage)
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_IS_PENDING_PURCHASE, isPendingPurchase)
    }

    override fun onDestroy() {
        super.onDestroy()
        // requireContext still works here because onDestroy runs before the fragment is detached.
        ChromecastManager.initializeChromecast(requireContext(), null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Remove ourself from the global cast singleton
        CastConnect.listener = null
        // Cleared after super.onDestroyView, so any callback that arrives later sees a null
        // binding and skips its view work.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Cancelling the timer and every handler post stops delayed cast sends and beacon calls
        // from running after the fragment leaves its activity.
        hideControlsTimer?.cancel()
        handler.removeCallbacksAndMessages(null)
        // Send stop signal to receiver
        CastConnect.sendState(CastEvent.RECEIVER_STATE_IDLE)
        // Unless a purchase flow is pending, the player removes itself from the navigation back
        // stack once it is detached.
        if (!isPendingPurchase) {
            lifecycleScope.launchWhenCreated {
                findNavController().popBackStack()
            }
        }
    }

    @Suppress("CyclomaticComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val playerController = castViewModel.playerSession.playerController
        val playbackStates = playerController.playbackState
        // Collected on the view lifecycle, and only while
        // STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                playbackStates.collect { playbackState ->
                    if (CastConnect.state.isConnected) {
                        // Reads the current metadata snapshot. With no known duration, no position
                        // update is sent for this emission.
                        val duration = castViewModel.playerSession.playerController.metadata.value.duration
                        if (duration != null) {
                            // Position and duration are sent in seconds
                            val positionSeconds = playbackState.contentPositionMs / 1000
                            // Integer division truncates. For example, 65,400 ms of position
                            // becomes 65 and a 3,600,000 ms duration becomes 3600.
                            val durationSeconds = duration / 1000
                            val castMetadata = buildCastMetadata()
                            // Every emission schedules its own delayed send. The metadata is built
                            // before the delay, so the event carries the state as it was at
                            // emission time.
                            handler.postDelayed({
                                CastConnect.sendEvent(CastEvent.POSDUR, positionSeconds, durationSeconds, castMetadata)
                            }, 1000L)
                        }
                    }
                    when (playbackState.state) {
                        PlaybackStateModel.State.Buffering -> {
                            // Buffering shows the loading view and Ready hides it. Any other state
                            // leaves its visibility unchanged.
                            binding?.loadingView?.show()
                        }
                        PlaybackStateModel.State.Ended -> {
                            // At the end of playback the player view is hidden and post-play
                            // content is requested with true. The end-credits marker below
                            // requests it with false.
                            binding?.playerView?.hide()
                            playerViewModel.playResponse.value?.let {
                                playerViewModel.loadAllaBex(it, true)
                            }
                        }
                        is PlaybackStateModel.State.Error -> {
                            // showPlaybackError reads strings and uses the nav controller, which
                            // both need the fragment to be attached.
                            if (isAdded) {
                                showPlaybackError(true)
                            }
                        }
                        PlaybackStateModel.State.Ready -> {
                            Logger.debug("hideLoadingView() called", null)
                            binding?.loadingView?.hide()
                        }
                        else -> Unit
                    }
                }
            }
        }

        val timelineMarkers = playerController.timelineMarkers
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only END_CREDITS markers act, and only once a play response exists. Every other
                // marker type is ignored.
                timelineMarkers.collect { marker ->
                    when (marker.type) {
                        TimelineMarker.Type.END_CREDITS -> {
                            playerViewModel.playResponse.value?.let {
                                playerViewModel.loadAllaBex(it, false)
                            }
                        }
                        else -> Unit
                    }
                }
            }
        }

        // Like the collectors above, this one follows the view lifecycle and stops when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Runs in its own child coroutine, which is cancelled each time the view drops
                    // below STARTED and relaunched when it returns to STARTED.
                    playerController.metadata.collect { metadata ->
                        if (CastConnect.state.isConnected) {
                            val castMetadata = buildCastMetadata()
                            // As with the position events, the metadata is captured now and sent
                            // one second later through the same handler.
                            handler.postDelayed({ CastConnect.sendMetadata(castMetadata) }, 1000L)
                            Logger.debugTagged("RemoteCastConnect", "loadingUrl: " + castMetadata.loadingUrl)
                        }
                    }
                }
            }
        }

        // A true result shrinks the player, but only while the binding has a player view. A false
        // result resets playback instead.
        castViewModel.ensureClassicPlaybackStarted {
            if (it) binding?.playerView?.let { shrinkPlayerView() }
            else stopPlayback()
        }

        // Channel, date and restart events go to the same handlers that the TV guide listener
        // interfaces call.
        playerViewModel.onChannelChanged.observe(viewLifecycleOwner, EventObserver(::onChannelChanged))
        playerViewModel.onDateChanged.observe(viewLifecycleOwner, EventObserver(::onDateChanged))
        playerViewModel.onRestartStream.observe(viewLifecycleOwner, EventObserver(::restartPlaybackWith))

        // Each new play response triggers a beacon check for the product.
        playerViewModel.playResponse.observe(viewLifecycleOwner) {
            sendBeyondLiveBeacon()
        }

        // The error event's DAI flag decides whether the dialog offers an action button.
        playerViewModel.onErrorEvent.observe(viewLifecycleOwner) {
            showPlaybackError(it.isDAIStream)
        }

        // A channel zap is handled like a date change, so it plays the zap's program when it has
        // one and does nothing otherwise.
        playerViewModel.onChannelZap.observe(viewLifecycleOwner) {
            onDateChanged(it)
        }

        playerViewModel.onCastingButton.observe(viewLifecycleOwner) {
            stopPlayback()
        }

        playerViewModel.onSubtitlesClick.observe(viewLifecycleOwner) {
            shrinkPlayerView()
        }

        // The view is attached before playProduct when the binding exists; otherwise it is
        // attached once the binding is set, so the stream renders into it.
        binding?.let { castViewModel.playerSession.playerController.attach(it.playerView) }

        // Captured once so that playProduct and content tracking use the same product instance.
        val product = this.product
        playProduct(product)
        // The fragment registers as cast listener only after playback has been requested.
        CastConnect.listener = this

        // One content-view event is sent each time the view is created.
        StreamTracking.trackContentView(
            product,
            VPTrackingContentDto.Creative(
                VPTrackingContentDto.Creative.CreativeSize.X_LARGE,
                VPTrackingContentDto.Creative.CreativePresentation.PAGE,
                VPTrackingContentDto.Creative.CreativeBackgroundType.NO,
                VPTrackingContentDto.Creative.CreativeBackground.NO_BACKGROUND,
                emptyList(),
            ),
        )
    }

    override fun onChannelChanged(channelZapArg: ChannelArg) {
        Logger.debug("clearCurrentProgram() called with: channel = [${channelZapArg.channel}]", null)
    }

    override fun onDateChanged(channelZapArg: ChannelZapArg) {
        // A change without a program leaves the current playback untouched.
        channelZapArg.program?.let {
            playProduct(product = productMapper.toProduct(it))
        }
    }

    override fun restartPlaybackWith(item: VPProduct) {
        Logger.info("restartPlaybackWith()")
        // The source is marked AUTOPLAY before playProduct, so the restarted stream starts with
        // that value set.
        trackingSource = VPTrackingStreamDto.StartMethod.AUTOPLAY
        if (allaBexFragment.isAdded && allaBexFragment.isVisible) {
            clearBackgroundAndAllaBex()
        }
        playProduct(item)
    }

    /**
     * Only DAI errors get an action text. Other errors show the dialog with a null action text.
     */
    fun showPlaybackError(isDAIError: Boolean) {
        showErrorDialog(
            errorUiModel = ErrorUiModel(
                title = getString(R.string.stream_error_header),
                message = getString(R.string.stream_error_text),
                actionText = if (isDAIError) getString(R.string.tv_stream_error_button) else null,
            ),
        )
    }

    fun clearBackgroundAndAllaBex() {
        // The container is painted black before the post-play fragment is removed.
        binding?.playerContainer?.background = ColorDrawable(Color.BLACK)
        // Removes whatever fragment sits in the post-play container, which may not be
        // allaBexFragment.
        val allaBex = childFragmentManager.findFragmentById(R.id.post_play_container)
        if (allaBex != null) {
            childFragmentManager.commit {
                remove(allaBex)
            }
        }
    }

    /**
     * Requests a URL sized to the display's width and height in pixels. Nothing loads when the
     * image, the resolved URL or the target view is null.
     */
    fun loadBackgroundImage(image: VPImage?, imageView: ImageView?) {
        if (image != null) {
            val url = image.getUrl(
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels,
            )
            if (url != null && imageView != null) {
                // DiskCacheStrategy.RESOURCE makes Glide cache the decoded, transformed image on
                // disk rather than the original download.
                Glide.with(this).load(url)
                    .placeholder(backgroundViewModel.uiState.backgroundDrawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView)
            }
        }
    }

    /**
     * Puts the player view into the state it has while full size: it is not focusable, has no
     * click listener and uses the default player background. Any post-play content and the
     * controls timer are cleared as well.
     */
    fun stopPlayback() {
        binding?.let { TransitionManager.beginDelayedTransition(it.playerContainer, null) }
        // Detaching happens before the view is reset, and only when both an attacher and a binding
        // exist.
        playerViewAttacher?.let { attacher ->
            binding?.let { attacher.detach(it.playerView) }
        }
        binding?.let { currentBinding ->
            currentBinding.playerView?.let { view ->
                TransitionManager.beginDelayedTransition(currentBinding.playerContainer, null)
                hideControlsTimer?.cancel()
                clearBackgroundAndAllaBex()
                view.setBackgroundResource(R.color.player_view_background)
                view.isFocusable = false
                view.setOnClickListener(null)
            }
        }
    }

    /**
     * Resizes the player view to the shrunk dimensions, with the change animated by the delayed
     * transition started just before it.
     */
    fun shrinkPlayerView() {
        binding?.let { TransitionManager.beginDelayedTransition(it.playerContainer, null) }
        binding?.playerView?.let { view ->
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            // The cast assumes the player view sits in a ConstraintLayout. Any other parent would
            // throw ClassCastException.
            params.width = resources.getDimensionPixelSize(R.dimen.player_view_shrunk_width)
            params.height = resources.getDimensionPixelSize(R.dimen.player_view_shrunk_height)
            params.topMargin = resources.getDimensionPixelSize(R.dimen.player_view_shrunk_margin_top)
            params.marginStart = resources.getDimensionPixelSize(R.dimen.player_view_shrunk_margin_start)
            // Assigning the params again requests a relayout, which the pending transition then
            // animates.
            view.layoutParams = params
        }
        binding?.playerView?.let { view ->
            view.isFocusable = true
            view.setBackgroundResource(R.drawable.player_view_shrunk_background)
            // Clicking the shrunk player calls stopPlayback, which removes this listener and the
            // focus and background set here.
            view.setOnClickListener { stopPlayback() }
        }
    }

    companion object {

        private const val KEY_IS_PENDING_PURCHASE = "key_is_pending_purchase"

        /**
         * The value that onActivityResult compares against before it handles a purchase result.
         */
        private const val REQUEST_CODE_PURCHASE = 11

    }

    /**
     * Returns null until PlayerViewModel has a play response, and also when that response has no
     * product.
     */
    fun getCurrentPlayResponseProduct(): VPProduct? {
        val playResponse: PlayResponse? = playerViewModel.playResponse.value
        return playResponse?.product
    }

    /**
     * Stores the episode link in the current back stack entry's saved state, marks the start as
     * AUTOPLAY and plays the next product.
     */
    fun onPushNextEpisodeFinished(pneUiModel: PushNextEpisodeUiModel) {
        Logger.debug("onPneFinished() called with: pneUiModel = [$pneUiModel]", null)

        findNavController().apply {
            currentBackStackEntry?.savedStateHandle?.set("key_prooduct_update", pneUiModel.link)
        }

        trackingSource = VPTrackingStreamDto.StartMethod.AUTOPLAY

        playProduct(pneUiModel.product)
    }

    /**
     * Fires only when beacon data exists with both seriesGuids and templatedUrl set and the
     * product's format guid is among seriesGuids. When beacon data exists, a missing country code
     * throws IllegalStateException.
     */
    fun sendBeyondLiveBeacon() {
        val beyondLiveBeaconData = beaconViewModel.getBeyondLiveBeaconData()
        beyondLiveBeaconData?.let {
            val countryCode = countryProvider.getCurrentCountryCode()
                ?: throw IllegalStateException("No country code available")
            val deviceKey = deviceKeyProvider
                .getDeviceKey(countryCode)
            val product = this.product
            if (it.seriesGuids != null && it.templatedUrl != null &&
                it.seriesGuids!!.contains(product.content?.format?.guid)
            ) {
                // If matching element is found with the seriesGuid
                val builder = UriTemplate.fromTemplate(it.templatedUrl)
                // The four template variables are filled in before expansion. UriTemplate expands
                // per RFC 6570, which percent-encodes the values.
                builder.set("guid", product.system?.guid)
                builder.set("countryCode", countryCode)
                builder.set("title", product.title)
                builder.set("deviceKey", deviceKey)
                val url = builder.expand()
                beaconViewModel.callBeaconApiForTracking(url!!)
            }
        }
    }
    override fun onSubtitleSelected(languageCode: String, enabled: Boolean) {

        // Disabling clears subtitles. Enabling selects the language as a plain SUBTITLE track, not
        // a CAPTION one.
        if (!enabled) {
            castViewModel.playerSession.trackSelector.disableSubtitles()
        } else {
            castViewModel.playerSession.trackSelector
                .selectSubtitleTrack(ContentMetadataModel.SubtitleTrack(languageCode, setOf(ContentMetadataModel.SubtitleTrack.SubtitleRule.SUBTITLE)))
        }
        // The beacon check runs again one second later. onDetach cancels it if the fragment
        // detaches first.
        handler.postDelayed({
            sendBeyondLiveBeacon()
        }, 1000)
    }

    override fun onCastSubtitleSelected(languageCode: String) {

        // The cast path selects the language directly through the track selector, with no subtitle
        // rule.
        castViewModel.playerSession.trackSelector.selectLanguage(languageCode)
        handler.postDelayed({
            sendBeyondLiveBeacon()
        }, 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.debug("onActivityResult() called with: requestCode = [$requestCode], resultCode = [$resultCode], data = [$data]", null)
        // For this request code, the result extras are written into the current back stack entry's
        // saved state before the result code is checked, so a cancelled purchase is forwarded too.
        if (requestCode == REQUEST_CODE_PURCHASE) {
            findNavController().apply {
                currentBackStackEntry?.savedStateHandle?.set("key_purchase_result", data?.getExtras())
            }

            // Only an OK result that also carries the watch-now flag starts a stream. Without a
            // PlayResponse extra, nothing plays.
            if (resultCode == Activity.RESULT_OK) {
                // Purchase complete
                if (data?.getBooleanExtra("EXTRA_IS_WATCH_NOW", false) == true) {
                    // Start playing from play_response
                    isPendingPurchase = false
                    data.getParcelableExtra<PlayResponse>("EXTRA_PLAY_RESPONSE")?.let {
                        playerViewModel.startPurchaseStream(it)
                    }
                }
            }
        }
    }

    /**
     * A product with no stream link opens an error dialog instead of loading anything.
     */
    fun startStream(product: VPProduct) {
        product.streamLink?.let {
            playerViewModel.loadStream(it, product, playbackCallbacks)
        } ?: run {
            showErrorDialog(
                errorUiModel = ErrorUiModel(
                    title = getString(R.string.no_streams_title),
                    message = getString(R.string.no_streams_title),
                ),
            )
        }
    }

    fun playProduct(product: VPProduct) {

        // The view is shown and then reset, so every new stream starts from the full-size,
        // unfocused player state.
        binding?.playerView?.show()
        stopPlayback()

        if (product.isTypeTv) {
            val fragmentManager = childFragmentManager
            // The TV guide child is added only once and receives this fragment's own arguments.
            if (fragmentManager.findFragmentById(R.id.pl_fragment_tv) == null) {
                fragmentManager.commit {
                    add(R.id.pl_fragment_tv, TvFragment::class.java, arguments)
                }
            }
        } else {
            if (!product.isTypeSeriesOrEpisode) {
                product.isTypeTv
            }
            product.backgroundHeroLandscapeImage?.let { heroImage ->
                loadBackgroundImage(image = heroImage, imageView = binding?.backgroundImage)
            }
        }
        // Both the TV branch and the non-TV branch end by requesting the stream.
        startStream(product)
    }

    fun showErrorDialog(errorUiModel: ErrorUiModel) {
        val dialog = ErrorDialogFragmentArgs(errorUiModel, errorDialogListener)
        val currentDestination = findNavController().currentDestination
        // Navigates only when the error dialog is not already the current destination, so repeated
        // errors do not stack dialogs.
        if (currentDestination == null || currentDestination.id != R.id.playerErrorDialog) {
            findNavController().navigate(R.id.playerErrorDialog, dialog.toBundle(), null, null)
        }
    }

    /**
     * Builds the receiver's player configuration from the current play response and the
     * controller's metadata snapshot.
     */
    fun buildCastMetadata(): CastMetadata {
        val product = getCurrentPlayResponseProduct()
        val templatedPageHref = product?.links?.templatedPage?.templatedHref
        val selectedSubtitle = castViewModel.playerSession.playerController
            .metadata.value.currentSubtitleLanguage.let { track ->
                if (track != null) {
                    // A CAPTION track gets the suffix. For example, "sv" with CAPTION becomes
                    // "sv_sdh", "sv" without it stays "sv", and no selected track gives "off".
                    val suffix = if (track.rules.contains(ContentMetadataModel.SubtitleTrack.SubtitleRule.CAPTION)) {
                        "_sdh"
                    } else {
                        ""
                    }
                    "${track.languageCode}$suffix"
                } else {
                    "off"
                }
            }

        // The available subtitle list uses the same suffix rule, so its entries match the format
        // of the selected value.
        val subTitles = castViewModel.playerSession.playerController
            .metadata.value.subtitleList.map {
                "${it.languageCode}${ if (it.rules.contains(
                        ContentMetadataModel.SubtitleTrack.SubtitleRule.CAPTION,
                    ) ) {
                    "_sdh"
                } else {
                    ""
                }}"
            }

        val hasSubtitleOn = castViewModel.playerSession.playerController
            .metadata.value.currentSubtitleLanguage != null

        val subTitlesData = CastSubtitleData(
            selected = selectedSubtitle,
            settings = subTitles,
            hasSubtitleOn = hasSubtitleOn,
        )

        // Null when no audio language is currently selected.
        val selectedAudioTrack = castViewModel.playerSession.playerController
            .metadata
            .value
            .currentAudioLanguage
        // Map the audio track list
        val audioSettings = castViewModel.playerSession.playerController
            .metadata
            .value
            .audioList
            .map { it.languageCode }
        val audioTrackMetadata = CastAudioData(
            selected = selectedAudioTrack,
            audioSettings = audioSettings,
        )

        // Prepare the data for the receivers media player config
        val castData = CastMetadata(
            mediaPlayerState = "CASTING",
            subTitles = subTitlesData,
            audioTracks = audioTrackMetadata,
            templatedPageHref = templatedPageHref,
        )
        return castData
    }

}
