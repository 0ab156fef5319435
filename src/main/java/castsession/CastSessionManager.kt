package castsession

import app.logging2.Logger
import castconnect.CastConnect
import caststate.CastConnectState
import com.google.android.gms.cast.tv.CastReceiverContext
import kotlinx.coroutines.awaitCancellation
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

/**
 * Listens to the Cast senders' messages on the app's namespace while started: a sender's setup
 * message (SETUP_INFO) names the profile it plays as, which a LOAD is checked against; a
 * disconnect forgets it.
 */
class CastSessionManager @Inject constructor() {

    /** Listens until the calling coroutine is cancelled. */
    suspend fun start() {
        val context = CastReceiverContext.getInstance()
        context.setMessageReceivedListener(CastConnect.NAMESPACE) { _, senderId, message ->
            onMessage(senderId, message)
        }
        try {
            awaitCancellation()
        } finally {
            context.setMessageReceivedListener(CastConnect.NAMESPACE, null)
        }
    }

    fun onMessage(senderId: String?, message: String) {
        val json = try {
            JSONObject(message)
        } catch (e: JSONException) {
            Logger.warn("CastSessionManager", "Not a JSON message from [$senderId]")
            return
        }
        when (json.optString("type")) {
            "SETUP_INFO" -> {
                val profileId = json.optString("profileId")
                CastConnectState.senderSession.senderProfile =
                    if (profileId.isNotEmpty()) CastConnectState.SenderProfile(profileId) else null
                CastConnect.state.isConnected = true
            }
            "DISCONNECT" -> {
                CastConnectState.senderSession.senderProfile = null
                CastConnect.state.isConnected = false
            }
        }
    }
}
