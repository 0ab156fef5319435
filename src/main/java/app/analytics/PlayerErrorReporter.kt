/*
 * Listens to Media3 player analytics for two things. Player errors are sent as an
 * android-exoplayer-errors event with the full stack trace, but only when reportErrors is true.
 * Video input format changes are published as the latest PlayerAnalyticData. Observers read it
 * through analyticsDataReader, a read-only view of the same StateFlow, which stays null until the
 * first video format arrives.
 */
package app.analytics

import android.util.Size
import androidx.annotation.OptIn
import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import com.bratebex.android.player.core.PlayerAnalyticData
import app.logging2.Analytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class PlayerErrorReporter(
    val reportErrors: Boolean
) : AnalyticsListener {
    val analyticsState = MutableStateFlow<PlayerAnalyticData?>(null)
    val analyticsDataReader = analyticsState.asStateFlow()

    @UnstableApi
    override fun onPlayerError(eventTime: EventTime, error: PlaybackException) {
        super.onPlayerError(eventTime, error)
        if (reportErrors) {
            Analytics.trackEvent(
                key = "android-exoplayer-errors",
                params = mapOf(
                    "stacktrace" to error.stackTraceToString()
                )
            )
        }
    }

    @OptIn(UnstableApi::class)
    override fun onVideoInputFormatChanged(
        eventTime: EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        // Each new format replaces the previous value. Width, height or bitrate may hold
        // Format.NO_VALUE when the format does not state them.
        analyticsState.value = PlayerAnalyticData(
            size = Size(format.width, format.height),
            bitrate = format.bitrate
        )
    }
}
