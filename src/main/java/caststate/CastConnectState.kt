package caststate

import android.content.Intent

/**
 * What the TV app knows of the Cast sender it plays for: the LAUNCH intent it was started with,
 * a LOAD intent still waiting (for the app to start or for the sender's profile), and the
 * sender's session.
 */
object CastConnectState {

    /** The sender's profile, from the setup message it sends when it connects. */
    data class SenderProfile(val profileId: String)

    class SenderSession {
        @Volatile
        var senderProfile: SenderProfile? = null
    }

    var launchIntent: Intent? = null

    var pendingLoadIntent: Intent? = null

    val senderSession = SenderSession()
}
