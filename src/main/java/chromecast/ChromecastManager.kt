package chromecast

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import app.logging2.Logger
import com.google.android.gms.cast.tv.CastReceiverContext

/**
 * Hands the media session that Cast senders control (through Cast Connect) to the Cast receiver;
 * null hands none, so senders no longer reach a player.
 */
object ChromecastManager {
    fun initializeChromecast(context: Context, session: MediaSessionCompat?) {
        Logger.debug("${context.javaClass.simpleName}: Cast Connect media session ${if (session == null) "cleared" else "set"}")
        CastReceiverContext.getInstance().mediaManager.setSessionCompatToken(session?.sessionToken)
    }
}
