package cast

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import castconnect.CastConnect
import session.ActivePlayerSession
import session.PlayerSession

/**
 * The player session of the Compose TV player, which Cast senders can also drive (Cast Connect).
 */
class CastViewModel(application: Application) : AndroidViewModel(application) {

    val playerSession: PlayerSession = PlayerSession(application)

    /** A message for the user about the Cast sender (shown briefly); null when there is none. */
    val castMessage = MutableLiveData<String?>()

    /**
     * Makes this player's session the active one and tells [onStarted] whether a Cast sender is
     * connected (the local playback then only shows small) or not (local playback starts anew).
     */
    fun ensureClassicPlaybackStarted(onStarted: (Boolean) -> Unit) {
        ActivePlayerSession.update(getApplication(), playerSession)
        onStarted(CastConnect.state.isConnected)
    }

    override fun onCleared() {
        if (ActivePlayerSession.current === playerSession) {
            ActivePlayerSession.update(getApplication(), null)
        } else {
            playerSession.playerController.release()
        }
    }
}
