/*
 * Puts a timeline marker into a Bundle under a fixed key and sends it as a session event to every
 * controller of the session.
 */
package app.player.mediasession

import androidx.core.os.bundleOf
import com.bratebex.android.streaming.data.models.TimelineMarker

class TimelineMarkerForwarder(
    val session: StreamingMediaSession
) : (TimelineMarker) -> Unit {

    override fun invoke(it: TimelineMarker) {
        val param = bundleOf("com.bratebex.android.streaming.timeline" to it)
        session.mediaSession.sendSessionEvent("com.bratebex.android.streaming.mediasession.event.timeline", param)
    }
}
