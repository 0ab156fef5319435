/*
 * Puts a player action into a Bundle under a fixed key and sends it as a session event to every
 * controller of the session.
 */
package app.player.mediasession

import androidx.core.os.bundleOf
import com.bratebex.android.player.session.actions.PlayerAction

internal class ActionEventForwarder(
    val session: StreamingMediaSession
) : (PlayerAction) -> Unit {
    override fun invoke(action: PlayerAction) {
        val param = bundleOf("com.bratebex.android.streaming.action" to action)
        session.mediaSession.sendSessionEvent("com.bratebex.android.streaming.mediasession.event.action", param)
    }
}
