/*
 * Tracks the ExoPlayer timeline and publishes two state flows: metadata with duration and a live
 * flag, and position state with content, buffered and live positions plus ad progress.
 * updateTimelineState is the main path. Timeline source updates call it without position info, and
 * discontinuities call it with the new position. It computes each value in turn and returns early
 * while no window exists, so the flow keeps its last state until a timeline arrives. Ad state is
 * carried forward from the previous state. On automatic transitions in live DASH content, a change
 * in the last path segment of the video base URL triggers a 1 ms seek.
 */
package app.player

import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import app.player8.TimelineMetadata
import app.player8.TimelineState
import com.bratebex.android.player.players.exo.tools.DashManifestMetadata
import com.bratebex.android.player.players.exo.tools.getAdBreaks
import com.bratebex.android.player.players.exo.tools.getDashPeriod
import com.bratebex.android.player.players.exo.tools.getPeriod
import com.bratebex.android.player.players.exo.tools.getProfileType
import com.bratebex.android.player.players.exo.tools.hasAdSignaling
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import mediaplayer.PlayerHolder

class TimelineListener(playerHolder: PlayerHolder) : Player.Listener {
    val player: ExoPlayer by playerHolder

    val metadataFlow: StateFlow<TimelineMetadata> = MutableStateFlow(TimelineMetadata())
    val positionFlow: StateFlow<TimelineState> = MutableStateFlow(TimelineState())

    /**
     * Returns null while the timeline is empty; updateTimelineState then skips the update
     * entirely.
     */
    fun getCurrentWindow() =
        if (player.currentTimeline.isEmpty) {
            null
        } else {
            player.currentTimeline.getWindow(player.currentMediaItemIndex, Timeline.Window())
        }

    /**
     * Remaining break time is the break duration minus the ad's offset within the break minus the
     * position inside the ad. For example, a 30 s break with the ad starting at 10 s and 5 s
     * played leaves 15 s. The result is null when no break holds the ad id or the result is not
     * positive.
     */
    private fun findAdBreakRemaining(adId: String?, startPositionMs: Duration, adBreakOffsetMs: Duration) =
        player.currentTimeline.getAdBreaks()
            .find { adBreak -> adBreak.ads.any { ad -> ad.adId == adId } }
            ?.let { adBreak ->
                adBreak.durationMs.milliseconds +
                    -adBreakOffsetMs +
                    -startPositionMs
            }
            ?.takeIf { diff -> diff > Duration.ZERO }

    /**
     * Follows the period's video adaptation set to its first representation and first base URL,
     * then returns the last path segment without trailing slashes, so "/live/p2/video/" gives
     * "video". Returns null as soon as any step is missing.
     */
    @OptIn(UnstableApi::class)
    private fun getManifestPathSegment(representation: Player.PositionInfo) =
        player.currentTimeline
            .getDashPeriod(representation.periodIndex)
            ?.let { period -> period.adaptationSets.getOrNull(period.getAdaptationSetIndex(C.TRACK_TYPE_VIDEO)) }
            ?.representations?.firstOrNull()
            ?.baseUrls?.firstOrNull()
            ?.url?.let { path -> Uri.parse(path) }
            ?.path
            ?.trimEnd('/')
            ?.let { path -> path.substringAfterLast("/") }

    @OptIn(UnstableApi::class)
    fun updateTimelineState(representation: Player.PositionInfo? = null) {
        val window = getCurrentWindow()
        // In an ad-signaled period, content position is the summed duration of the earlier content
        // periods. With periods of 60 s content, an ad and 40 s content, the ad period yields 60
        // s. During an ad with no position info, the previous content position is kept.
        val contentPositionMs = when {
            window == null -> null // wait for correct timeline event first
            window.isLive -> player.currentPosition
            representation == null && player.isPlayingAd -> positionFlow.value.contentPositionMs
            representation != null -> when (player.currentTimeline.hasAdSignaling(representation.periodIndex)) {
                // inside an ad period: sum the durations of the preceding content periods
                true -> (0 until representation.periodIndex).filter { !player.currentTimeline.hasAdSignaling(it) }.sumOf { player.currentTimeline.getPeriod(it).durationMs }
                else -> player.contentPosition
            }
            else -> player.contentPosition
        }
            ?: return

        val contentBufferedPositionMs = when {
            window == null -> null // wait for correct timeline event first
            // For live streams, buffered position is the live offset plus the current position.
            window.isLive -> player.currentLiveOffset + player.currentPosition
            else -> player.contentBufferedPosition
        }
            ?: return

        // Live content counts as at the live edge while the offset is below the item's
        // maxOffsetMs, or below 30 s when none is set; an offset of 12 s gives true.
        val isLive = when {
            window == null -> null // wait for correct timeline event first
            window.isLive ->
                (player.currentMediaItem?.liveConfiguration?.maxOffsetMs ?: 30_000L).let {
                    player.currentLiveOffset < it
                }
            else -> false
        }
            ?: return
        val unixTimeMs = when {
            window == null -> null // wait for correct timeline event first
            // Non-live content reports 0, so currentLiveOffsetPositionUnixTimeMs becomes the
            // negated live offset.
            !player.isCurrentMediaItemLive -> 0L
            else -> window.currentUnixTimeMs
        }
            ?: return
        (positionFlow as MutableStateFlow).update { currentState ->
            TimelineState(
                contentPositionMs = contentPositionMs,
                bufferedPosition = contentBufferedPositionMs,
                currentLiveUnixTimeMs = unixTimeMs,
                isAtLivePosition = isLive,
                currentLiveOffsetPositionUnixTimeMs = unixTimeMs - player.currentLiveOffset,
                adState = when {
                    // A new ad state is built only when both the ad group and the ad index are
                    // set; otherwise the previous ad state is kept.
                    representation != null && player.currentTimeline.hasAdSignaling(representation.periodIndex) -> {
                        when {
                            representation.adGroupIndex == C.INDEX_UNSET -> currentState.adState
                            representation.adIndexInAdGroup == C.INDEX_UNSET -> currentState.adState
                            else -> {
                                val adId = player.currentTimeline.getDashPeriod(player.currentPeriodIndex)?.id
                                // Each ad's start within the break is the previous ad's start plus
                                // its duration, so three 15 s ads start at 0, 15 and 30 s.
                                val adPositionMs = (currentState.adState?.durationMs ?: 0L) +
                                    (currentState.adState?.adStartRelativeToAdBreakPositionMs ?: 0L)

                                PlaybackStateModel.AdStateData(
                                    adId = adId,
                                    adStartRelativeToAdBreakPositionMs = adPositionMs,
                                    periodPositionMs = representation.positionMs,
                                    durationMs = player.duration,
                                    adBreakTimeLeftMs = findAdBreakRemaining(adId, representation.positionMs.milliseconds, adPositionMs.milliseconds)?.inWholeMilliseconds,
                                )
                            }
                        }
                    }
                    // Without position info during an ad, the first update starts a fresh ad state
                    // at offset 0. Later updates refresh only the position and the remaining break
                    // time.
                    representation == null && player.isPlayingAd -> when (val adState = currentState.adState) {
                        null -> {
                            val adId = player.currentTimeline.getDashPeriod(player.currentPeriodIndex)?.id
                            PlaybackStateModel.AdStateData(
                                adId = adId,
                                adStartRelativeToAdBreakPositionMs = 0L,
                                periodPositionMs = player.currentPosition,
                                durationMs = player.duration,
                                adBreakTimeLeftMs = findAdBreakRemaining(adId, player.currentPosition.milliseconds, 0.milliseconds)?.inWholeMilliseconds,
                            )
                        }
                        else -> adState.copy(
                            periodPositionMs = player.currentPosition,
                            adBreakTimeLeftMs = findAdBreakRemaining(
                                adState.adId,
                                player.currentPosition.milliseconds,
                                adState.adStartRelativeToAdBreakPositionMs.milliseconds
                            )?.inWholeMilliseconds,
                        )
                    }
                    else -> null
                },
            )
        }
    }

    @OptIn(UnstableApi::class)
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)

        // Position state is refreshed before the transition check, which may seek.
        updateTimelineState(newPosition)

        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            player.currentMediaItem?.let { mediaItem ->
                val profileType = mediaItem.getProfileType() ?: return
                // The LIVE profile always qualifies; UNKNOWN qualifies only when the player
                // reports the current item as live.
                if (when (profileType) {
                        DashManifestMetadata.ProfileType.LIVE -> true
                        DashManifestMetadata.ProfileType.UNKNOWN -> player.isCurrentMediaItemLive
                        else -> false
                    }
                ) {
                    val fromSegment = getManifestPathSegment(oldPosition)
                    val toSegment = getManifestPathSegment(newPosition)
                    // the base url path changed between periods: nudge the position by 1 ms
                    if (fromSegment != toSegment) {
                        player.seekTo(player.currentPosition + 1)
                    }
                }
            }
        }
    }

    /**
     * Only source updates refresh metadata; other timeline change reasons are ignored.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        when (reason) {
            Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE -> {
                getCurrentWindow()?.also { window ->
                    val isLive = player.isCurrentMediaItemLive
                    // Live items use the window's default position and other items use the content
                    // duration. A non-positive result, including C.TIME_UNSET, becomes null.
                    val defaultPositionMs = when (isLive) {
                        true -> window.defaultPositionMs
                        else -> player.contentDuration
                    }
                        .takeIf { d -> d > 0L }
                    (metadataFlow as MutableStateFlow).value = TimelineMetadata(duration = defaultPositionMs, isLive = isLive)
                }

                // Runs even without a window; it then returns without updating the position flow.
                updateTimelineState()
            }
            else -> Unit
        }
    }
}
