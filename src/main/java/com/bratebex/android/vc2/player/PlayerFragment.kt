package com.bratebex.android.vc2.player

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bratebex.android.player.core.AspectRatio
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.android.player.session.stateengine.PlaybackStateModel.State
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingErrorDto
import com.bratebex.tracking.dto.VPTrackingStreamDto
import app.player3.PrimaryAuthorizationSupplier
import app.player3.SecondaryAuthorizationSupplier
import app.player3.PlayerStateListener
import app.player3.PlayPauseClickListener
import app.player3.TrackingEventHandler
import app.logging2.Log2
import app.executor.TrackingFacade
import kotlinx.coroutines.flow.Flow
import app.tracking2.TrackingMapper
import app.tracking2.TrackingEvents
import app.player.display.PlayerUiState
import kotlinx.coroutines.launch
import progress.ProductPlaybackFlags
import app.preferences.Preferences
import app.timeline.TimeWindows
import app.player6.EventSeekBarMapper
import app.emptystate.BaseVideoPlayerFragment
import app.ui2.setGone
import java.util.concurrent.atomic.AtomicReference

/**
 * A fragment that contains the video player.
 *
 * See also [BaseVideoPlayerFragment].
 *
 */
class PlayerFragment : BaseVideoPlayerFragment() {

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
    private var productPlaybackFlags: ProductPlaybackFlags? = null

    /**
     * Latest content metadata.
     */
    private val cachedContent: AtomicReference<ContentMetadataModel?> = AtomicReference()

    /**
     * Collection runs while the lifecycle is at least state, stops below it, and restarts when it
     * returns.
     */
    private suspend fun collectMetadata(
        state: Lifecycle.State,
        flow: Flow<ContentMetadataModel>,
    ): Unit =
        repeatOnLifecycle(state) {
            flow.collect { metadata ->
                val isGallupEnabled = vpConfig.isGallupAbtestEnabled()
                // The stream DTO is built only once, on the first emission that has a user. If
                // vpUser is still null, it is retried on the next metadata emission. Later
                // emissions never rebuild it.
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
                            // Inside run, this is the built stream info, and the Gallup stream
                            // session id is read from that same object.
                            streamTrackingInfo = this
                            gallupVpStreamSessionId = gallupStreamSessionId
                        }
                }

                // The metadata is cached before the host and the view model are notified of it.
                cachedContent.set(metadata)
                host?.setupStateHandler(metadata)
                host?.updateProgram(null, metadata)
                playerViewModel.onEmitted(metadata)
            }
        }

    private suspend fun collectPlaybackState(
        state: Lifecycle.State,
        flow: Flow<PlaybackStateModel>,
    ): Unit =
        repeatOnLifecycle(state) {
            flow.collect { playbackState ->
                if (playbackState.state == State.Ready) {
                    // The play button is hidden once playback reaches Ready.
                    host?.let { hostActivity -> hostActivity.playButton.setGone() }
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

                // The listener is replaced on every emission, so a click acts on the isPlaying
                // value of the latest state.
                playIndicator?.setOnClickListener(PlayPauseClickListener(this@PlayerFragment, isPlaying))

                // Metadata is read from the engine's current value, not from the metadata flow.
                val metadata = playerController.session.metadataEngine.contentMetadata.value
                val adState = playbackState.adState

                // Live content uses the product's EPG duration, and a playing ad uses the ad's
                // duration. Any null result falls back to metadata.duration. For example, live
                // content with no expectedDuration uses metadata.duration.
                val durationMs =
                    when {
                        metadata.isLive -> playbackSession?.product?.expectedDuration // Calculated epg duration
                        adState != null -> adState.durationMs
                        else -> null
                    } ?: metadata.duration

                // The seek bar is left unchanged when no duration is known from any source.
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

                Log2.debugTagged("VPPlayerFragment", "processState: $playbackState")

                TimeWindows.updateWindows(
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

                // The animation starts only when visibility actually changes. Otherwise every
                // state emission would restart the slide animation.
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

                durationState.durationMs?.let { duration ->
                    host?.updateProgress(currentPlaybackState.contentPositionMs, duration)
                }

                allaBexViewModel.onPlayerPositionChange(currentPlaybackState.contentPositionMs)

                when (playbackState.state) {
                    State.None -> {
                        // Idle
                    }

                    is State.Ready -> {
                        playerController.session.stateEngine.markReady()
                        // Ready clears the tap time with -1, and Buffering stamps the current
                        // time.
                        lastTapTimer.lastTapTime = -1L
                        host?.updateOverlay(false, false)
                        updateLoadingProgress(false)
                    }

                    is State.Buffering -> {
                        lastTapTimer.lastTapTime = System.currentTimeMillis()
                        updateLoadingProgress(true)
                    }

                    is State.Playing -> {
                        // Set on the first Playing state, this value gates showSkip, so the skip
                        // layout cannot appear before playback has started once.
                        autoPlayStarted = true

                        optionsState.refreshOptionsMenu()

                        // Stream start is tracked at most once per fragment instance. The flag is
                        // set even when streamTrackingInfo is null, so info built afterwards never
                        // sends a start event.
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
                            lastActionTimeMillis > 0L &&
                            System.currentTimeMillis() - lastActionTimeMillis > 6000L
                        ) {
                            lastActionTimeMillis = 0L

                            if (isOverlayBottomVisible()) {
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
                        // Ended reports a position equal to the duration (1 of 1), unlike Stopped,
                        // which passes the real position.
                        if (productPlaybackFlags != null) {
                            context?.let { context ->
                                productPlaybackFlags?.checkWatchThreshold(context, 1L, 1L)
                            }
                        }

                        host?.onPlaybackStopped()

                        // Track Stream end event
                        streamTrackingInfo?.let { info ->
                            playbackSession?.let { session ->
                                TrackingEvents.trackStreamEvent(VPTrackingEvent.STREAM_ENDS, session, info)
                            }
                            TrackingFacade.getInstance().handler.removeCallbacksAndMessages(null)
                        }

                        TrackingFacade.getInstance().handler.removeCallbacksAndMessages(null)
                    }

                    is State.Error -> {
                        // The error count reset and hasShownError only happen when both a context
                        // and flags are present.
                        context?.let { context ->
                            productPlaybackFlags?.let { flags ->
                                Preferences.getInstance(context).saveErrorCount(0)
                                flags.hasShownError = true
                            }
                        }
                        optionsState.refreshOptionsMenu()

                        val title = getString(R.string.general_error_message_title)
                        val displayTypes = listOf(VPTrackingErrorDto.ErrorDisplayType.MODAL.type)
                        val errorId = VPTrackingErrorDto.ErrorIdType.PLAYER_ERROR_ID_UNKNOWN.type
                        val msg = getString(R.string.general_error_message_title)
                        val serviceTypes = listOf(VPTrackingErrorDto.ErrorServiceType.SNACK_BAR.type)
                        val product = playbackSession!!.product
                        // A tracking failure is only logged, so the toast below is still shown.
                        try {
                            val errorDto = VPTrackingErrorDto(title, displayTypes, errorId, msg, serviceTypes)
                            val contentDto: VPTrackingContentDto = TrackingMapper.toContentDto(product, null)
                            TrackingFacade.trackError(errorDto, contentDto)
                        } catch (e: Exception) {
                            Log2.warn("Could not send event - $e", e)
                        }

                        Toast.makeText(
                            activity,
                            getString(
                                R.string.general_error_message_title,
                            ),
                            Toast.LENGTH_SHORT,
                        ).show()
                        val owner = viewLifecycleOwner
                        val downloadState = playerViewModel.downloadState
                        downloadState.observe(
                            owner,
                            Observer(TrackingEventHandler(this@PlayerFragment, downloadState, owner)),
                        )
                    }

                    is State.Stopped -> {
                        // Pending tracking handler messages are dropped before the watch threshold
                        // is checked with the real position.
                        TrackingFacade.getInstance().handler.removeCallbacksAndMessages(null)

                        durationState.durationMs?.let { duration ->
                            productPlaybackFlags?.checkWatchThreshold(
                                requireContext(),
                                currentPlaybackState.contentPositionMs,
                                duration,
                            )
                        }
                    }
                }

                // This is launched separately so the flow keeps collecting without waiting for
                // onPlaybackStateChanged to finish.
                lifecycleScope.launch {
                    onPlaybackStateChanged(playbackState)
                }
            }
        }

    private suspend fun collectAspectRatio(
        state: Lifecycle.State,
        flow: Flow<AspectRatio>,
    ): Unit =
        repeatOnLifecycle(state) {
            flow.collect {
                // Zoomed maps to ZoomFit, and every other ratio maps to ZoomFill. The menu is then
                // refreshed to match.
                optionsState.aspectMenuState =
                    if (it == AspectRatio.Zoomed) {
                        PlayerUiState.ZoomFit
                    } else {
                        PlayerUiState.ZoomFill
                    }
                optionsState.refreshOptionsMenu()
            }
        }
}
