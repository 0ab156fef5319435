package callbacks

import com.bratebex.android.features.player.ComposePlayerFragment
import stream.StreamCallback

/**
 * The Compose player's answer to a stream that could not be requested: the playback error
 * dialog.
 */
class PlaybackCallbacks(private val fragment: ComposePlayerFragment) : StreamCallback {
    override fun onStreamError(showRetry: Boolean) {
        if (fragment.isAdded) fragment.showPlaybackError(false)
    }
}
