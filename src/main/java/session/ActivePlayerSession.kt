package session

import android.content.Context
import app.logging2.Logger

/**
 * The TV player session on show, for the screens over the player (track selection) to reach.
 * Replacing or clearing it releases the session that was active.
 */
object ActivePlayerSession {

    var current: PlayerSession? = null
        private set

    fun update(context: Context, session: PlayerSession?) {
        val previous = current
        if (previous !== session) {
            previous?.playerController?.release()
            Logger.debug("${context.javaClass.simpleName}: active player session ${if (session == null) "cleared" else "set"}")
        }
        current = session
    }
}
