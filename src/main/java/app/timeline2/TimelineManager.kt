/*
 * Forwards timeline markers that playback is about to reach. On each playback state change, it
 * decodes a PlaybackStateModel from the extras on a background coroutine. While playing, it looks
 * up the active queue item through mediaQueueProvider and passes the nearby markers to onMarker.
 */
package app.timeline2

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.os.BundleCompat
import app.delegates.ProviderDelegate
import app.player.mediasession.TimelineMarkerForwarder
import com.bratebex.android.player.session.stateengine.PlaybackStateModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.metadata.mediaDescriptionFromBundle
import media.session.MediaQueueHelper
import kotlin.time.Duration.Companion.seconds

internal class TimelineManager(
    scopeDelegate: ProviderDelegate,
    private val onMarker : TimelineMarkerForwarder
) : MediaControllerCompat.Callback() {

    /**
     * Resolved through the delegate on each access, not captured at construction.
     */
    private val coroutineScope: CoroutineScope by scopeDelegate

    /**
     * Until this is replaced, no queue item is ever found and no marker is forwarded.
     */
    var mediaQueueProvider : () -> MediaQueueHelper? = NullProvider


    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {

        coroutineScope.launch(Dispatchers.Default) {

            val extras = state?.extras

            // Both the state and its extras must be present to get a model; otherwise nothing
            // below runs.
            val playbackStateModel = if(state != null && extras != null) {
                BundleCompat.getParcelable(
                    extras,
                    "com.bratebex.android.streaming.state.model",
                    PlaybackStateModel::class.java
                )
            } else null

            when (playbackStateModel?.state) {
                is PlaybackStateModel.State.Playing -> {
                    // A non-null model implies a non-null state, which is why state!! below holds.
                    // The work runs on Dispatchers.Default, so onMarker is called off the main
                    // thread.
                    mediaQueueProvider
                        .invoke()
                        ?.findQueueItem(state?.activeQueueItemId.toString())
                        ?.description
                        ?.extras
                        ?.mediaDescriptionFromBundle()
                        ?.timelineMarkers
                        ?.forEach { marker ->

                            // Forward markers that lie within the next second of playback
                            if (state!!.position <= marker.position && marker.position <= state.position + 1.seconds.inWholeMilliseconds) {
                                // At position 10000 ms the window is 10000 to 11000 inclusive:
                                // markers at 10500 or 11000 are forwarded, but markers at 9999 or
                                // 11001 are not.
                                onMarker.invoke(marker)
                            }
                        }
                }
                else -> {}
            }
        }
    }
}
