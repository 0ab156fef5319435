/*
 * Tracks ad state for the player it gets from a PlayerHolder, which it listens to for player
 * events. When the timeline changes because its source updated, it publishes the timeline's ad
 * breaks through a StateFlow, and any other change clears them. On a position jump it edits the
 * playbackStateMap of the ServerSideAdStateUpdater stored as the current media item's tag. It
 * first marks the ad being left as played, and then, if the period changed, reopens skipped first
 * ads. Because the played mark is applied before the skip check, an ad just left is never
 * reopened.
 */
package tortaza

import androidx.annotation.OptIn
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.bratebex.android.player.players.exo.tools.getAdBreaks
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import mediaplayer.PlayerHolder

class AdPlaybackTracker(playerHolder: PlayerHolder) : Player.Listener {

    /**
     * Starts empty, so collectors see no breaks until a source update arrives.
     */
    private val _adBreaks = MutableStateFlow<List<ContentMetadataModel.AdBreak>>(emptyList())
    val adBreaks: StateFlow<List<ContentMetadataModel.AdBreak>> = _adBreaks.asStateFlow()

    private val player: ExoPlayer by playerHolder

    /**
     * Marks the ad that was left as played and, when the period changes, makes the skipped
     * first ad of each following period available again.
     */
    @OptIn(UnstableApi::class)
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)

        // Media items whose tag is not a ServerSideAdStateUpdater leave every map untouched.
        val adUpdater = player.currentMediaItem?.localConfiguration?.tag as? ServerSideAdStateUpdater ?: return
        val oldPeriodIndex: Int = oldPosition.periodIndex
        val oldAdGroupIndex = oldPosition.adGroupIndex
        val oldAdIndexInAdGroup = oldPosition.adIndexInAdGroup

        val newPeriodIndex = newPosition.periodIndex
        val periodIndexChanged = oldPeriodIndex != newPeriodIndex
        // Replaces one period's entry through plus; if the map is null or has no entry for that
        // uid, nothing is written.
        val playbackStateMapUpdater =
            { pi: Any, gi: Int, ai: Int ->
                adUpdater.playbackStateMap?.get(pi)?.let { playbackState ->
                    val updatedPlaybackStateMap = adUpdater.playbackStateMap?.plus(
                        pi to playbackState.withPlayedAd(
                            gi,
                            ai
                        )
                    )
                    adUpdater.playbackStateMap = updatedPlaybackStateMap
                }
            }

        // Both indices are C.INDEX_UNSET when the old position was content, so only leaving an
        // actual ad marks it played.
        if (oldAdGroupIndex != C.INDEX_UNSET && oldAdIndexInAdGroup != C.INDEX_UNSET) {
            // The map is keyed by the content timeline's period uids, which differ from the
            // player's, so the uid is read from the content timeline at the old period index.
            adUpdater.contentTimeline?.takeIf { oldPeriodIndex < it.periodCount }
                ?.getPeriod(oldPeriodIndex, Timeline.Period(), true)?.uid
                ?.let { playbackStateMapUpdater(it, oldAdGroupIndex, oldAdIndexInAdGroup) }
        }

        if (periodIndexChanged) {

            // The range starts at oldPeriodIndex, so the period being left is checked too: with 4
            // periods and an old index of 1, periods 1 to 3 are checked.
            adUpdater.contentTimeline?.let { timeline ->
                val periodsUids : List<Any> =
                    (oldPeriodIndex until timeline.periodCount).mapNotNull { periodIndex ->
                        timeline.getPeriod(periodIndex, Timeline.Period(), true).uid
                    }
                val updatedPositions =
                    periodsUids.mapNotNull { uid ->
                        val state  = adUpdater.playbackStateMap?.get(uid)

                        // Group 0 must exist and hold at least one ad before states[0] is read.
                        // For example, a group 0 with states [SKIPPED, PLAYED] gets ad 0 set back
                        // to available.
                        if (state != null && state.adGroupCount > 0 && state.getAdGroup(0).count > 0 &&
                            state.getAdGroup(0).states[0] == AdPlaybackState.AD_STATE_SKIPPED) {
                            uid to state.withAvailableAd(0, 0)
                        } else {
                            null
                        }
                    }

                // The plus with a list of pairs overwrites only the matched uids, and a null map
                // stays null.
                val updatedPlaybackStateMap = adUpdater.playbackStateMap?.plus(updatedPositions)

                adUpdater.playbackStateMap = updatedPlaybackStateMap
            }
        }
    }

    override fun onTimelineChanged(
        timeline: Timeline, reason: @Player.TimelineChangeReason Int
    ) {
        // Only source updates carry ad breaks; playlist changes and other reasons reset the list
        // to empty.
        _adBreaks.value = when {
            reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE -> {
                timeline.getAdBreaks()
            }

            else -> emptyList()
        }
    }
}
