package playback

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import session.PlayerSession

/**
 * A screen's own video playback (the browse screens' background video): its player session, made
 * with the view model and released with it. [active] says whether the video plays whenever the
 * screen is started.
 */
class PlaybackViewModel(application: Application) : AndroidViewModel(application) {

    var active: Boolean = true

    val session: PlayerSession = PlayerSession(application)

    override fun onCleared() {
        session.playerController.release()
    }
}
