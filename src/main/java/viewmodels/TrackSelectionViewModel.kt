package viewmodels

import androidx.lifecycle.ViewModel
import session.ActivePlayerSession
import session.PlayerSession

/**
 * The audio and subtitle choice of the player behind the track selection steps: the active
 * player session.
 */
class TrackSelectionViewModel : ViewModel() {
    val playerSession: PlayerSession
        get() = ActivePlayerSession.current ?: throw IllegalStateException("No active player session")
}
