/*
 * Connects custom session actions to the Cast receiver. A start command links the media session's
 * token to the receiver's media manager, and a stop command unlinks it. Both paths then send a
 * cast-data session event carrying the connected flag, so listeners on the session learn the new
 * state. Until sessionProvider is replaced it returns null, so start does nothing and only the
 * unlink in stop takes effect.
 */
package app.mediasession

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.os.bundleOf
import com.google.android.gms.cast.tv.CastReceiverContext
import com.bratebex.android.player.session.cast.CastData
import com.bratebex.android.player.session.model.CustomCommandData
import com.bratebex.android.player.session.model.toCustomCommandData

class CastSessionCallback : MediaSessionCompat.Callback() {

    var sessionProvider: () -> MediaSessionCompat? = NullSessionProvider

    override fun onCustomAction(action: String?, extras: Bundle?) {
        super.onCustomAction(action, extras)

        // Commands are decoded from extras only. The action string is ignored, and null or
        // undecodable extras do nothing.
        extras?.let {
            val customCommand =  extras.toCustomCommandData()
            customCommand?.let { customCommandData ->
                when( customCommandData){

                    is CustomCommandData.StartCastConnect -> {
                        startCastSession()
                    }
                    is CustomCommandData.StopCastConnect -> {
                        stopCastSession()
                    }
                    else -> {}
                }
            }
        }
    }

    fun startCastSession() {
        sessionProvider.invoke()?.let { session ->
            val mediaManager = CastReceiverContext.getInstance().mediaManager
            mediaManager.setSessionCompatToken(session.sessionToken)
            val data = bundleOf(
                "com.bratebex.android.streaming.cast.event" to CastData(connected = true)
            )
            session.sendSessionEvent("com.bratebex.android.streaming.mediasession.event.cast_data", data)
        }
    }

    fun stopCastSession() {
        val mediaManger = CastReceiverContext.getInstance().mediaManager
        // The token is cleared before the session lookup, so it is unlinked even when the provider
        // returns no session.
        mediaManger.setSessionCompatToken(null)
        sessionProvider.invoke()?.let { session ->
            val data = bundleOf(
                "com.bratebex.android.streaming.cast.event" to CastData(connected = false)
            )
            session.sendSessionEvent("com.bratebex.android.streaming.mediasession.event.cast_data", data)
        }
    }

}
