package attacher

import androidx.media3.ui.PlayerView
import session.PlayerSession

/**
 * Puts a player session's playback into a player view and takes it out again.
 */
class PlayerViewAttacher(private val session: PlayerSession) {

    fun attach(view: PlayerView) = session.playerController.attach(view)

    fun detach(view: PlayerView) = session.playerController.detach(view)
}
