package app.player3

import app.playback.PlayerStatus
import app.playback.StatusListener
import com.bratebex.android.vc2.player.PlayerFragment

class PlayerStateListener(val fragment: PlayerFragment) : StatusListener {
    override fun onStatusChanged(status: PlayerStatus) {
        // Every status change is passed on unfiltered, including repeats.
        fragment.playbackAuthorization.set(status)
    }
}
