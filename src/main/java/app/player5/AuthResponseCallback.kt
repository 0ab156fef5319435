/*
 * Forwards a refreshed playback authorization response to the activity as a REFRESH_AUTH_RESPONSE
 * event under "data_auth_response"; a null response throws before anything is sent.
 */
package app.player5

import app.playback.controls.PlayerEventListener.PlayerEvent
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse

class AuthResponseCallback(private val activity: VPPlayerActivity) : Function1<VPPlaybackAuthorizationResponse?, Unit> {
    override fun invoke(response: VPPlaybackAuthorizationResponse?) {
        activity.sendPlayerEvent(PlayerEvent.REFRESH_AUTH_RESPONSE, mapOf(Pair("data_auth_response", response!!)))
    }
}
