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
import app.logging2.Log2
import playbacksettings.PlaybackSettings
import app.emptystate.BaseVideoPlayerFragment
import app.playback.controls.ControlListener
import app.playback.controls.PlayerEventListener.PlayerEvent
import app.player.display.PlayerUiState
import app.compose.theme.PlayerSessionViewModel
import app.player3.ConsumeTouchListener
import app.player3.PlayerModel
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
import app.player6.toSeekBarModel
import com.bratebex.android.player.session.model.toBundle
import app.ui2.setGone
import android.view.accessibility.AccessibilityManager
import app.player3.MetricsInvoker

/*
 * Members of another version of PlayerFragment (the first commit's PlayerFragment.kt), moved out
 * of the class: nothing starts these collectors, and they read members this version of the player
 * does not have (the Gallup stream-tracking DTO and its session ids, the host's play button and
 * program/state-handler updates, the view model's onEmitted and downloadState, the session's state
 * engine, the post-play position hook, the error-count preference, onPlaybackStateChanged). This
 * file stays out of the build (tools/excluded-sources.txt, README).
 */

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
     * Latest content metadata.
     */
    private val cachedContent: AtomicReference<ContentMetadataModel?> = AtomicReference()

    private val accessibilityManager by lazy { MetricsInvoker(0, this).invoke() as AccessibilityManager }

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
                val metadata = contentMetadata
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
                        playbackState.toSeekBarModel(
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

                contentMetadata.duration?.let { duration ->
                    playerHost?.updateProgress(this@PlayerFragment.playbackState.contentPositionMs, duration)
                }

                getAllaBexViewModel().onPlayerPositionChange(this@PlayerFragment.playbackState.contentPositionMs)

                when (playbackState.state) {
                    State.None -> {
                        // Idle
                    }

                    is State.Ready -> {
                        playerController.session.stateEngine.markReady()
                        // Ready clears the tap time with -1, and Buffering stamps the current
                        // time.
                        mLastTapTime.value = -1L
                        playerHost?.setOverlayVisible(false, false)
                        showProgressbar(false)
                    }

                    is State.Buffering -> {
                        mLastTapTime.value = System.currentTimeMillis()
                        showProgressbar(true)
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
                            lastActionTime > 0L &&
                            System.currentTimeMillis() - lastActionTime > 6000L
                        ) {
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
                        // Ended reports a position equal to the duration (1 of 1), unlike Stopped,
                        // which passes the real position.
                        if (productPlaybackFlags != null) {
                            context?.let { context ->
                                productPlaybackFlags?.checkWatchThreshold(context, 1L, 1L)
                            }
                        }

                        playerHost?.onPlaybackStopped()

                        // Track Stream end event
                        streamTrackingInfo?.let { info ->
                            playbackSession?.let { session ->
                                TrackingEvents.trackStream(VPTrackingEvent.STREAM_ENDS, session, info)
                            }
                            TrackingFacade.trackingEngine.mainHandler.removeCallbacksAndMessages(null)
                        }

                        TrackingFacade.trackingEngine.mainHandler.removeCallbacksAndMessages(null)
                    }

                    is State.Error -> {
                        // The error count reset and hasShownError only happen when both a context
                        // and flags are present.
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
                        val product = playbackSession!!.product
                        // A tracking failure is only logged, so the toast below is still shown.
                        try {
                            val errorDto = VPTrackingErrorDto(title, displayTypes, errorId, msg, serviceTypes)
                            val contentDto: VPTrackingContentDto = TrackingMapper.buildContentDto(product, null)
                            TrackingFacade.trackErrorDisplayed(errorDto, contentDto)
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
                        TrackingFacade.trackingEngine.mainHandler.removeCallbacksAndMessages(null)

                        contentMetadata.duration?.let { duration ->
                            productPlaybackFlags?.checkWatchThreshold(
                                requireContext(),
                                this@PlayerFragment.playbackState.contentPositionMs,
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
                // Zoomed maps to the zoomed menu state (Visible, minimize icon), and every other
                // ratio to Hidden (maximize icon). The menu is then refreshed to match.
                optionsState.menuSettings =
                    if (it == AspectRatio.Zoomed) {
                        PlayerUiState.Visible
                    } else {
                        PlayerUiState.Hidden
                    }
                optionsState.refreshOptionsMenu()
            }
        }
