package tortaza

import androidx.media3.common.AdPlaybackState
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource
import com.google.common.collect.ImmutableMap
import com.bratebex.android.player.players.exo.tools.DashManifestMetadata
import com.bratebex.android.player.players.exo.tools.getProfileType
import com.bratebex.android.player.players.exo.tools.getPeriod
import com.bratebex.android.player.players.exo.tools.hasAdSignaling
import kotlin.properties.Delegates

@UnstableApi
class ServerSideAdStateUpdater(private val startTimeMs: Long) : ServerSideAdInsertionMediaSource.AdPlaybackStateUpdater {
    var contentTimeline: Timeline? = null
    var onStateChanged: (ImmutableMap<Any, AdPlaybackState>, Timeline) -> Unit = NoOpTimelineHandler()

    /**
     * Assigning it notifies onStateChanged once contentTimeline is set.
     */
    var playbackStateMap: Map<Any, AdPlaybackState>? by Delegates.observable(null) { _, old, new ->
        if (new != null && contentTimeline != null) {
            // Listeners get an immutable snapshot, not the mutable per-update map.
            val safePlaybackState = ImmutableMap.copyOf(new)
            onStateChanged(safePlaybackState, contentTimeline!!)
        }
    }

    /**
     * Called if the server-side ad insertion media source should update the [AdPlaybackState]. Runs
     * on the playback thread.
     *
     * @param contentTimeline the content timeline.
     * @return whether the [AdPlaybackState] (and [contentTimeline]) was updated.
     */
    @UnstableApi
    override fun onAdPlaybackStateUpdateRequested(contentTimeline: Timeline): Boolean {
        this.contentTimeline = contentTimeline
        val playbackStateMap = mutableMapOf<Any, AdPlaybackState>()
        // Assumes at least one window; window 0 supplies the media item.
        val contentMediaItem = this.contentTimeline!!.getWindow(0,  Timeline.Window()).mediaItem

        // Only non-ad periods advance this, so each ad period is keyed by the content position it
        // follows. For example, 600000 ms of content then two ad periods gives both the key
        // 600000.
        var startTime = 0L
        val skippableTortaZaData = List(contentTimeline.periodCount) { index ->
            val thisPeriod = contentTimeline.getPeriod(index)
            val periodId = thisPeriod.uid ?: return@List null

            if (contentTimeline.hasAdSignaling(index)) {
                TortaZaData(periodId, startTime)
            } else {
                startTime += thisPeriod.durationMs
                null
            }
        }.filterNotNull().groupBy { it.contentPositionMs }.filterNot {
            // Keep only ad groups that start more than a second before startTimeMs, and none at all
            // when startTimeMs is at most one second.
            startTimeMs <= 1000L || startTimeMs - it.key <= 1000L
        }

        // Groups keep period order: the first remaining one is treated as pre-roll and the last as
        // post-roll, and a single group is both.
        val prerollUuids = skippableTortaZaData.values.firstOrNull()?.map { it.uid } ?: emptyList()
        val postrollUuids = skippableTortaZaData.values.lastOrNull()?.map { it.uid } ?: emptyList()
        val skippableAdUuids = (postrollUuids + prerollUuids).toSet()

        List(contentTimeline.periodCount) { index ->
            val profileType = contentMediaItem.getProfileType()

            val period = contentTimeline.getPeriod(index)
            val periodId = period.uid ?: return@List null
            // Every state uses the first period's uid as its ads id; if that uid is null, nothing
            // is produced.
            val firstPeriodId = contentTimeline.getPeriod(0).uid ?: return@List null

            periodId to if (contentTimeline.hasAdSignaling(index)) {
                // An explicit LIVE or ON_DEMAND profile overrides the window's isLive.
                val isLive = when (profileType) {
                    DashManifestMetadata.ProfileType.LIVE -> true
                    DashManifestMetadata.ProfileType.ON_DEMAND -> false
                    else -> {
                        contentTimeline.getWindow(period.windowIndex, Timeline.Window()).isLive
                    }
                }

                if (isLive) {
                    AdPlaybackState(firstPeriodId)
                } else {
                    // Static content.
                    /**
                     * Creates a new ad playback state with a single ad group at the start of the period
                     * with one ad that has a duration of the period in microseconds.
                     */
                    AdPlaybackState(firstPeriodId)
                        .withNewAdGroup(0, 0)
                        .withIsServerSideInserted(0, true)
                        .withAdResumePositionUs(0)
                        .withContentResumeOffsetUs(0, 0)
                        .withAdCount(0, 1)
                        .withAdDurationsUs(0, period.durationUs)
                }
            } else {
                AdPlaybackState(firstPeriodId)
            }
        }.filterNotNull().forEach { (contentPeriodId, adPlaybackState) ->
            val finalPlaybackState = if (skippableAdUuids.contains(contentPeriodId)) {
                // This is either a pre-roll or a post-roll.
                adPlaybackState.withSkippedAd(0, 0)
            } else {
                adPlaybackState
            }

            playbackStateMap[contentPeriodId] = finalPlaybackState
        }

        // This assignment fires the observer that calls onStateChanged.
        this.playbackStateMap = playbackStateMap
        // Always reports an update, even for an empty map.
        return true
    }
}
