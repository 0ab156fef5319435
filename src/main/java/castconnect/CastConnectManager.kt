package castconnect

import android.content.Intent
import app.logging2.Logger
import castcommand.CastLoadCommandCallback
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.tv.CastReceiverContext
import com.google.android.gms.cast.tv.media.MediaLoadCommandCallback
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * The TV app's Cast Connect receiver side: hands the LOAD intents of Cast senders to the Cast
 * receiver, whose load requests reach the home screen's [CastCommandReceiver.loadCommandCallback].
 */
class CastConnectManager private constructor() {

    /** Receives the senders' LOAD requests; the home screen sets what they load. */
    class CastCommandReceiver : MediaLoadCommandCallback() {
        var loadCommandCallback: CastLoadCommandCallback? = null

        override fun onLoad(senderId: String?, loadRequestData: MediaLoadRequestData): Task<MediaLoadRequestData> {
            val callback = loadCommandCallback
                ?: return Tasks.forException(IllegalStateException("No load callback set"))
            return callback.onLoad(senderId, loadRequestData)
        }
    }

    val commandReceiver = CastCommandReceiver()

    init {
        CastReceiverContext.getInstance().mediaManager.setMediaLoadCommandCallback(commandReceiver)
    }

    /** Hands a Cast Connect LOAD intent to the receiver, which calls the load callback. */
    fun handleLoadIntent(intent: Intent) {
        val handled = CastReceiverContext.getInstance().mediaManager.onNewIntent(intent)
        Logger.debugTagged("BratebexCastConnect", "handleLoadIntent(): handled by the receiver:[$handled]")
    }

    companion object {
        val instance: CastConnectManager by lazy { CastConnectManager() }
    }
}
