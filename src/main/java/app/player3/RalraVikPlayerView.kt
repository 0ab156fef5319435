/*
 * Binds the player UI to the player session and the TV guide view model. The init block looks up
 * the views, sizes the track picker, wires the seek bar and button listeners, renders the player
 * surface, and starts the flow collectors and LiveData observers. Each playback state event
 * updates the seek bar and the play button, and can move the guide to another UI state, show
 * loading or focus the next program. currentProgram and seekLocked are shared mutable state that
 * updateSeekControls reads. The progress timer runs on the view model's handler between onStart
 * and onStop.
 */
package app.player3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bratebex.android.R
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.player.session.model.CustomCommandData
import com.bratebex.android.player.session.model.toBundle
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram
import com.bratebex.android.vc2.player.ui.PlayerThumbnailView
import com.bratebex.android.vc2.view.VPEventSeekBar
import logintv.isTablet
import java.util.Locale
import kotlinx.coroutines.launch
import app.compose.theme.PlayerSessionViewModel
import app.player.display.PlayerViewConfiguration
import app.player6.toSeekBarModel
import app.thumbnails.ThumbnailMatcher
import app.player.tracks2.TrackPicker
import app.player.tracks2.TrackPickerListener
import com.bratebex.android.R as TranslationsR
import app.tvgrid.RalraVikFragment
import app.tvguide.TvGuideUiState
import app.tvguide.TvGuideViewModel
import ui.fadeIn

class RalraVikPlayerView(
    val playerViewModel: PlayerSessionViewModel,
    view: View,
    fragment: RalraVikFragment,
    val optionsMenuModel: RalraVikFragment.PlayerOptionsMenuModel,
    val playerUiViewModel: PlayerViewModel,
    val tveViewModel: TvGuideViewModel,
) : DefaultLifecycleObserver, VPEventSeekBar.SeekToPositionListener, TrackPickerListener {

    var seekInProgress = false

    /**
     * While true, updateSeekControls disables all seek controls, even when the program allows
     * scrubbing.
     */
    var seekLocked = false

    /**
     * Gives the live duration and the start and end labels in handlePlaybackState. While it is
     * null, updateSeekControls disables seeking.
     */
    var currentProgram: VPProgram? = null

    val controlsTouchArea: View = view.findViewById(R.id.controls_touch_area)

    val channelIcon: ImageView = view.findViewById(R.id.player_channel_icon)

    val programTitle: TextView = view.findViewById(R.id.player_program_title)

    val thumbPositionTime: TextView = view.findViewById(R.id.event_seek_bar_thumb_position_time)

    val thumbnailContainer: ViewGroup = view.findViewById(R.id.event_seek_bar_thumbnail_container)

    val thumbnailTime: TextView = view.findViewById(R.id.event_seek_bar_thumbnail_time)

    val thumbnailImage: PlayerThumbnailView = view.findViewById(R.id.event_seek_bar_thumbnail_image)

    val playButton: ImageView = view.findViewById(R.id.play_button_indicator)

    val rewindButton: ImageView = view.findViewById(R.id.player_rewind_button)

    val fastForwardButton: ImageView = view.findViewById(R.id.player_fast_forward_button)

    val eventSeekBar: VPEventSeekBar = view.findViewById(R.id.event_seek_bar)

    val trackPicker: TrackPicker

    init {
        val surfaceContainer: ViewGroup = view.findViewById(R.id.view_stub_surfaceview)
        // The !! makes construction throw at once if the layout lacks the picker include.
        val trackPickerView = view.findViewById<View>(R.id.include_subs_audio_picker)!!
        val layoutParams = trackPickerView.layoutParams as ViewGroup.LayoutParams
        val context: Context = trackPickerView.context
        // On large screens the picker takes half the height, otherwise the full height
        if (context.isTablet() && layoutParams is ConstraintLayout.LayoutParams) {
            // ConstraintLayout applies this percentage only when the view's height is set to match
            // constraints.
            layoutParams.matchConstraintPercentHeight = 0.5f
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Assigning the params back makes the view request a layout, so the new height is applied.
        trackPickerView.layoutParams = layoutParams
        trackPicker = TrackPicker(trackPickerView, this)
        // The seek bar is reset before listeners are attached, so the reset cannot reach this
        // object's callbacks.
        eventSeekBar.reset()
        eventSeekBar.setSeekToPositionListener(this)
        fastForwardButton.setOnClickListener(ShowControlsClickListener(this))
        rewindButton.setOnClickListener(HideControlsClickListener(this))
        eventSeekBar.setSeekBarChangeListener(SeekBarListener(this))
        playerViewModel.playerSession.playerState.render(surfaceContainer, PlayerViewConfiguration())
        // Registering as an observer is what makes onStart and onStop start and cancel the
        // progress timer.
        fragment.lifecycle.addObserver(this)
        val lifecycleScope = fragment.lifecycleScope
        lifecycleScope.launch { TvePlaybackCollector(this@RalraVikPlayerView, fragment).collectMetadata() }
        // flowWithLifecycle collects only while the fragment is at least STARTED and restarts
        // collection when it returns to that state.
        lifecycleScope.launch {
            playerViewModel.playerSession.playerState.contentMetadataEvents
                .flowWithLifecycle(fragment.lifecycle)
                .collect { handlePlaybackState(it) }
        }
        // The cast lets the handler fit DelegatingObserver's (Any?) -> Unit parameter. Generic
        // casts are not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        tveViewModel.selectedProgram.observe(fragment, DelegatingObserver(MultiActionHandler(0, this) as (Any?) -> Unit))
        @Suppress("UNCHECKED_CAST")
        tveViewModel.uiState.observe(fragment, DelegatingObserver(PlayerStateChangeHandler(this) as (Any?) -> Unit))
        playerUiViewModel.progressLiveData.observe(fragment, DelegatingObserver(UiEventHandler(this)))
    }

    /**
     * Repositions the time label first, then finds the thumbnail image with a binary search using
     * ThumbnailMatcher. A miss gives a negative index, so getOrNull returns null. It returns early
     * if there are no thumbnails, no matching image or no seekThumbData, and the visibilities are
     * then left unchanged.
     */
    fun updateSeekThumbnail(isSeeking: Boolean, positionMs: Long) {
        updateSeekThumbPosition()
        val thumbnails = playerViewModel.playerSession.playerState.contentMetadataState.value.thumbnails ?: return
        val images = thumbnails.images
        val imageHolder = images.getOrNull(images.binarySearch(comparison = ThumbnailMatcher(positionMs))) ?: return
        val image = imageHolder.value
        val seekBar = eventSeekBar
        val seekThumbData = seekBar.seekThumbData ?: return
        thumbnailImage.setImage(image)
        // The preview replaces the time label only while seeking and once a bitmap is loaded.
        thumbnailContainer.visibility = if (isSeeking && thumbnailImage.hasBitmap()) View.VISIBLE else View.GONE
        thumbPositionTime.visibility = if (isSeeking && thumbnailImage.hasBitmap()) View.GONE else View.VISIBLE
        programTitle.visibility = if (!isSeeking) View.VISIBLE else View.GONE
        channelIcon.visibility = if (isSeeking) View.GONE else View.VISIBLE
        // Center the thumbnail on the thumb, but keep it within the seek bar's bounds
        val start = maxOf(
            seekBar.x + seekThumbData.thumbPositionX + seekThumbData.paddingStart - thumbnailContainer.width / 2.0f,
            seekBar.x + seekBar.getLeftTextWidth()
        )
        // For example, with seekBar.x 0, thumbPositionX 500, paddingStart 20 and a container width
        // of 160, start is 440. With a bar width of 1000 and right text of 80, end is 920. A start
        // of 850 would overflow (850 + 160 > 920), so x becomes 760.
        val end = seekBar.x + seekBar.width - seekBar.getRightTextWidth()
        thumbnailContainer.x = if (thumbnailContainer.width + start > end) end - thumbnailContainer.width else start
        thumbnailTime.text = seekThumbData.formattedPosition
    }

    /** Stops playback through the session. */
    fun stop() {
        // Nothing happens when transportControls is null.
        playerViewModel.playerSession.controllerSender.transportControls?.stop()
    }

    /**
     * Called by the seek bar, which init registers as the listener, with the target position.
     */
    override fun onSeekToPosition(positionMs: Long) {
        playerViewModel.playerSession.controllerSender.seekTo(positionMs)
    }

    fun showControls() {
        for (controlView in listOf(
            controlsTouchArea, channelIcon, programTitle, playButton,
            rewindButton, fastForwardButton, eventSeekBar, thumbPositionTime
        )) {
            controlView.fadeIn()
        }
    }

    /**
     * Reads the first cached state from the flow and does nothing if none is cached. For example,
     * a position of 60000 going backward seeks to 45000. The target is not clamped here.
     */
    fun seekRelative(forward: Boolean) {
        playerUiViewModel.lastActivityTime = System.currentTimeMillis()
        val stateModel = playerViewModel.playerSession.playerState.contentMetadataEvents.replayCache.firstOrNull() ?: return
        val offset = if (forward) 15000L else -15000L
        playerViewModel.playerSession.controllerSender.seekTo(stateModel.contentPositionMs + offset)
    }

    /**
     * Controls are enabled only when a program is set, its restrictions do not set allowScrubbing
     * to false, and seekLocked is off. Null restrictions count as allowed. Disabled buttons fade
     * to 0.3 alpha.
     */
    fun updateSeekControls() {
        val program = currentProgram
        val enabled = program != null && program.restrictions?.allowScrubbing != false && !seekLocked
        playButton.isEnabled = enabled
        fastForwardButton.isEnabled = enabled
        rewindButton.isEnabled = enabled
        eventSeekBar.setSeekEnabled(enabled)
        val alpha = if (enabled) 1.0f else 0.3f
        ViewCompat.animate(playButton).alpha(alpha).start()
        ViewCompat.animate(rewindButton).alpha(alpha).start()
        ViewCompat.animate(fastForwardButton).alpha(alpha).start()
    }

    /**
     * Sends the set-subtitle-language custom action with an empty set, the device's default
     * language and false. Nothing is sent when transportControls is null.
     */
    override fun disableSubtitle() {
        val controller = playerViewModel.playerSession.controllerSender
        val language = Locale.getDefault().language
        val data = CustomCommandData.SubtitleCommandData(emptySet(), language, false)
        controller.transportControls?.sendCustomAction(
            "com.bratebex.android.streaming.commands.set_subtitle_language",
            data.toBundle()
        )
    }

    /**
     * The thumb center is the bar's x plus thumbPositionX plus paddingStart. For example, 0 + 500
     * + 20 gives 520, so a label 80 wide starts at 480.
     */
    fun updateSeekThumbPosition() {
        val seekThumbData = eventSeekBar.seekThumbData ?: return
        val thumbCenter = eventSeekBar.x + seekThumbData.thumbPositionX + seekThumbData.paddingStart
        thumbPositionTime.x = thumbCenter - thumbPositionTime.width / 2.0f
        thumbPositionTime.text = seekThumbData.formattedPosition
    }

    override fun onDonePressed() {
        tveViewModel.updateUiState(TvGuideUiState.PLAYING)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Starts the periodic progress task when the fragment becomes visible.
        playerUiViewModel.handler.post(playerUiViewModel.ProgressTimerTask())
    }

    override fun onStop(owner: LifecycleOwner) {
        // Removing with null clears every callback and message on this handler, not only the
        // progress task.
        playerUiViewModel.handler.removeCallbacksAndMessages(null)
    }

    /**
     * Sends the track's language code as a set-audio-language custom action through
     * transportControls, if present.
     */
    override fun setAudio(track: ContentMetadataModel.AudioTrack) {
        val controller = playerViewModel.playerSession.controllerSender
        val data = CustomCommandData.AudioTrackCommandData(track.languageCode)
        controller.transportControls?.sendCustomAction(
            "com.bratebex.android.streaming.commands.set_audio_language",
            data.toBundle()
        )
    }

    override fun setSubtitle(track: ContentMetadataModel.SubtitleTrack) {
        playerViewModel.playerSession.controllerSender.setSubtitleLanguage(track)
    }

    /**
     * Duration is chosen like this: live content uses the current program's expectedDuration when
     * one is known, otherwise the metadata duration. Non-live content always uses the metadata
     * duration.
     */
    private fun handlePlaybackState(stateModel: PlaybackStateModel) {
        val metadata = playerViewModel.playerSession.playerState.contentMetadataState.value
        // Live content uses the airing program's duration when one is known
        val duration = (if (metadata.isLive) currentProgram?.expectedDuration else null) ?: metadata.duration
        val state = stateModel.state
        val isSeeking = state is PlaybackStateModel.State.Seeking
        // The seek bar is not updated while seeking or when no duration is known, so incoming
        // states do not move it during a drag.
        if (!isSeeking && duration != null) {
            val startTime = if (metadata.isLive) currentProgram?.eventStart?.toString("HH:mm") else null
            val endTime = if (metadata.isLive) currentProgram?.eventEnd?.toString("HH:mm") else null
            val seekBarState = stateModel.toSeekBarModel(metadata.isLive, duration, startTime, endTime, emptyList())
            eventSeekBar.setSeekbarData(seekBarState)
            updateSeekThumbPosition()
        }
        val isPlaying = state is PlaybackStateModel.State.Playing
        playButton.setImageResource(if (isPlaying) R.drawable.icon_pause else R.drawable.icon_play)
        playButton.contentDescription = if (isPlaying) {
            playButton.context.getString(TranslationsR.string.videoplayer_label_pause)
        } else {
            playButton.context.getString(TranslationsR.string.videoplayer_label_play)
        }
        // A new listener is set on each state event so it captures the current isPlaying value.
        playButton.setOnClickListener(ControlButtonClickListener(this, isPlaying))
        // The when covers every state, so adding a state to PlaybackStateModel forces a decision
        // here.
        when (state) {
            is PlaybackStateModel.State.Ended -> {
                tveViewModel.showLoadingChannelList()
                // Picks the next program on the focused channel. If there is none, loading stays
                // shown and focus is unchanged.
                val program = tveViewModel.getProgramAt(tveViewModel.focusedChannelIndex, tveViewModel.focusedProgramIndex + 1)
                if (program != null) {
                    tveViewModel.focusProgram(program)
                }
            }
            is PlaybackStateModel.State.Buffering -> tveViewModel.loadingData.postValue(true)
            is PlaybackStateModel.State.Playing -> tveViewModel.loadingData.postValue(false)
            is PlaybackStateModel.State.Ready -> {
                // When the player is ready, the guide switches to the media selector, restores its
                // UI state and starts playback.
                tveViewModel.updateUiState(TvGuideUiState.MEDIA_SELECTOR)
                tveViewModel.restoreUiState(false)
                playerViewModel.playerSession.controllerSender.play()
            }
            is PlaybackStateModel.State.Error,
            PlaybackStateModel.State.None,
            PlaybackStateModel.State.Paused,
            is PlaybackStateModel.State.Seeking,
            PlaybackStateModel.State.Stopped -> Unit
        }
    }
}
