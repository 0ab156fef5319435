/*
 * Turns each Media3 PlaybackStats summary into one analytics event named app-player-performance.
 * The callback puts rates, counts, times and mean bitrates into a string map. It adds the current
 * item's title and the text of featureFlags, then passes the map to Analytics.trackEvent.
 * featureFlags is shared state that the owner must set before any stats arrive.
 */
package app.analytics

import android.media.MediaDescription
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.PlaybackStats
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import app.logging2.Analytics
import java.lang.StringBuffer

class PlaybackStatsReporter : PlaybackStatsListener.Callback {
    /**
     * Sent as the feature-flags parameter. It must be non-null by the time onPlaybackStatsReady
     * runs, because it is read with !!.
     */
    var featureFlags: StringBuffer? = null

    @UnstableApi
    override fun onPlaybackStatsReady(eventTime: AnalyticsListener.EventTime, playbackStats: PlaybackStats) {
        // Every value is turned into text with toString. The time entries come from the Ms getters
        // and so are in milliseconds.
        val eventParams: MutableMap<String, String> = mutableMapOf(
            "dropped-frames" to playbackStats.droppedFramesRate.toString(),
            "total-rebuffer-count" to playbackStats.totalRebufferCount.toString(),
            "total-rebuffer-time" to playbackStats.totalRebufferTimeMs.toString(),
            "total-seek-count" to playbackStats.totalSeekCount.toString(),
            "total-seek-time" to playbackStats.totalSeekTimeMs.toString(),
            "total-join-time" to playbackStats.totalJoinTimeMs.toString(),
            "total-wait-time" to playbackStats.totalWaitTimeMs.toString(),
            "fatal-errors-rate" to playbackStats.fatalErrorRate.toString(),
            "nonfatal-errors-rate" to playbackStats.nonFatalErrorRate.toString(),
            "bandwidth-mean" to playbackStats.meanBandwidth.toString(),
            "audio-bitrate-mean" to playbackStats.meanAudioFormatBitrate.toString(),
            "video-bitrate-mean" to playbackStats.meanVideoFormatBitrate.toString()
        )

        // The window at the event's index supplies the media item. A title is found only when its
        // local configuration carries a MediaDescription tag; otherwise the chain yields null and
        // the title becomes no-title.
        val title = eventTime.timeline
            .getWindow(eventTime.windowIndex, Timeline.Window())
            .mediaItem
            .localConfiguration
            ?.tag as? MediaDescription

        eventParams["title"] = title?.title?.toString() ?: "no-title"

        eventParams["feature-flags"] = featureFlags!!.toString()
        Analytics.trackEvent(
            key = "app-player-performance",
            params = eventParams
        )
    }
}
