/*
 * Passes each reported authorization window status to the player fragment, replacing its previous
 * value.
 */
package app.player3

import timewindow.StatusListener
import timewindow.WindowPair
import com.bratebex.android.vc2.player.PlayerFragment

class PlayerStateListener(val fragment: PlayerFragment) : StatusListener {
    override fun onStatus(status: WindowPair) {
        fragment.playbackAuthorization.set(status)
    }
}
